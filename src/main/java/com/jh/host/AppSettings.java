/*
 * Reads the settings JSON raw resource with Gson once and keeps one shared AppSettings. It holds
 * the app id, the server root with per-service paths, the component table, the start-up class
 * lists, the user, the location, the stores and the home menu entries. resolvedAddresses joins the
 * root and the paths again on each call.
 */
package com.jh.host;

import android.content.Context;

import com.google.gson.Gson;
import com.jh.integral.R;
import com.jh.liveinterface.dto.StoreBaseInfo;
import com.jh.locationcomponentinterface.dto.LocationInfo;

import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 程序设置（res/raw/settings.json）：应用 id、服务地址、组件登记表、登录用户、定位、门店与首页菜单。
 * 系统属性 jh.server 可改写服务根地址。
 */
public class AppSettings {

	public static class User {
		public String userId;
		public String account;
		public String userName;
	}

	public static class MenuEntry {
		public String name;
		public String viewClass;
	}

	public String appId;
	public String server;
	public Map<String, String> addresses;
	public User user;
	public LocationInfo location;
	public List<StoreBaseInfo> stores;
	public Map<String, Map<String, String>> components;
	public List<String> appInits;
	public List<String> busReceivers;
	public List<MenuEntry> menu;

	/**
	 * Filled by the first successful get; later calls return it and ignore their Context.
	 */
	private static AppSettings current;

	/**
	 * synchronized, so two first calls cannot both parse the file. An IOException becomes
	 * IllegalStateException and nothing is cached, so the next call reads the file again.
	 */
	public static synchronized AppSettings get(Context context) {
		if (current == null) {
			try (Reader reader = new InputStreamReader(
					context.getResources().openRawResource(R.raw.settings), StandardCharsets.UTF_8)) {
				current = new Gson().fromJson(reader, AppSettings.class);
			} catch (java.io.IOException e) {
				throw new IllegalStateException("settings unreadable", e);
			}
		}
		return current;
	}

	/** 各服务的完整地址：服务根地址加各自的路径。 */
	public Map<String, String> resolvedAddresses() {
		// The property is read on every call, so setting it later changes later results. Base "B"
		// with path "/p" gives "B/p": the parts are joined with no separator added.
		String base = System.getProperty("jh.server", server);
		Map<String, String> result = new HashMap<String, String>();
		// A new map is built each time, and addresses itself is left unchanged.
		for (Map.Entry<String, String> entry : addresses.entrySet()) {
			result.put(entry.getKey(), base + entry.getValue());
		}
		return result;
	}
}
