/*
 * Holds one grid entry: display name, archive name, image path and current flag.
 */
package com.privaria.project.ime.skin;

/**
 * 皮肤属性
 *
 */
public class SkinBean {
	public boolean isskin = false;
	public String imageRelativiePath; //资源图片的路径
	public String skinName; //资源的名字
	public String zipName; //皮肤压缩包的文件名(下载的皮肤为其在SKINCACHE下的路径)
}
