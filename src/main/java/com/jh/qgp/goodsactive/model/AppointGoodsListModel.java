/*
 * Builds the paged request for the pre-sell goods list and holds the goods last loaded, so that
 * the next request can continue from them. getAppointGoodsReqInfo keeps a page counter across
 * calls. INIT_LOAD, RE_LOAD and DOWN_LOAD reset it to 1, while UP_LOAD increments it and copies
 * rankNo and rowId from the last stored item into the request. Results must be stored through
 * setGoodListResDTOs before an UP_LOAD for those cursor fields to be filled.
 */
package com.jh.qgp.goodsactive.model;

import com.jh.common.app.application.AppSystem;
import com.jh.qgp.base.BaseQGPModel;
import com.jh.qgp.contacts.ActionModeEnum;
import com.jh.qgp.core.CoreApi;
import com.jh.qgp.goodsactive.dto.appointment.AppointGoodsReqMainDTO;
import com.jh.qgp.goodsactive.dto.appointment.AppointGoodsResDTO;
import com.jh.qgp.utils.DataUtils;

import java.util.List;

public class AppointGoodsListModel extends BaseQGPModel {
    private String appointId;
	private String appointName;
	private List<AppointGoodsResDTO.PresellCommodityDto.PresellCommodityGoodsDto> goodListResDTOs;

	private ActionModeEnum mode;
	/**
	 * 当前页数
	 */
	int page = 0;

	public String getAppointName() {
		return appointName;
	}

	public void setAppointName(String appointName) {
		this.appointName = appointName;
	}

	public String getAppointId() {
		return appointId;
	}

	public void setAppointId(String appointId) {
		this.appointId = appointId;
	}

	public List<AppointGoodsResDTO.PresellCommodityDto.PresellCommodityGoodsDto> getGoodListResDTOs() {
		return goodListResDTOs;
	}

	public void setGoodListResDTOs(List<AppointGoodsResDTO.PresellCommodityDto.PresellCommodityGoodsDto> goodListResDTOs) {
		this.goodListResDTOs = goodListResDTOs;
	}

	public ActionModeEnum getMode() {
		return mode;
	}

	public void setMode(ActionModeEnum mode) {
		this.mode = mode;
	}

	/**
	 * A new DTO is made on each call with page size 20, and the app id falls back to AppSystem's
	 * when there is no home shop id. Example: INIT_LOAD sends page 1 with pageOpt 0, and the next
	 * two UP_LOADs send pages 2 and 3 with pageOpt 2.
	 */
	public AppointGoodsReqMainDTO getAppointGoodsReqInfo(ActionModeEnum mode, int sellType) {
		AppointGoodsReqMainDTO param = new AppointGoodsReqMainDTO();
		param.setAppId(getHomeShopId() == null ? AppSystem.getInstance().getAppId() : getHomeShopId());
		param.setCityCode(CoreApi.getInstance().getCityCode());
		param.setPageSize(20);
		param.setPreSellType(sellType);

		if (mode.equals(ActionModeEnum.INIT_LOAD) || mode.equals(ActionModeEnum.RE_LOAD)) {
			page = 1;
			param.setPageOpt(0);

		} else if (mode.equals(ActionModeEnum.DOWN_LOAD)) {
			page = 1;

			param.setPageOpt(1);
		} else if (mode.equals(ActionModeEnum.UP_LOAD)) {

			page++;

			param.setPageOpt(2);

			List<AppointGoodsResDTO.PresellCommodityDto.PresellCommodityGoodsDto> list = getGoodListResDTOs();
			// The last item held is the cursor. When nothing is stored, UP_LOAD still advances the
			// page but leaves rankNo and rowId unset.
			if (!DataUtils.isListEmpty(list)) {
				AppointGoodsResDTO.PresellCommodityDto.PresellCommodityGoodsDto goodListResDTO = list.get(list.size() - 1);
				param.setRankNo(goodListResDTO.getRankNo());
				param.setRowId(goodListResDTO.getRowId());
			}

		}

		param.setPage(page);
		return param;
	}

}
