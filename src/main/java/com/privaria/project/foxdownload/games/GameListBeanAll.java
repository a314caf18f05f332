/*
 * Carries one game's catalogue record as plain fields, each with a getter and a setter that only
 * read or assign it. There are no checks, so nulls and any numbers pass through unchanged.
 * Implementing Serializable lets whole instances be written out and read back with Java
 * serialization.
 */
package com.privaria.project.foxdownload.games;

import java.io.Serializable;

public class GameListBeanAll implements Serializable {
	/**
	 * Java would otherwise derive the serialization id from the class shape. A fixed id lets data
	 * written by one build of this class still read into another, as long as the field changes
	 * stay compatible.
	 */
	private static final long serialVersionUID = -2858948480141552989L;
	/**
	 * Numeric fields start at 0, installed starts at false, and the strings start at null until a
	 * setter runs.
	 */
	private int  id;
	private int categoryId;
	private String name;
	private String resolution1;
	private String resolution2;
	private String introduction;//简介
	private String details;//详情
	private String howtoplay;//怎么玩
	private boolean installed;//是否安装
	private String configurl;
	private String packagename;
	private long lastplaytime;//最后玩的时间
	private String activityname;
	private String tplconurl;
	private String downloadurl;//下载地址
	private int operationtype;
	private double goodsPrice;
	
	public String getTplconurl() {
		return tplconurl;
	}
	public void setTplconurl(String tplconurl) {
		this.tplconurl = tplconurl;
	}
	public String getDownloadurl() {
		return downloadurl;
	}
	public void setDownloadurl(String downloadurl) {
		this.downloadurl = downloadurl;
	}
	public int getOperationtype() {
		return operationtype;
	}
	public void setOperationtype(int operationtype) {
		this.operationtype = operationtype;
	}
	/**
	 * The boolean getter uses the is prefix, as JavaBean tools expect.
	 */
	public boolean isInstalled() {
		return installed;
	}
	public void setInstalled(boolean installed) {
		this.installed = installed;
	}
	public int getId() {
		return id;
	}
	public void setId(int id) {
		this.id = id;
	}
	public int getCategoryId() {
		return categoryId;
	}
	public void setCategoryId(int categoryId) {
		this.categoryId = categoryId;
	}
	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
	public String getResolution1() {
		return resolution1;
	}
	public void setResolution1(String resolution1) {
		this.resolution1 = resolution1;
	}
	public String getResolution2() {
		return resolution2;
	}
	public void setResolution2(String resolution2) {
		this.resolution2 = resolution2;
	}
	public String getIntroduction() {
		return introduction;
	}
	public void setIntroduction(String introduction) {
		this.introduction = introduction;
	}
	public String getDetails() {
		return details;
	}
	public void setDetails(String details) {
		this.details = details;
	}
	public String getHowtoplay() {
		return howtoplay;
	}
	public void setHowtoplay(String howtoplay) {
		this.howtoplay = howtoplay;
	}
	public String getConfigurl() {
		return configurl;
	}
	public void setConfigurl(String configurl) {
		this.configurl = configurl;
	}
	
	public String getPackagename() {
		return packagename;
	}
	public void setPackagename(String packagename) {
		this.packagename = packagename;
	}
	public long getLastplaytime() {
		return lastplaytime;
	}
	public void setLastplaytime(long lastplaytime) {
		this.lastplaytime = lastplaytime;
	}
	public String getActivityname() {
		return activityname;
	}
	public void setActivityname(String activityname) {
		this.activityname = activityname;
	}
	public double getGoodsPrice() {
		return goodsPrice;
	}
	public void setGoodsPrice(double goodsPrice) {
		this.goodsPrice = goodsPrice;
	}
	
	
	
}
