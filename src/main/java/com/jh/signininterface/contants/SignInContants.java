/*
 * Name of the sign-in component in the component registry.
 */
package com.jh.signininterface.contants;

/**
 * 签到组件的组件名。
 */
public class SignInContants {

	public static final String SIGNINCONTANTS = "SignInCom";
}
