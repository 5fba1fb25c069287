/*
 * Host home screen: builds one button per configured menu entry and binds each through MenuBinder,
 * then adds the goods views. It registers on the event bus in onCreate and unregisters in
 * onDestroy, and ListViewEvent from the bus controls when scrolling may load another page of
 * recommendations.
 */
package com.jh.placerTemplate.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.jh.eventControler.EventControler;
import com.jh.host.AppSettings;
import com.jh.host.HomeViews;
import com.jh.integral.R;
import com.jh.templateinterface.event.ListViewEvent;
import com.jh.templateinterface.menu.clickbinder.JHMenuItem;
import com.jh.templateinterface.menu.clickbinder.MenuBinder;
import com.jh.view.IListView;

/**
 * 宿主程序的首页：列出设置中的菜单项（各自调用组件的入口），下方放商品活动组件的首页视图。
 */
public class MainActivity extends Activity {

	/** 首页推荐列表上一次的 ListViewEvent 说还能加载更多。 */
	private boolean canLoadMore;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_home);
		LinearLayout menu = (LinearLayout) findViewById(R.id.home_menu);
		for (AppSettings.MenuEntry entry : AppSettings.get(this).menu) {
			Button button = new Button(this);
			button.setText(entry.name);
			menu.addView(button);
			MenuBinder.getInstance(this).setClickListener(button,
					new JHMenuItem(entry.name, entry.viewClass, null));
		}
		// addGoodsViews returns the recommendation list that the scroll listener pages.
		final IListView recommend = HomeViews.addGoodsViews(this, (LinearLayout) findViewById(R.id.home_goods));
		// Registration must happen before any ListViewEvent arrives, because canLoadMore starts
		// false and only onEventMainThread sets it true.
		EventControler.getDefault().register(this);
		final ScrollView scroll = (ScrollView) findViewById(R.id.home_scroll);
		scroll.getViewTreeObserver().addOnScrollChangedListener(new ViewTreeObserver.OnScrollChangedListener() {
			@Override
			public void onScrollChanged() {
				// 滑到底时请求推荐列表的下一页
				if (canLoadMore && !scroll.canScrollVertically(1)) {
					// Cleared before refreshList, so repeated scroll callbacks at the bottom
					// request one page rather than many until the next ListViewEvent arrives.
					canLoadMore = false;
					recommend.refreshList(2);
				}
			}
		});
	}

	public void onEventMainThread(ListViewEvent event) {
		canLoadMore = event.isLoaded();
	}

	@Override
	protected void onDestroy() {
		EventControler.getDefault().unregister(this);
		super.onDestroy();
	}
}
