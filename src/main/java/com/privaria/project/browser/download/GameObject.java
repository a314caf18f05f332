/*
 * Holds one download record in mutable fields that GameDB copies to and from the download table
 * column by column. Each getter and setter reads or writes one field without checks.
 */
package com.privaria.project.browser.download;

public class GameObject {

	private int id;
	private int easyGameId;
	private String name;
	private String url;

	/**
	 * A new object starts with status 6, one of the two values getDownloading and queryUnfinish
	 * select, so a record inserted without setting a status is listed by them.
	 */
	private int downloadstatus=6;
	private int size;
	private int downloadedsize;
	private String downloadpath;

	private int downloadtime;
	private int gameposition;

	public int getDownloadedsize() {
		return downloadedsize;
	}

	public String getDownloadpath() {
		return downloadpath;
	}

	public int getDownloadstatus() {
		return downloadstatus;
	}

	public int getDownloadtime() {
		return downloadtime;
	}

	public int getEasyGameId() {
		return easyGameId;
	}

	public int getGameposition() {
		return gameposition;
	}

	public int getId() {
		return id;
	}

	public String getName() {
		return name;
	}

	public int getSize() {
		return size;
	}

	public String getUrl() {
		return url;
	}

	public void setDownloadedsize(int downloadedsize) {
		this.downloadedsize = downloadedsize;
	}

	public void setDownloadpath(String downloadpath) {
		this.downloadpath = downloadpath;
	}

	public void setDownloadstatus(int downloadstatus) {
		this.downloadstatus = downloadstatus;
	}

	public void setDownloadtime(int downloadtime) {
		this.downloadtime = downloadtime;
	}

	public void setEasyGameId(int easyGameId) {
		this.easyGameId = easyGameId;
	}

	public void setGameposition(int gameposition) {
		this.gameposition = gameposition;
	}

	public void setId(int id) {
		this.id = id;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setSize(int size) {
		this.size = size;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	/**
	 * Gives only the four progress fields, e.g. size : 100 downloadstatus : 6 downloadedsize : 40
	 * downloadtime : 0. Name, url and ids are left out.
	 */
	@Override
	public String toString() {
		super.toString();
		StringBuilder sb = new StringBuilder();
		sb.append("size : " + size).append(
				" downloadstatus : " + downloadstatus)
				.append(" downloadedsize : " + downloadedsize).append(
						" downloadtime : " + downloadtime);
		return sb.toString();
	}
}
