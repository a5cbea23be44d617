package com.vellevan.messaging;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

public class Open extends Activity {

	@SuppressLint("SetJavaScriptEnabled")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		WebView web = new WebView(this);
		web.getSettings().setJavaScriptEnabled(true);
		// Keeps the links that the page follows inside this view.
		web.setWebViewClient(new WebViewClient());
		setContentView(web);
		// The "URL" extra is a code from MainActivity's web icons.
		switch (getIntent().getStringExtra("URL")) {
		case "1": web.loadUrl("https://m.facebook.com"); break;
		case "2": web.loadUrl("https://mobile.twitter.com"); break;
		case "9": web.loadUrl("https://www.instagram.com"); break;
		case "4": web.loadUrl("https://web.snapchat.com"); break;
		}
	}
}
