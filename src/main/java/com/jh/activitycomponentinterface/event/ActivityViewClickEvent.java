/*
 * Event wrapping one ActivityViewDto, set at construction, so subscribers can match on this event
 * type.
 */
package com.jh.activitycomponentinterface.event;

import com.jh.activitycomponentinterface.dto.ActivityViewDto;

/**
 * 活动视图上的活动被点击（由活动组件发出）。
 */
public class ActivityViewClickEvent {

	private ActivityViewDto dto;

	public ActivityViewClickEvent(ActivityViewDto dto) {
		this.dto = dto;
	}

	public ActivityViewDto getDto() {
		return dto;
	}
}
