/*
 * Serializable subject activity that the cache rebuilds from its id and picture, with its goods
 * appended afterwards.
 */
package com.jh.qgp.goodsactive.specialsubject.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 专题下的一个活动：宣传图与活动商品。
 */
public class SpecialSubjectActive implements Serializable {

	private static final long serialVersionUID = 1L;

	private String id;
	private String propagatePic;
	private List<SpecialSubjectGoods> ssActivityCommodity;

	public SpecialSubjectActive() {
	}

	public SpecialSubjectActive(String id, String propagatePic) {
		this.id = id;
		this.propagatePic = propagatePic;
	}

	public String getId() {
		return id;
	}

	public String getPropagatePic() {
		return propagatePic;
	}

	public List<SpecialSubjectGoods> getSsActivityCommodity() {
		// Lazy creation means the list is never null, so the cache reader can addAll into it
		// directly.
		if (ssActivityCommodity == null) {
			ssActivityCommodity = new ArrayList<SpecialSubjectGoods>();
		}
		return ssActivityCommodity;
	}
}
