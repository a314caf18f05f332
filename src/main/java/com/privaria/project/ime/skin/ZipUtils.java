/*
 * Extracts skin archives and reads skin metadata out of them. Unzip streams every entry of a zip
 * file into a target directory and skips any entry whose resolved path falls outside it.
 * getSkinInfo reads only the root skininfo.txt entry as UTF-8 text, and getStrAndParseSkinJson
 * turns that text into a SkinBean by splitting it on "&". copyFamousApktoSD copies a bundled asset
 * from the "skin/" asset folder into Common.SKINCACHE, using checkSdcardAvailable to decide
 * whether external storage is mounted and chmod to widen the file permissions. The file-handling
 * methods catch their own exceptions and report failure through a false, empty or null result.
 */
package com.privaria.project.ime.skin;

import android.content.Context;
import android.os.Environment;
import android.os.Handler;

import com.privaria.project.ime.utils.Common;
import com.privaria.project.ime.utils.LOG;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

public class ZipUtils {
	/**
	 * Size of both the read buffer and the output stream buffer in Unzip.
	 */
	private static final int BUFFER = 4096;

	/**
	 * 解压缩一个文件，出错时打印错误信息并返回false
	 * 
	 * @param zipFileString
	 *            压缩文件
	 * @param outPathString
	 *            解压缩的目标目录
	 * @param mContext
	 *            未使用
	 * @return 解压完成时为true
	 */
	public static boolean Unzip(String zipFileString, String outPathString, Context mContext) {

		try {
			FileInputStream fins = new FileInputStream(zipFileString);
			ZipInputStream inZip = new ZipInputStream(new BufferedInputStream(fins));
			ZipEntry zipEntry;
			// The containment root is the canonical parent of outPathString plus "x". For
			// "/data/skins/" this resolves "/data/skins/x" and yields "/data/skins", while a path
			// without a trailing separator, such as "/data/skins", yields "/data".
			String baseDir = new File(outPathString + "x").getCanonicalFile().getParent();
			while ((zipEntry = inZip.getNextEntry()) != null) {
				byte[] buffer = new byte[BUFFER];
				// Entry names are appended to outPathString unchanged, so the target path must end
				// with a separator for entries to land inside it.
				File file = new File(outPathString + zipEntry.getName());
				// Under "/data/skins/", an entry named "../evil" resolves to "/data/evil", fails
				// the prefix test and is skipped; getNextEntry then moves past its unread data.
				if (!isInsideDir(baseDir, file)) {
					System.out.println("复制皮肤出错!" + zipEntry.getName());
					continue;
				}
				// A directory entry becomes a folder, so the entries inside it can be written.
				if (zipEntry.isDirectory()) {
					file.mkdirs();
					continue;
				}
				// Parent folders are created here as well, because an archive need not list a
				// directory entry before the files inside it.
				File dir = new File(file.getParent());
				if (!dir.exists()) {
					dir.mkdirs();
				}
				FileOutputStream fouts = new FileOutputStream(file);
				BufferedOutputStream Bufout = new BufferedOutputStream(fouts, BUFFER);
				int num;
				// read returns -1 at the end of the current entry, not at the end of the whole
				// archive.
				while ((num = inZip.read(buffer, 0, BUFFER)) != -1) {
					Bufout.write(buffer, 0, num);
				}
				Bufout.flush();
				Bufout.close();
				fouts.close();
			}
			inZip.close();
			return true;
		} catch (Exception e) {
			System.out.println("复制皮肤出错!" + e.toString());
		}
		return false;
	}

	private static boolean isInsideDir(String baseDir, File file) throws IOException {
		if (baseDir == null) {
			return false;
		}
		// Appending the separator keeps a path such as "/data/skinsX/a" from passing as inside
		// "/data/skins".
		String base = baseDir.endsWith(File.separator) ? baseDir : baseDir + File.separator;
		// The canonical form resolves ".." segments and symbolic links before the prefix
		// comparison.
		return file.getCanonicalPath().startsWith(base);
	}

	public static boolean copyFamousApktoSD(Context mContext, String fileName, Handler handler) {
		try {
			// The asset is opened before storage is checked, so a missing asset throws and ends in
			// the false return.
			InputStream myInput = mContext.getAssets().open("skin/" + fileName);

			if (checkSdcardAvailable()) {
				File file = new File(Common.SKINCACHE);
				if (!file.exists()) {
					file.mkdirs();
					chmod("777", Common.SKINCACHE);
				} else {
					LOG.d(true, "", Common.SKINCACHE + " has created");
				}
				File file1 = new File(Common.SKINCACHE + fileName);
				if (file1.exists()) {
					file1.delete();
				}
				file1.createNewFile();
				chmod("777", Common.SKINCACHE + fileName);
				FileOutputStream myOutput = new FileOutputStream(file1);
				byte[] buffer = new byte[1024];
				int length;
				// Copies in 1 KB chunks until read returns -1 at the end of the asset.
				while ((length = myInput.read(buffer)) > 0) {
					myOutput.write(buffer, 0, length);
				}
				myOutput.close();
				myInput.close();
				return true;
			} else if (!checkSdcardAvailable()) {
				// Reached when external storage is neither mounted nor mounted read-only; the
				// handler then receives SkinActivity.NOSDCARD.
				handler.sendEmptyMessage(SkinActivity.NOSDCARD);
				return false;
			} else if (!SDCardSizeUtil.isAvaiableSpace(1)) {
				handler.sendEmptyMessage(102);
				return false;
			}

		} catch (IOException e) {
			e.printStackTrace();
		}
		return false;
	}

	public static boolean checkSdcardAvailable() {
		boolean flag = false;
		String status = Environment.getExternalStorageState();
		// Read-only mounts also count as available, so a later write can still fail and is caught
		// as an IOException.
		flag = (status.equals(Environment.MEDIA_MOUNTED_READ_ONLY) || status
				.equals(Environment.MEDIA_MOUNTED)) ? true : false;

		return flag;
	}

	public static void chmod(String permission, String path) {
		try {
			// exec splits this string on whitespace, so a path containing spaces becomes extra
			// arguments. The process is started but not waited for.
			String command = "chmod " + permission + " " + path;
			Runtime runtime = Runtime.getRuntime();
			runtime.exec(command);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	public static String getSkinInfo(String zipFileString) {
		String zipSkinInfo = "";
		try {
			FileInputStream fins = new FileInputStream(zipFileString);
			ZipInputStream inZip = new ZipInputStream(new BufferedInputStream(fins));
			ZipEntry zipEntry;
			while ((zipEntry = inZip.getNextEntry()) != null) {
				byte[] buffer = new byte[1024];// 1k的buffer
				// 看是否为皮肤描述文件
				if (zipEntry.getName().equals("skininfo.txt")) {// 找到这个文件
					ByteArrayOutputStream baos = new ByteArrayOutputStream();
					int num;
					while ((num = inZip.read(buffer)) != -1) {
						baos.write(buffer, 0, num);
					}
					// The whole entry is decoded as UTF-8 and returned at once, which ends the
					// scan.
					zipSkinInfo = new String(baos.toByteArray(), "UTF-8");
					baos.close();
					return zipSkinInfo;
				}
			}
			inZip.close();
			fins.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Empty string when the archive has no matching entry or reading fails.
		return zipSkinInfo;
	}

	/**
	 * 
	 * @param zipFileString
	 *            皮肤压缩包路径
	 * @param filename
	 *            皮肤包名称 这个用来标识是下载的皮肤，还是皮肤包
	 * @return 解析出的皮肤信息，无法解析时为null
	 */
	public static SkinBean getStrAndParseSkinJson(String zipFileString, String filename) {
		SkinBean skinBean = null;
		String mSkinInfo = ZipUtils.getSkinInfo(zipFileString);
		// Text without "&" gives null. For example, "Blue&blue/preview.png" yields name "Blue" and
		// image path "blue/preview.png", while "Blue&" splits to a single element and also returns
		// null.
		if (mSkinInfo != null && !"".equals(mSkinInfo.trim()) && mSkinInfo.contains("&")) {
			String[] infoarray = mSkinInfo.split("&");
			if (infoarray != null && infoarray.length > 1) {
				skinBean = new SkinBean();
				skinBean.skinName = infoarray[0];
				skinBean.imageRelativiePath = infoarray[1];
				// With isskin false, SkinListImageAdapter hides the selected overlay for this
				// skin.
				skinBean.isskin = false;
				skinBean.zipName = filename;
			}
		}

		return skinBean;
	}



}
