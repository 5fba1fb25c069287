/*
 * Homepage seckill request, set through setters, with both pageSize and limit fields sent as
 * given.
 */
package com.jh.qgp.goods.secondskill.dto;

/**
 * 首页秒杀请求：场次、城市、条数、应用与翻页方式（0 首次，1 第一页，2 更多）。
 */
public class SecondsKillActiveReqDataDTO {

	private String play;
	private String cityCode;
	private int pageSize;
	private int limit;
	private String appId;
	/**
	 * 0 for the first load, 1 for reloading the first page, 2 for loading more.
	 */
	private int pageOpt;

	public void setPlay(String play) {
		this.play = play;
	}

	public void setCityCode(String cityCode) {
		this.cityCode = cityCode;
	}

	public void setPageSize(int pageSize) {
		this.pageSize = pageSize;
	}

	public void setLimit(int limit) {
		this.limit = limit;
	}

	public void setAppId(String appId) {
		this.appId = appId;
	}

	public void setPageOpt(int pageOpt) {
		this.pageOpt = pageOpt;
	}
}
