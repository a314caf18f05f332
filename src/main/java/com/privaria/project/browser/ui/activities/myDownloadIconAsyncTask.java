package com.privaria.project.browser.ui.activities;

import android.content.Context;

import com.privaria.project.browser.utils.DownloadIconAsyncTask;

/**
 * After an icon is saved, both lists are refreshed so getView runs again and picks up the icon
 * file.
 */
class myDownloadIconAsyncTask extends DownloadIconAsyncTask {
	final WebsiteActivity activity;

	public myDownloadIconAsyncTask(WebsiteActivity websiteActivity, Context context) {
		super(context);
		activity = websiteActivity;
	}

	@Override
	protected void onPostExecute(Boolean result) {			
		if (result) {
			activity.classAdapter.notifyDataSetChanged();
			activity.webAdapter.notifyDataSetChanged();
		}
	}
}
