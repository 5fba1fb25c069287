/*
 * Serializable goods tag with an id and a display name; both fields have getters only and no
 * setters.
 */
package com.jh.qgp.goodsactive.dto;

import java.io.Serializable;

/**
 * 专题活动的商品标签。
 */
public class ActiveListResult_tags implements Serializable {

	private static final long serialVersionUID = 1L;

	private String id;
	private String name;

	public String getId() {
		return id;
	}

	public String getName() {
		return name;
	}
}
