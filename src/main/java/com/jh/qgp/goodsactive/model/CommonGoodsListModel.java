/*
 * Holds the filter, sort and paging state of an activity goods list and turns it into request DTOs
 * for an old and a new list API. The old request, the new request and the filter are each a single
 * instance reused on every call. Fields that one mode sets, such as sort order, filter values or
 * page number, therefore carry into later requests until another mode overwrites them. Load-more
 * reads the previous results, which must be stored back through setGoodListResDTOs or
 * setGoodListResNewDTOs. The shop-filter app list always gets an extra "全部" entry in front of the
 * server's entries.
 */
package com.jh.qgp.goodsactive.model;

import android.text.TextUtils;

import com.jh.common.app.application.AppSystem;
import com.jh.qgp.base.BaseQGPModel;
import com.jh.qgp.contacts.ActionModeEnum;
import com.jh.qgp.core.CoreApi;
import com.jh.qgp.goods.dto.category.AppNameResNewDTO;
import com.jh.qgp.goods.dto.common.GoodListFilterResNewDTO;
import com.jh.qgp.goods.dto.common.GoodListMainDTO;
import com.jh.qgp.goods.dto.common.GoodListMainNewReqDTO;
import com.jh.qgp.goods.dto.common.GoodListResDTO;
import com.jh.qgp.goods.dto.common.GoodListResNewDTO;
import com.jh.qgp.goods.dto.common.QueryActCommodityCDTO;
import com.jh.qgp.utils.DataUtils;

import java.util.ArrayList;
import java.util.List;

public class CommonGoodsListModel extends BaseQGPModel {

	/**
	 * Sent as an int in the old filter and converted to a String for the new request, in FILTER
	 * mode only.
	 */
	private int mallShopType;
	/**
	 * Copied into the old request's filter in FILTER mode only; the new request never receives it.
	 */
	private String Appid;
	private String appName;
	private boolean onlyInStock;
	/**
	 * Kept as text. Empty becomes "0" and the rest goes through Double.valueOf, so non-numeric
	 * text throws NumberFormatException when a FILTER request is built.
	 */
	private String maxPrice;
	private String minPrice;
	private int appNamePosition;
	/**
	 * Kept as one list object whose contents setAppInfoList replaces, so a reference taken from
	 * getAppInfoList stays current.
	 */
	private List<AppNameResNewDTO> appInfoList = new ArrayList<AppNameResNewDTO>();

	private String commonName;

	private String commonId;
    
	private List<GoodListResDTO> goodListResDTOs;
	/** 新接口数据 */
	private GoodListResNewDTO goodListResNewDTOs;
	private ActionModeEnum mode;
    /**
     * Reused across calls, so values from earlier modes persist; getGoodListReqInfo resets only
     * pageOpt, commidityId and rankNo each time.
     */
    GoodListMainDTO goodListMainDTO = new GoodListMainDTO();
    GoodListMainNewReqDTO goodListMainNewReqDTO = new GoodListMainNewReqDTO();
	/**
	 * Attached to every old request, so the last FILTER values stay active in later loads of other
	 * modes.
	 */
	private QueryActCommodityCDTO filter = new QueryActCommodityCDTO();
    private GoodListFilterResNewDTO goodListFilterResNewDTO;
	private boolean isSpecialActivity;
	
	public int getMallShopType() {
		return mallShopType;
	}

	public void setMallShopType(int mallShopType) {
		this.mallShopType = mallShopType;
	}

	public String getAppid() {
		return Appid;
	}

	public void setAppid(String appid) {
		Appid = appid;
	}

	public String getAppName() {
		return appName;
	}

	public void setAppName(String appName) {
		this.appName = appName;
	}

	public boolean isOnlyInStock() {
		return onlyInStock;
	}

	public void setOnlyInStock(boolean onlyInStock) {
		this.onlyInStock = onlyInStock;
	}

	public String getMaxPrice() {
		return maxPrice;
	}

	public void setMaxPrice(String maxPrice) {
		this.maxPrice = maxPrice;
	}

	public String getMinPrice() {
		return minPrice;
	}

	public void setMinPrice(String minPrice) {
		this.minPrice = minPrice;
	}

	public int getAppNamePosition() {
		return appNamePosition;
	}

	public void setAppNamePosition(int appNamePosition) {
		this.appNamePosition = appNamePosition;
	}

	public List<AppNameResNewDTO> getAppInfoList() {
		return appInfoList;
	}

	public GoodListResNewDTO getGoodListResNewDTOs() {
		return goodListResNewDTOs;
	}

	public void setGoodListResNewDTOs(GoodListResNewDTO goodListResNewDTOs) {
		this.goodListResNewDTOs = goodListResNewDTOs;
	}

	/**
	 * Example: the server returns 3 apps and the list then holds 4, with "全部" at index 0, so each
	 * server entry sits one position later. Only INIT_LOAD resets appName to "全部"; other modes
	 * keep the current selection.
	 */
	public void setAppInfoList(List<AppNameResNewDTO> appInfoList,
			ActionModeEnum mode) {
		this.appInfoList.clear();
		this.appInfoList.add(new AppNameResNewDTO("全部", null, null));
		this.appInfoList.addAll(appInfoList);
		if (mode.equals(ActionModeEnum.INIT_LOAD)) {
			setAppName("全部");
		}
	}

	public String getCommonName() {
		return commonName;
	}

	public void setCommonName(String commonName) {
		this.commonName = commonName;
	}

	public String getCommonId() {
		return commonId;
	}

	public void setCommonId(String commonId) {
		this.commonId = commonId;
	}

	public List<GoodListResDTO> getGoodListResDTOs() {
		return goodListResDTOs;
	}

	public void setGoodListResDTOs(List<GoodListResDTO> goodListResDTOs) {
		this.goodListResDTOs = goodListResDTOs;
	}

	public ActionModeEnum getMode() {
		return mode;
	}

	public void setMode(ActionModeEnum mode) {
		this.mode = mode;
	}

	/**
	 * pageOpt, commidityId and rankNo are cleared on every call, so only UP_LOAD carries a cursor.
	 * fieldSort and order are written only by INIT_LOAD and the sort modes, so DOWN_LOAD, UP_LOAD,
	 * RE_LOAD and FILTER keep the last sort chosen. Example: DESC_LOAD sends fieldSort "1" and
	 * order "2", and a following UP_LOAD keeps both and adds pageOpt 2 with the last item's id and
	 * rankNo.
	 */
	public GoodListMainDTO getGoodListReqInfo(ActionModeEnum mode) {
		goodListMainDTO.setCityCode(CoreApi.getInstance().getCityCode());
		goodListMainDTO.setActId(commonId);
		goodListMainDTO.setPageSize(20);
		goodListMainDTO.setAppId(getHomeShopId() == null ? AppSystem
				.getInstance().getAppId() : getHomeShopId());
		goodListMainDTO.setFilter(filter);
		goodListMainDTO.setPageOpt(0);
		goodListMainDTO.setCommidityId(null);
		goodListMainDTO.setRankNo(null);
		// INIT_LOAD and NOR_LOAD produce the same sort values, "0" and "1".
		if (mode.equals(ActionModeEnum.INIT_LOAD)) {
			goodListMainDTO.setFieldSort(0+"");
			goodListMainDTO.setOrder(1+"");
		} else if (mode.equals(ActionModeEnum.DOWN_LOAD)) {
			goodListMainDTO.setPageOpt(1);
		} else if (mode.equals(ActionModeEnum.UP_LOAD)) {
			goodListMainDTO.setPageOpt(2);

			List<GoodListResDTO> list = getGoodListResDTOs();
			// Without stored results, UP_LOAD sends pageOpt 2 with a null id and rankNo.
			if (!DataUtils.isListEmpty(list)) {
				GoodListResDTO goodListResDTO = list.get(list.size() - 1);
				goodListMainDTO.setCommidityId(goodListResDTO.getId());
				goodListMainDTO.setRankNo(goodListResDTO.getRankNo());
			}

		} else if (mode.equals(ActionModeEnum.RE_LOAD)) {
			// 重新加载时使用默认参数
		} else if (mode.equals(ActionModeEnum.ASC_LOAD)) {
			goodListMainDTO.setFieldSort(1+"");
			goodListMainDTO.setOrder(1+"");

		} else if (mode.equals(ActionModeEnum.DESC_LOAD)) {

			goodListMainDTO.setFieldSort(1+"");
			goodListMainDTO.setOrder(2+"");

		} else if (mode.equals(ActionModeEnum.NOR_LOAD)) {
			goodListMainDTO.setFieldSort(0+"");
			goodListMainDTO.setOrder(1+"");
		} else if (mode.equals(ActionModeEnum.SALE_LOAD)) {
			goodListMainDTO.setFieldSort(2+"");
			goodListMainDTO.setOrder(2+"");
		}

		else if (mode.equals(ActionModeEnum.FILTER)) {
			// Example: maxPrice "" and minPrice "50" give a filter of max 0.0 and min 50.0.
			String max;
			if (TextUtils.isEmpty(maxPrice)) {
				max = 0 + "";
			} else {
				max = maxPrice;
			}
			String min;
			if (TextUtils.isEmpty(minPrice)) {
				min = 0 + "";
			} else {
				min = minPrice;
			}
			filter.setAppId(Appid);
			filter.setHasStock(onlyInStock);

			filter.setMaxPrice(Double.valueOf(max));
			filter.setMinPrice(Double.valueOf(min));

			filter.setMallAppType(mallShopType);
			goodListMainDTO.setFilter(filter);
		}

		return goodListMainDTO;
	}
	
	/**
	 * The new API pages by number, kept in the reused DTO. INIT_LOAD and DOWN_LOAD set page 1 and
	 * UP_LOAD adds 1. RE_LOAD, the sort modes and FILTER start again at page 1. The sorting fields
	 * persist the same way as in the old request.
	 */
	public GoodListMainNewReqDTO getNewGoodListReqInfo(ActionModeEnum mode) {
		goodListMainNewReqDTO.setCityCode(CoreApi.getInstance().getCityCode());
		goodListMainNewReqDTO.setId(commonId);
		goodListMainNewReqDTO.setLimit(20);
		goodListMainNewReqDTO.setAppId(getHomeShopId() == null ? AppSystem
				.getInstance().getAppId() : getHomeShopId());
		goodListMainNewReqDTO.setPageOpt(0);
		goodListMainNewReqDTO.setRankNo(null);
		// Every mode except UP_LOAD restarts at page 1 before the branch below, so the page
		// setters in the INIT_LOAD and DOWN_LOAD branches repeat that value.
		if (!mode.equals(ActionModeEnum.UP_LOAD)) {
			goodListMainNewReqDTO.setPage(1);
		}
		if (mode.equals(ActionModeEnum.INIT_LOAD)) {
			goodListMainNewReqDTO.setPage(1);
			goodListMainNewReqDTO.setSortingField(0);
			goodListMainNewReqDTO.setSortingDirection(0);
		} else if (mode.equals(ActionModeEnum.DOWN_LOAD)) {
			goodListMainNewReqDTO.setPage(1);
			goodListMainNewReqDTO.setPageOpt(1);
		} else if (mode.equals(ActionModeEnum.UP_LOAD)) {
			// The counter lives in the reused DTO itself. Example: INIT_LOAD sends page 1, two
			// UP_LOADs send 2 and 3, and a DOWN_LOAD goes back to 1.
			goodListMainNewReqDTO.setPage(goodListMainNewReqDTO.getPage() + 1);
			goodListMainNewReqDTO.setPageOpt(2);
			// getGoodListResNewDTOs must already hold a response here, because getItems is called
			// on it directly.
			List<GoodListResNewDTO.Items> list = getGoodListResNewDTOs().getItems();
			if (!DataUtils.isListEmpty(list)) {
				GoodListResNewDTO.Items goodListResDTO = list.get(list.size() - 1);
			}

		} else if (mode.equals(ActionModeEnum.RE_LOAD)) {
			// 重新加载时使用默认参数
		} else if (mode.equals(ActionModeEnum.ASC_LOAD)) {
			// ASC_LOAD and DESC_LOAD share sorting field 3 and differ only in direction, 0 versus
			// 1. SALE_LOAD uses field 2 with direction 1.
			goodListMainNewReqDTO.setSortingField(3);
			goodListMainNewReqDTO.setSortingDirection(0);

		} else if (mode.equals(ActionModeEnum.DESC_LOAD)) {

			goodListMainNewReqDTO.setSortingField(3);
			goodListMainNewReqDTO.setSortingDirection(1);

		} else if (mode.equals(ActionModeEnum.NOR_LOAD)) {
			goodListMainNewReqDTO.setSortingField(0);
			goodListMainNewReqDTO.setSortingDirection(0);
		} else if (mode.equals(ActionModeEnum.SALE_LOAD)) {
			goodListMainNewReqDTO.setSortingField(2);
			goodListMainNewReqDTO.setSortingDirection(1);
		}

		else if (mode.equals(ActionModeEnum.FILTER)) {
			String max;
			if (TextUtils.isEmpty(maxPrice)) {
				max = 0 + "";
			} else {
				max = maxPrice;
			}
			String min;
			if (TextUtils.isEmpty(minPrice)) {
				min = 0 + "";
			} else {
				min = minPrice;
			}
			goodListMainNewReqDTO.setHasStock(onlyInStock);

			goodListMainNewReqDTO.setMaxPrice(Double.valueOf(max));
			goodListMainNewReqDTO.setMinPrice(Double.valueOf(min));

			goodListMainNewReqDTO.setMallAppType(String.valueOf(mallShopType));
		}

		return goodListMainNewReqDTO;
	}

	/**
	 * Replaces the reused DTO. Later calls mutate the given object, and UP_LOAD continues from its
	 * page value.
	 */
	public void setGoodListMainNewReqDTO(GoodListMainNewReqDTO goodListMainNewReqDTO) {
		this.goodListMainNewReqDTO = goodListMainNewReqDTO;
	}

	public boolean isSpecialActivity() {
		return isSpecialActivity;
	}

	public void setSpecialActivity(boolean isSpecialActivity) {
		this.isSpecialActivity = isSpecialActivity;
	}

	public GoodListFilterResNewDTO getGoodListFilterResNewDTO() {
		return goodListFilterResNewDTO;
	}

	public void setGoodListFilterResNewDTO(
			GoodListFilterResNewDTO goodListFilterResNewDTO) {
		this.goodListFilterResNewDTO = goodListFilterResNewDTO;
	}
}
