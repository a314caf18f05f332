/*
 * Checks whether external storage has at least the given number of megabytes free, from StatFs
 * available blocks times block size.
 */
package com.privaria.project.ime.skin;

import android.os.Environment;
import android.os.StatFs;

/**
 * 存储卡空间工具
 */
public class SDCardSizeUtil {
	/**
	 * 存储卡上是否还有指定大小的可用空间
	 * 
	 * @param sizeMb
	 *            需要的空间,单位MB
	 * @return 可用空间不小于sizeMb时为true
	 */
	public static boolean isAvaiableSpace(int sizeMb) {
		StatFs stat = new StatFs(Environment.getExternalStorageDirectory().getPath());
		// Integer division rounds down, so 1.9 MB free counts as 1.
		long availableMb = stat.getAvailableBlocksLong() * stat.getBlockSizeLong() / (1024 * 1024);
		return availableMb >= sizeMb;
	}
}
