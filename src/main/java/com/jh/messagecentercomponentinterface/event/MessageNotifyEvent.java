/*
 * Event bundling new business messages for the message center. json and type are fixed at
 * construction, while the message code and the message list are set afterwards through setters.
 */
package com.jh.messagecentercomponentinterface.event;

import com.jh.messagecentercomponentinterface.model.BusinessMessageDTO;

import java.util.List;

/**
 * 交给消息中心的新业务消息。
 */
public class MessageNotifyEvent {
	private String json;
	private int type;
	private String msgCode;
	private List<BusinessMessageDTO> businessMessages;

	public MessageNotifyEvent(String json, int type) {
		this.json = json;
		this.type = type;
	}

	public void setBusinessMessages(List<BusinessMessageDTO> businessMessages) {
		this.businessMessages = businessMessages;
	}

	public void setMsgCode(String msgCode) {
		this.msgCode = msgCode;
	}
}
