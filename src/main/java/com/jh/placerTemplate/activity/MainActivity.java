package com.jh.placerTemplate.activity;

import android.app.Activity;
import android.os.Bundle;
import android.widget.Button;
import android.widget.LinearLayout;

import com.jh.host.AppSettings;
import com.jh.host.HomeViews;
import com.jh.integral.R;
import com.jh.templateinterface.menu.clickbinder.JHMenuItem;
import com.jh.templateinterface.menu.clickbinder.MenuBinder;

/**
 * 宿主程序的首页：列出设置中的菜单项（各自调用组件的入口），下方放商品活动组件的首页视图。
 */
public class MainActivity extends Activity {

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
		HomeViews.addGoodsViews(this, (LinearLayout) findViewById(R.id.home_goods));
	}
}
