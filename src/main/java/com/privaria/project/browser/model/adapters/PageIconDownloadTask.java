package com.privaria.project.browser.model.adapters;

import android.content.Context;

import com.privaria.project.browser.utils.DownloadIconAsyncTask;

/**
 * Downloads one link icon and then redraws the owning adapter.
 */
class PageIconDownloadTask extends DownloadIconAsyncTask {

	final PageAdapter adapter;
	
	public PageIconDownloadTask(PageAdapter adapter, Context context) {
		super(context);
		this.adapter = adapter;
	}
	
	/**
	 * When the icon was saved, every row rebinds and picks it up from the sdcard.
	 */
	@Override
	protected void onPostExecute(Boolean result) {
		if (result)
			adapter.notifyDataSetChanged();
	}

}
