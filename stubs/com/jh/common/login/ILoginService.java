/*
 * Stand-in for the sign-in service of the host program (sign-in is not rebuilt here).
 * The signed-in user comes from the settings (res/raw/settings.json, "user"), handed in by the
 * Application; LoginActivity signs that user in again.
 */
package com.jh.common.login;

import android.text.TextUtils;

public class ILoginService {

	private static ILoginService instance;

	private String userId;
	private String account;
	private String userName;

	public static synchronized ILoginService getIntance() {
		if (instance == null) {
			instance = new ILoginService();
		}
		return instance;
	}

	/** Signs the given user in; a null or empty userId signs out. */
	public void setUser(String userId, String account, String userName) {
		this.userId = userId;
		this.account = account;
		this.userName = userName;
	}

	public boolean isUserLogin() {
		return !TextUtils.isEmpty(userId);
	}

	public String getLastUserId() {
		return userId;
	}

	public String getLoginUserId() {
		return userId;
	}

	public String getAccount() {
		return account;
	}

	public String getLoginUserName() {
		return userName;
	}
}
