/*
 * Identifies one message group by its session id, which is fixed at construction.
 */
package com.jh.messagecentercomponentinterface.model;

/**
 * 消息中心的一组业务消息。
 */
public class BusinessGroupDTO {
	private String sessionId;

	public BusinessGroupDTO(String sessionId) {
		this.sessionId = sessionId;
	}

	public String getSessionId() {
		return sessionId;
	}
}
