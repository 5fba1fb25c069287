/*
 * Value object for one activity on an activity view. The constructor sets all five fields and
 * there are no setters, so an instance never changes once it is built.
 */
package com.jh.activitycomponentinterface.dto;

/**
 * 活动视图上的一个活动：类型、扩展 JSON（含 actCommodityCount）、主题、id、首页店铺。
 */
public class ActivityViewDto {

	private int actType;
	/**
	 * Extension data kept as a raw JSON string; nothing here parses it.
	 */
	private String jsonExt;
	private String actTheme;
	private String id;
	private String homeShopId;

	public ActivityViewDto(int actType, String jsonExt, String actTheme, String id, String homeShopId) {
		this.actType = actType;
		this.jsonExt = jsonExt;
		this.actTheme = actTheme;
		this.id = id;
		this.homeShopId = homeShopId;
	}

	public int getActType() {
		return actType;
	}

	public String getJsonExt() {
		return jsonExt;
	}

	public String getActTheme() {
		return actTheme;
	}

	public String getId() {
		return id;
	}

	public String getHomeShopId() {
		return homeShopId;
	}
}
