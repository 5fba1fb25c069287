/*
 * Builds the current user's basic profile from the login service's user name, through a shared
 * controller that is created on first use.
 */
package com.jh.userinfo;

import com.jh.common.login.ILoginService;

/**
 * 当前用户的基本资料。
 */
public class UserInfoController {

	private static UserInfoController instance;

	/**
	 * Synchronized, so concurrent first calls still create only one instance.
	 */
	public static synchronized UserInfoController getDefault() {
		if (instance == null) {
			instance = new UserInfoController();
		}
		return instance;
	}

	public BasicUserInfo getBasicUserInfo() {
		return new BasicUserInfo(ILoginService.getIntance().getLoginUserName());
	}

	public static class BasicUserInfo {
		private String name;

		public BasicUserInfo(String name) {
			this.name = name;
		}

		public String getName() {
			return name;
		}
	}
}
