/*
 * Adds an action type to the TemplateBusinessDTO request data; the constructor sets it and nothing
 * changes it afterwards.
 */
package com.jh.goodslisttemplate.dto;

/**
 * 模板的请求：动作与筛选条件。
 */
public class TemplateReqDTO extends TemplateBusinessDTO {

	private String actionType;

	public TemplateReqDTO(String actionType) {
		this.actionType = actionType;
	}

	public String getActionType() {
		return actionType;
	}
}
