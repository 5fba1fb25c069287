/*
 * One pushed message holding its text content.
 */
package com.jh.common.messagecenter;

/**
 * 推送来的一条消息。
 */
public class JHMessage {
	private String content;

	public JHMessage(String content) {
		this.content = content;
	}

	public String getContent() {
		return content;
	}
}
