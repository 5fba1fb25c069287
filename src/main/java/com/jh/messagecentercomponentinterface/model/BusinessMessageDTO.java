/*
 * Mutable record for one business message, filled field by field through setters and suited to
 * MessageNotifyEvent's message list. The setters accept any value, including null, without checks.
 */
package com.jh.messagecentercomponentinterface.model;

/**
 * 消息中心的一条业务消息。
 */
public class BusinessMessageDTO {
	private String messageId;
	private String parentId;
	private String loginUserId;
	/**
	 * businessJson is kept as raw text; this class never parses it.
	 */
	private String businessJson;
	private String messageContent;
	private String messageName;
	private String businessCode;
	private String messageHead;
	private String messageBitmapHead;
	private long messageTime;
	/**
	 * messageType and defaultId are plain ints, and their setters apply no range check.
	 */
	private int messageType;
	private int defaultId;

	public void setMessageId(String messageId) {
		this.messageId = messageId;
	}

	public void setParentId(String parentId) {
		this.parentId = parentId;
	}

	public void setLoginUserId(String loginUserId) {
		this.loginUserId = loginUserId;
	}

	public void setBusinessJson(String businessJson) {
		this.businessJson = businessJson;
	}

	public void setMessageContent(String messageContent) {
		this.messageContent = messageContent;
	}

	public void setMessageName(String messageName) {
		this.messageName = messageName;
	}

	public void setBusinessCode(String businessCode) {
		this.businessCode = businessCode;
	}

	public void setMessageHead(String messageHead) {
		this.messageHead = messageHead;
	}

	public void setMessageBitmapHead(String messageBitmapHead) {
		this.messageBitmapHead = messageBitmapHead;
	}

	public void setMessageTime(long messageTime) {
		this.messageTime = messageTime;
	}

	public void setMessageType(int messageType) {
		this.messageType = messageType;
	}

	public void setDefaultId(int defaultId) {
		this.defaultId = defaultId;
	}
}
