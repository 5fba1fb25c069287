/*
 * Holds the application Context and app id in a lazily created singleton. Both stay null until
 * init runs.
 */
package com.jh.common.app.application;

import android.content.Context;

/**
 * 应用级信息：应用上下文与应用 id，由 Application 启动时设置。
 */
public class AppSystem {

	private static AppSystem instance;

	private Context context;
	private String appId;

	private AppSystem() {
	}

	public static synchronized AppSystem getInstance() {
		if (instance == null) {
			instance = new AppSystem();
		}
		return instance;
	}

	public void init(Context context, String appId) {
		// Keeps only the application context, so passing an Activity does not keep that Activity
		// alive.
		this.context = context.getApplicationContext();
		this.appId = appId;
	}

	public Context getContext() {
		return context;
	}

	public String getAppId() {
		return appId;
	}
}
