/*
 * Point-settings query: an app id and a type code, set-only.
 */
package com.jh.integral.entity.req;

/**
 * 查询积分设置请求实体
 */
public class GetIntegralSettingReq {
	private String appId;
	private int type;

	public void setAppId(String appId) {
		this.appId = appId;
	}

	public void setType(int type) {
		this.type = type;
	}
}
