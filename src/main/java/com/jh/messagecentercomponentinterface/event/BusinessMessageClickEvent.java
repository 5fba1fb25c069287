/*
 * Immutable event: the json code is set once in the constructor and only read afterwards.
 */
package com.jh.messagecentercomponentinterface.event;

/**
 * 消息中心事件：用户点击了一条业务消息，json 为该组的业务代码。
 */
public class BusinessMessageClickEvent {
	private String json;

	public BusinessMessageClickEvent(String json) {
		this.json = json;
	}

	public String getJson() {
		return json;
	}
}
