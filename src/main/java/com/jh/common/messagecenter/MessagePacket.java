/*
 * One pushed message packet: a product second type and its list of messages, both fixed at
 * construction.
 */
package com.jh.common.messagecenter;

import java.util.List;

/**
 * 推送来的消息包：业务子类型与消息。
 */
public class MessagePacket {
	private String productSecondType;
	private List<JHMessage> messages;

	public MessagePacket(String productSecondType, List<JHMessage> messages) {
		this.productSecondType = productSecondType;
		this.messages = messages;
	}

	public String getProductSecondType() {
		return productSecondType;
	}

	public List<JHMessage> getMessages() {
		return messages;
	}
}
