/*
 * Shows the bundled HTML page of the TermsType sent as the "ActivityType" extra in a full-screen
 * WebView. The extra is required.
 */
package com.renlelor.pack.mypage;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebView;

public class TermsActivity extends Activity
{
	@Override public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		
		final TermsType type = (TermsType)this.getIntent().getSerializableExtra("ActivityType");
		
		final WebView webView = new WebView(this);
		webView.loadUrl(type.url);
		this.setContentView(webView);
	}
}
