/*
 * Binds menu items to view clicks. A click either builds the item's entry class by reflection and
 * calls its viewActivity(Context), or posts an ActivityViewBindClickEvent on the default event
 * bus.
 */
package com.jh.templateinterface.menu.clickbinder;

import android.content.Context;
import android.view.View;

import com.jh.activitycomponentinterface.event.ActivityViewBindClickEvent;
import com.jh.common.app.application.AppSystem;
import com.jh.eventControler.EventControler;

/**
 * 把菜单项绑到控件的点击上：有入口类时创建它并调用 viewActivity(Context)，
 * 否则在总线上发 ActivityViewBindClickEvent，由活动组件处理。
 */
public class MenuBinder {

	private static MenuBinder instance;

	private MenuBinder() {
	}

	/**
	 * Lazily creates the single instance under the class lock; the context argument is not stored.
	 */
	public static synchronized MenuBinder getInstance(Context context) {
		if (instance == null) {
			instance = new MenuBinder();
		}
		return instance;
	}

	public void setClickListener(View view, final JHMenuItem item) {
		// A null view or item leaves the view without a click listener.
		if (view == null || item == null) {
			return;
		}
		view.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Uses the clicked view's context, so the launch runs from whatever screen holds
				// the view.
				onMenuClick(v.getContext(), item);
			}
		});
	}

	private void onMenuClick(Context context, JHMenuItem item) {
		if (item.getViewClass() != null) {
			try {
				// Needs a public no-arg constructor and a public viewActivity(Context) method on
				// the named class.
				Object entry = Class.forName(item.getViewClass()).getDeclaredConstructor().newInstance();
				entry.getClass().getMethod("viewActivity", Context.class).invoke(entry, context);
			} catch (Exception e) {
				// Any failure, such as a missing class, a missing method or an exception inside
				// viewActivity, is rethrown from the click handler with the original cause.
				throw new IllegalStateException("菜单入口无法打开: " + item.getViewClass(), e);
			}
			return;
		}
		// Items without an entry class go out as an event with the app id attached.
		EventControler.getDefault().post(new ActivityViewBindClickEvent(context, item,
				AppSystem.getInstance().getAppId()));
	}
}
