/*
 * Strings pass through unchanged, so pre-built JSON is not quoted again by GsonUtil.
 */
package com.jh.publicintelligentsupersion.utils;

import com.jh.util.GsonUtil;

/**
 * 请求体处理：字符串原样发出，对象先转成 JSON。
 */
public class TextUtil {

	public static String parseHttpVersionRequst(Object request) {
		if (request instanceof String) {
			return (String) request;
		}
		return GsonUtil.format(request);
	}
}
