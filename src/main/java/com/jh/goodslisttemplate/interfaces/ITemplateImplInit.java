/*
 * Business code implements this to plug into the list template. It takes loaded data and supplies
 * the goods list and the shop list. It binds their rows onto holders passed as Object, and returns
 * shop info, filter info and the business DTO.
 */
package com.jh.goodslisttemplate.interfaces;

import com.jh.goodslisttemplate.dto.TemplateBusinessDTO;

/**
 * 业务给模板的实现：取数据、绑定商品行与店铺行、筛选信息。
 */
public interface ITemplateImplInit {

	void getData(Object datas);

	ITemplateDataBindlistener getTemplateDataBind();

	void getItemViewDataBind(Object holder, int position);

	void getItemViewDataBinded(Object holder, int position);

	ITemplateDataBindlistener getShopNameDataBind();

	void getShopNameDataBind(Object viewHolder, int position);

	void getShopNameDataBinded(Object viewHolder, int position);

	void setTemplate(Object template);

	IShopInfoBindlistener getShopInfo();

	IFilterInfoBindlistener getFilterInfo();

	TemplateBusinessDTO getBusniessDTO();

	void clearSearchStatus(Object data);
}
