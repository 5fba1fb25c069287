/*
 * Holds only constants; COMPONENTNAME is a compile-time string constant.
 */
package com.jh.webviewinterface.jhwebviewconstants;

/**
 * 网页组件的组件名。
 */
public class JHWebviewConstants {

	public static final String COMPONENTNAME = "JHWebViewCom";
}
