/*
 * Keeps link navigation inside the help WebView: returning false from shouldOverrideUrlLoading
 * lets the WebView load each URL itself.
 */
package com.obrovel.photomail;

import android.webkit.WebView;
import android.webkit.WebViewClient;

class NoOverrideWebViewClient extends WebViewClient {
	final HelpDialog infoDialog;

	NoOverrideWebViewClient(HelpDialog infoDialog){
		this.infoDialog = infoDialog;
	}
	
	@Override
    public boolean shouldOverrideUrlLoading(WebView webview, String url)
     {
         return false;
     }
}
