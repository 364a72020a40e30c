/*
 * Maps each terms page to its HTML file in the app's assets.
 */
package com.renlelor.pack.mypage;

public enum TermsType
{
	RULES("file:///android_asset/rules.html"),
	USE_METHOD("file:///android_asset/use_method.html");
	
	final String url;
	
	TermsType(String url)
	{
		this.url = url;
	}
}
