/*
 * Carries a map from business code to group. The same map instance is stored and returned, so any
 * changes a handler makes to it are visible to the code that posted the event.
 */
package com.jh.messagecentercomponentinterface.event;

import com.jh.messagecentercomponentinterface.model.BusinessGroupDTO;

import java.util.Map;

/**
 * 消息中心事件：按业务代码查询各组最新的消息。
 */
public class MessageCenterQueryDataEvent {
	private Map<String, BusinessGroupDTO> code_Group;

	public MessageCenterQueryDataEvent(Map<String, BusinessGroupDTO> code_Group) {
		this.code_Group = code_Group;
	}

	public Map<String, BusinessGroupDTO> getCode_Group() {
		return code_Group;
	}
}
