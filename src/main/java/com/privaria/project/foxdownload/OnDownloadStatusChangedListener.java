/*
 * Callback for a download's new status and for error codes.
 */
package com.privaria.project.foxdownload;

public interface OnDownloadStatusChangedListener {
    public void onDownloadStatusChanged(int newStatus);
    public void onErrorHappened(int errorId);
}
