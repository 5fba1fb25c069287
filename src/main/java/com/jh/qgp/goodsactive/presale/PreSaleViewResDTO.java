/*
 * Pre-sale card response; success can be set, while title and images are read-only, and images may
 * be null.
 */
package com.jh.qgp.goodsactive.presale;

/**
 * 预售卡片数据：副标题与前一两件商品的图片。
 */
public class PreSaleViewResDTO {

	private boolean success;
	private String title;
	private String[] images;

	public boolean isSuccess() {
		return success;
	}

	public void setSuccess(boolean success) {
		this.success = success;
	}

	public String getTitle() {
		return title;
	}

	public String[] getImages() {
		return images;
	}
}
