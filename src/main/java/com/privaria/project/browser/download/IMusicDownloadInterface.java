/*
 * Declares the four download operations that the stub dispatches and the proxy forwards over a
 * binder; each may throw RemoteException when the call crosses processes.
 */
package com.privaria.project.browser.download;

import android.os.IInterface;
import android.os.RemoteException;

public interface IMusicDownloadInterface extends IInterface {

	public void downloadTrack(int downloadId, String strUrl, int easyGameId)
			throws RemoteException;

	public int getDownloadProgress(int downloadId) throws RemoteException;

	public int getDownloadStatus(int downloadId) throws RemoteException;

	public int[] getCurrentDownloadList() throws RemoteException;

}
