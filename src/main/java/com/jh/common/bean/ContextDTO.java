/*
 * Static access to the HTTP client and the current user. The client must be set through
 * setWebClient before getWebClient succeeds, and the user methods read from ILoginService.
 */
package com.jh.common.bean;

import com.jh.common.login.ILoginService;
import com.jh.net.JHHttpClient;

/**
 * 运行环境：网络客户端与当前用户。
 */
public class ContextDTO {

	/** 网络客户端尚未由 Application 设置。 */
	public static class UnInitiateException extends Exception {
		private static final long serialVersionUID = 1L;

		public UnInitiateException(String message) {
			super(message);
		}
	}

	private static JHHttpClient webClient;

	public static void setWebClient(JHHttpClient client) {
		webClient = client;
	}

	/**
	 * Throws a checked exception instead of returning null, so callers must handle the case where
	 * the client was never set.
	 */
	public static JHHttpClient getWebClient() throws UnInitiateException {
		if (webClient == null) {
			throw new UnInitiateException("web client is not initiated");
		}
		return webClient;
	}

	/**
	 * Returns the same value as getUserId; both read the last user id.
	 */
	public static String getCurrentUserId() {
		return ILoginService.getIntance().getLastUserId();
	}

	public static String getUserId() {
		return ILoginService.getIntance().getLastUserId();
	}

	public static String getUserName() {
		return ILoginService.getIntance().getLoginUserName();
	}
}
