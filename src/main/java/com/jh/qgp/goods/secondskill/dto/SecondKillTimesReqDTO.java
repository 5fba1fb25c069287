/*
 * Request body asking for seckill sessions of one app, optionally for a given session.
 */
package com.jh.qgp.goods.secondskill.dto;

/**
 * 秒杀场次请求。
 */
public class SecondKillTimesReqDTO {

	private String appId;
	private String play;

	public void setAppId(String appId) {
		this.appId = appId;
	}

	public void setPlay(String play) {
		this.play = play;
	}
}
