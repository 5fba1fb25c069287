/*
 * Process-wide table from address keys to base addresses. init replaces the whole table, and
 * getAddress is read by URL builders that append a path to the base.
 */
package com.jh.common.app.application;

import java.util.HashMap;
import java.util.Map;

/**
 * 服务地址表：键（如 SignAddress、IuStoreAddress）到以 "/" 结尾的地址，由 Application 从设置读入。
 */
public class AddressConfig {

	private static AddressConfig instance;

	private final Map<String, String> addresses = new HashMap<String, String>();

	private AddressConfig() {
	}

	public static synchronized AddressConfig getInstance() {
		if (instance == null) {
			instance = new AddressConfig();
		}
		return instance;
	}

	public void init(Map<String, String> values) {
		// Clears before copying, so keys missing from the new map do not survive from an earlier
		// init.
		addresses.clear();
		addresses.putAll(values);
	}

	public String getAddress(String key) {
		String address = addresses.get(key);
		// A missing key returns an empty string, so concatenating callers get the bare path rather
		// than "null".
		return address == null ? "" : address;
	}
}
