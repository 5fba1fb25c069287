/*
 * Holds a web page's address and title, each set once in the constructor and never changed.
 */
package com.jh.webviewinterface.dto;

/**
 * 要打开的网页：地址与标题。
 */
public class JHWebViewData {
	private String url;
	private String title;

	public JHWebViewData(String url, String title) {
		this.url = url;
		this.title = title;
	}

	public String getUrl() {
		return url;
	}

	public String getTitle() {
		return title;
	}
}
