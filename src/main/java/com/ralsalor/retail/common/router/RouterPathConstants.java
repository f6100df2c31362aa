/*
 * Route paths and extra keys for screens opened through ARouter, such as the web-view page.
 */
package com.ralsalor.retail.common.router;

public interface RouterPathConstants {
	/**
	 * 打开网页
	 * 
	 */
	interface WebViewActivity {
		/**
		 * 目标路径，参数：h5Url
		 */
		String PATH = "/common/webview";
		/**
		 * PATH=/common/webview时链接参数：h5Url
		 */
		String PARAM_URL = "h5Url";
		/**
		 * PATH=/common/webview时链接参数：appKey
		 */
		String PARAM_APP_KEY = "appKey";
	}
}
