/*
 * Forwards interface calls across a binder to the stub. Each method obtains two parcels, writes
 * the interface token and its arguments, and sends a fixed transaction code. It then rethrows any
 * exception the remote side recorded through readException and reads the result. Both parcels are
 * recycled in finally, including when transact or readException throws.
 */
package com.privaria.project.browser.download;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

class IMusicDownloadInterfaceProxy implements IMusicDownloadInterface {

	/**
	 * Binder that every call is sent through; asBinder returns it.
	 */
	private IBinder mRemote;

	IMusicDownloadInterfaceProxy(IBinder remote) {
		mRemote = remote;
	}

	@Override
	public IBinder asBinder() {
		return mRemote;
	}

	@Override
	public void downloadTrack(int downloadId, String strUrl, int easyGameId)
			throws RemoteException {
		Parcel _data = Parcel.obtain();
		Parcel _reply = Parcel.obtain();
		try {
			_data
					.writeInterfaceToken("com.privaria.project.browser.download.IMusicDownloadInterface");
			// The write order must match the read order in the stub's case 1: id, url, then
			// easy game id.
			_data.writeInt(downloadId);
			_data.writeString(strUrl);
			_data.writeInt(easyGameId);
			// Flag 0 makes this a blocking two-way call, so the reply is filled in before
			// readException runs.
			mRemote.transact(1, _data, _reply, 0);
			_reply.readException();
		} finally {
			_reply.recycle();
			_data.recycle();
		}
	}

	@Override
	public int getDownloadProgress(int downloadId) throws RemoteException {
		Parcel _data = Parcel.obtain();
		Parcel _reply = Parcel.obtain();
		try {
			_data
					.writeInterfaceToken("com.privaria.project.browser.download.IMusicDownloadInterface");
			_data.writeInt(downloadId);
			mRemote.transact(2, _data, _reply, 0);
			_reply.readException();
			return _reply.readInt();
		} finally {
			_reply.recycle();
			_data.recycle();
		}
	}

	@Override
	public int getDownloadStatus(int downloadId) throws RemoteException {
		Parcel _data = Parcel.obtain();
		Parcel _reply = Parcel.obtain();
		try {
			_data
					.writeInterfaceToken("com.privaria.project.browser.download.IMusicDownloadInterface");
			_data.writeInt(downloadId);
			mRemote.transact(3, _data, _reply, 0);
			_reply.readException();
			return _reply.readInt();
		} finally {
			_reply.recycle();
			_data.recycle();
		}
	}

	@Override
	public int[] getCurrentDownloadList() throws RemoteException {
		Parcel _data = Parcel.obtain();
		Parcel _reply = Parcel.obtain();
		try {
			_data
					.writeInterfaceToken("com.privaria.project.browser.download.IMusicDownloadInterface");
			mRemote.transact(4, _data, _reply, 0);
			_reply.readException();
			// Reads back the length-prefixed array the stub wrote with writeIntArray.
			return _reply.createIntArray();
		} finally {
			_reply.recycle();
			_data.recycle();
		}
	}

}
