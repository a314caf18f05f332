/*
 * Plain mutable holder for one download's position, status, progress and size figures. It exposes
 * public fields alongside setters for each of them and getters for position and status, with no
 * checks on any value.
 */
package com.privaria.project.browser.download;

public class DownloadStatus {
	public int downloadedsize;
	public long fileSize;
	public int positionId;
	public int progress;
	public int size;
	public int status;

	public int getPositionId() {
		return positionId;
	}

	public int getStatus() {
		return status;
	}

	public void setDownloadedsize(int downloadedsize) {
		this.downloadedsize = downloadedsize;
	}

	public void setFileSize(long fileSize) {
		this.fileSize = fileSize;
	}

	public void setPositionId(int positionId) {
		this.positionId = positionId;
	}

	public void setProgress(int progress) {
		this.progress = progress;
	}

	public void setSize(int size) {
		this.size = size;
	}

	public void setStatus(int status) {
		this.status = status;
	}
}
