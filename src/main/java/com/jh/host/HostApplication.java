/*
 * Starts the host process from AppSettings in a fixed order: app system and service addresses
 * first, then the web client, Fresco, the component table and the user. Only then are the listed
 * AppInit classes run and the listed bus receivers registered. Each is made by reflection with its
 * no-argument constructor. onTerminate clears the bus, so a later onCreate starts with no
 * receivers.
 */
package com.jh.host;

import android.app.Application;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.imagepipeline.core.ImagePipelineConfig;
import com.facebook.imagepipeline.core.MemoryChunkType;
import com.jh.common.app.application.AddressConfig;
import com.jh.common.app.application.AppSystem;
import com.jh.common.bean.ContextDTO;
import com.jh.common.login.ILoginService;
import com.jh.component.AppInit;
import com.jh.component.Components;
import com.jh.eventControler.EventControler;
import com.jh.net.JHHttpClient;

/**
 * 宿主程序的 Application：按设置建立应用信息、服务地址、网络客户端、图片库、组件登记表与登录用户，
 * 再运行各组件的 AppInit，并把各组件的总线接收者注册到总线上。
 */
public class HostApplication extends Application {

	@Override
	public void onCreate() {
		super.onCreate();
		// The settings must supply user, appInits and busReceivers; a missing one throws
		// NullPointerException below.
		AppSettings settings = AppSettings.get(this);
		AppSystem.getInstance().init(this, settings.appId);
		AddressConfig.getInstance().init(settings.resolvedAddresses());
		ContextDTO.setWebClient(new JHHttpClient());
		// Fresco is set to buffer memory, with its native code turned off.
		Fresco.initialize(this, ImagePipelineConfig.newBuilder(this).setMemoryChunkType(MemoryChunkType.BUFFER_MEMORY)
				.experiment().setNativeCodeDisabled(true).build());
		Components.init(settings.components);
		ILoginService.getIntance().setUser(settings.user.userId, settings.user.account, settings.user.userName);
		try {
			// A listed class that is not an AppInit throws ClassCastException, which the catch
			// below does not wrap.
			for (String className : settings.appInits) {
				((AppInit) Class.forName(className).getDeclaredConstructor().newInstance())
						.initApp(this, settings.appId);
			}
			for (String className : settings.busReceivers) {
				EventControler.getDefault().register(Class.forName(className).getDeclaredConstructor().newInstance());
			}
		} catch (ReflectiveOperationException e) {
			// A class that cannot be found or built stops startup. Inits already run and receivers
			// already registered stay as they are.
			throw new IllegalStateException("component start failed", e);
		}
	}

	/**
	 * 只在模拟的进程环境中调用（此处为 Robolectric 每个测试之后）；进程结束，总线（静态单例）上的订阅者随之去掉，
	 * 下一次 onCreate 不会叠加接收者。
	 */
	@Override
	public void onTerminate() {
		EventControler.getDefault().unregisterAll();
		super.onTerminate();
	}
}
