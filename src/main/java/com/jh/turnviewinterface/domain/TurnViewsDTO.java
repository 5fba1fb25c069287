/*
 * Immutable carousel entry with title, part id and business JSON as text, set only through the
 * constructor.
 */
package com.jh.turnviewinterface.domain;

/**
 * 一张轮播图：标题、所属店铺与业务 JSON。
 */
public class TurnViewsDTO {

	private String title;
	private String partId;
	private String bizJsonStr;

	public TurnViewsDTO(String title, String partId, String bizJsonStr) {
		this.title = title;
		this.partId = partId;
		this.bizJsonStr = bizJsonStr;
	}

	public String getTitle() {
		return title;
	}

	public String getPartId() {
		return partId;
	}

	public String getBizJsonStr() {
		return bizJsonStr;
	}
}
