/*
 * Plain holder for one download record, with one field per column that GameDB writes and reads
 * back. GameDB.init fills it from a cursor row, and GameDB.insert copies it into ContentValues.
 */
package com.privaria.project.foxdownload;

public class GameObject {

    /**
     * Stored in the gameid column, the key GameDB matches for updates, deletes and id lookups.
     */
    private int id;

    private int easyGameId;// easy游戏id

    private long size;

    private String name;

    private String url;

    private long downloadedsize;

    /**
     * Starts at 6, one of the two values that queryUnfinish and getDownloading select. A new
     * object is therefore matched by those queries until its status is changed.
     */
    private int downloadstatus = 6;

    private int downloadtime;

    private String downloadpath;

    private int gameposition;

    public int getEasyGameId() {
        return easyGameId;
    }

    public void setEasyGameId(int easyGameId) {
        this.easyGameId = easyGameId;
    }

    public String getDownloadpath() {
        return downloadpath;
    }

    public void setDownloadpath(String downloadpath) {
        this.downloadpath = downloadpath;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String appName) {
        this.name = appName;
    }

    public long getSize() {
        return size;
    }

    public void setSize(long size) {
        this.size = size;
    }

    public int getDownloadstatus() {
        return downloadstatus;
    }

    /**
     * Writes the same field as setDownloadstatus.
     */
    public void setState(int state) {
        this.downloadstatus = state;
    }

    public long getDownloadedsize() {
        return downloadedsize;
    }

    public void setDownloadedsize(long downloadedsize) {
        this.downloadedsize = downloadedsize;
    }

    public int getDownloadtime() {
        return downloadtime;
    }

    public void setDownloadtime(int downloadtime) {
        this.downloadtime = downloadtime;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setDownloadstatus(int downloadstatus) {
        this.downloadstatus = downloadstatus;
    }

    @Override
    public String toString() {
        // The superclass result is discarded. The returned text covers only size, status,
        // downloaded size and time, not id, name, url or path.
        super.toString();
        StringBuilder sb = new StringBuilder();
        sb.append("size : " + size).append(" downloadstatus : " + downloadstatus)
                .append(" downloadedsize : " + downloadedsize)
                .append(" downloadtime : " + downloadtime);
        return sb.toString();
    }

    public int getGameposition() {
        return gameposition;
    }

    public void setGameposition(int gameposition) {
        this.gameposition = gameposition;
    }
}
