/*
 * Immutable home menu item set only through its constructor.
 */
package com.jh.templateinterface.menu.clickbinder;

/**
 * 首页菜单项：名称、入口类（带 viewActivity(Context) 的类名）或扩展数据（活动 JSON）。
 */
public class JHMenuItem {

	private String name;
	/**
	 * When set, MenuBinder opens this class by reflection; when null, the click goes out as an
	 * event instead.
	 */
	private String viewClass;
	private String extended;

	public JHMenuItem(String name, String viewClass, String extended) {
		this.name = name;
		this.viewClass = viewClass;
		this.extended = extended;
	}

	public String getName() {
		return name;
	}

	public String getViewClass() {
		return viewClass;
	}

	public String getExtended() {
		return extended;
	}
}
