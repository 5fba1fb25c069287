/*
 * Component start-up hook, called with the Application and the app id.
 */
package com.jh.component;

import android.app.Application;

/**
 * 组件初始化入口，Application 启动时对设置中列出的每个组件调用。
 */
public interface AppInit {

	void initApp(Application application, String appId);
}
