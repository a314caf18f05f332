package com.privaria.easyplay.bean.rom;

/**
 * Stand-in for the EasyPlay client library's game bean (an outside library no registry serves):
 * the data of one game as the game list, its cache file, the store and the detail page use it. Only the
 * members the app calls.
 */
public class Application {
	private String appName;
	private String appTypeName;
	private String description;
	private Integer downloadNum;
	private String downloadUrl;
	private String icon;
	private String icon4Famous;
	private int id;
	private String packageName;
	private String size;
	private String version;
	private java.util.Date uploadTime;
	private java.util.List<OnlinePicture> pics;
	private Long versionCode;
	private Float price;
	private Float priceAfterDiscount;
	private Integer commentNum;
	private Integer dingNum;

	public String getAppName() {
		return appName;
	}

	public void setAppName(String appName) {
		this.appName = appName;
	}

	public String getAppTypeName() {
		return appTypeName;
	}

	public void setAppTypeName(String appTypeName) {
		this.appTypeName = appTypeName;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public Integer getDownloadNum() {
		return downloadNum;
	}

	public void setDownloadNum(Integer downloadNum) {
		this.downloadNum = downloadNum;
	}

	public String getDownloadUrl() {
		return downloadUrl;
	}

	public void setDownloadUrl(String downloadUrl) {
		this.downloadUrl = downloadUrl;
	}

	public String getIcon() {
		return icon;
	}

	public void setIcon(String icon) {
		this.icon = icon;
	}

	public String getIcon4Famous() {
		return icon4Famous;
	}

	public void setIcon4Famous(String icon4Famous) {
		this.icon4Famous = icon4Famous;
	}

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getPackageName() {
		return packageName;
	}

	public void setPackageName(String packageName) {
		this.packageName = packageName;
	}

	public String getSize() {
		return size;
	}

	public void setSize(String size) {
		this.size = size;
	}

	public String getVersion() {
		return version;
	}

	public void setVersion(String version) {
		this.version = version;
	}

	public java.util.Date getUploadTime() {
		return uploadTime;
	}

	public void setUploadTime(java.util.Date uploadTime) {
		this.uploadTime = uploadTime;
	}

	public java.util.List<OnlinePicture> getPics() {
		return pics;
	}

	public void setPics(java.util.List<OnlinePicture> pics) {
		this.pics = pics;
	}

	public Long getVersionCode() {
		return versionCode;
	}

	public void setVersionCode(long versionCode) {
		this.versionCode = versionCode;
	}

	/** The store price in yuan; null or 0 for a free game. */
	public Float getPrice() {
		return price;
	}

	public Float getPriceAfterDiscount() {
		return priceAfterDiscount;
	}

	public Integer getCommentNum() {
		return commentNum;
	}

	public Integer getDingNum() {
		return dingNum;
	}
}
