/*
 * Receives binder calls on the service side and dispatches them to the abstract interface methods
 * a subclass implements. Transaction codes 1 to 4 select downloadTrack, getDownloadProgress,
 * getDownloadStatus and getCurrentDownloadList, the same codes IMusicDownloadInterfaceProxy sends.
 * Each case checks the interface token, reads the arguments, calls the method, and writes the
 * no-exception marker before any result.
 */
package com.privaria.project.browser.download;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public abstract class IMusicDownloadInterface$Stub extends Binder implements
		IMusicDownloadInterface {

	/**
	 * Registering under the descriptor lets queryLocalInterface in asInterface find this object
	 * when caller and service share a process.
	 */
	public IMusicDownloadInterface$Stub() {
		attachInterface(this,
				"com.privaria.project.browser.download.IMusicDownloadInterface");
	}

	/**
	 * Cast an IBinder object into an IMusicDownloadInterface interface,
	 * generating a proxy if needed.
	 */
	public static IMusicDownloadInterface asInterface(IBinder obj) {
		if (obj == null) {
			return null;
		}
		IInterface iin = obj.queryLocalInterface("com.privaria.project.browser.download.IMusicDownloadInterface");
		if (((iin != null) && (iin instanceof IMusicDownloadInterface))) {
			return ((IMusicDownloadInterface) iin);
		}
		// A local implementation is returned directly; otherwise calls go through a proxy that
		// marshals them over the binder.
		return new IMusicDownloadInterfaceProxy(obj);
	}

	@Override
	public IBinder asBinder() {
		return this;
	}

	@Override
	public boolean onTransact(int code, Parcel data, Parcel reply, int flags)
			throws RemoteException {
		switch (code) {
		case INTERFACE_TRANSACTION: {
			reply
					.writeString("com.privaria.project.browser.download.IMusicDownloadInterface");
			return true;
		}
		case 1: {
			data
					.enforceInterface("com.privaria.project.browser.download.IMusicDownloadInterface");
			// Reads must stay in the order the proxy writes them: id, url, easy game id.
			int downloadId = data.readInt();
			String strUrl = data.readString();
			int easyGameId = data.readInt();
			downloadTrack(downloadId, strUrl, easyGameId);
			reply.writeNoException();
			return true;
		}
		case 2: {
			data
					.enforceInterface("com.privaria.project.browser.download.IMusicDownloadInterface");
			int downloadId = data.readInt();
			int progress = getDownloadProgress(downloadId);
			reply.writeNoException();
			reply.writeInt(progress);
			return true;
		}
		case 3: {
			data
					.enforceInterface("com.privaria.project.browser.download.IMusicDownloadInterface");
			int downloadId = data.readInt();
			int status = getDownloadStatus(downloadId);
			reply.writeNoException();
			reply.writeInt(status);
			return true;
		}
		case 4: {
			data
					.enforceInterface("com.privaria.project.browser.download.IMusicDownloadInterface");
			int[] download = getCurrentDownloadList();
			reply.writeNoException();
			reply.writeIntArray(download);
			return true;
		}
		}
		// Codes not handled above fall through to Binder's default handling.
		return super.onTransact(code, data, reply, flags);
	}

}
