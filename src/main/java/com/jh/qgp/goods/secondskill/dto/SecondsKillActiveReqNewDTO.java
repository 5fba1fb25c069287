/*
 * Seckill channel request with session, item limit, app id and paging mode.
 */
package com.jh.qgp.goods.secondskill.dto;

/**
 * 秒杀频道请求：场次、条数、应用与翻页方式。
 */
public class SecondsKillActiveReqNewDTO {

	private String play;
	private int limit;
	private String appId;
	private int pageOpt;

	public void setPlay(String play) {
		this.play = play;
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
