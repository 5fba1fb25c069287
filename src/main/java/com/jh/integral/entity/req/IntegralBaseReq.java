/*
 * Request fields shared by the point requests: app id and user id, set-only.
 */
package com.jh.integral.entity.req;

/**
 * 积分请求基础实体
 */
public class IntegralBaseReq {
	private String appId;
	private String userId;

	public void setAppId(String appId) {
		this.appId = appId;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}
}
