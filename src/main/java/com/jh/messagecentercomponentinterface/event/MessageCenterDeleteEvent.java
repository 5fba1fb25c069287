/*
 * Same shape as BusinessMessageClickEvent; only the event class tells a delete apart from a click.
 */
package com.jh.messagecentercomponentinterface.event;

/**
 * 消息中心事件：用户删除了一组业务消息，json 为该组的业务代码。
 */
public class MessageCenterDeleteEvent {
	private String json;

	public MessageCenterDeleteEvent(String json) {
		this.json = json;
	}

	public String getJson() {
		return json;
	}
}
