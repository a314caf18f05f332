package com.privaria.project.browser.ui.components;

import android.content.Context;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/** The web view of one browser window; pages it opens load in it. */
public class CustomWebView extends WebView {
	public CustomWebView(Context context) {
		super(context);
		getSettings().setJavaScriptEnabled(true);
		setWebViewClient(new WebViewClient());
	}
}
