package com.lanmerix.lib;

import android.webkit.WebView;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowWebView;

/**
 * Keeps the last URL that a WebView loaded: the order logs load theirs into views that they keep
 * to themselves.
 */
@Implements(WebView.class)
public class ShadowOrderLogWebView extends ShadowWebView {

	public static String loadedUrl;

	@Implementation
	@Override
	protected void loadUrl(String url) {
		super.loadUrl(url);
		loadedUrl = url;
	}
}
