/*
 * Builds paged coupon-centre requests and keeps every coupon loaded so far. A caller first asks
 * getReqDTO for a request, which moves pageIndex according to the action mode. It then hands the
 * returned list to setLiveListData, which either replaces or appends the coupons and recomputes
 * isHasMore. If a load fails, setPageIndexByFailed steps the page back so the next request asks
 * for the same page again, and setCouponGetSuccess marks a claimed coupon inside the held list.
 */
package com.jh.qgp.goodsactive.coupon.model;

import com.jh.common.app.application.AppSystem;
import com.jh.common.bean.ContextDTO;
import com.jh.qgp.base.BaseQGPModel;
import com.jh.qgp.contacts.ActionModeEnum;
import com.jh.qgp.goodsactive.coupon.dto.CouponTemplateUsableRequestDTO;
import com.jh.qgp.goodsactive.coupon.dto.GoodsCouponCenterReqDTO;
import com.jh.qgp.goodsactive.coupon.dto.GoodsCouponCenterResDTO;
import com.jh.qgp.utils.DataUtils;

import java.util.ArrayList;
import java.util.List;

public class GoodsCouponCenterModel extends BaseQGPModel {
    /**
     * Holds the coupons from all pages loaded so far; it is created in the constructor, so it is
     * never null, and getLiveListInfo returns this same list instance.
     */
    private List<GoodsCouponCenterResDTO> couponList;
    private boolean isHasMore;
    private static final int PER_PAGE_SIZE = 20;
    private int pageIndex;

    public GoodsCouponCenterModel(){
        couponList = new ArrayList<GoodsCouponCenterResDTO>();
        pageIndex = 0;
    }

    public GoodsCouponCenterReqDTO getReqDTO(ActionModeEnum actionMode){
        GoodsCouponCenterReqDTO reqDTO  = new GoodsCouponCenterReqDTO();
        reqDTO.setCentre(true);
        CouponTemplateUsableRequestDTO Condition = new CouponTemplateUsableRequestDTO();
        List<String> appList = new ArrayList<String>();
        // The home shop id wins whenever it is set; otherwise the app's own id becomes the only
        // entry in the app list.
        appList.add(null == getHomeShopId() ? AppSystem.getInstance().getAppId() : getHomeShopId());
        Condition.setAppList(appList);
        Condition.setUserId(ContextDTO.getCurrentUserId());
        Condition.setUseCenter("1");
        Condition.setPageSize(PER_PAGE_SIZE);
        // Initial load, reload and pull-up all restart at page 0; any other mode asks for the next
        // page, so three more-loads after an initial load request pages 1, 2 and 3.
        if (actionMode == ActionModeEnum.INIT_LOAD || actionMode.equals(ActionModeEnum.RE_LOAD)) {
            pageIndex = 0;
        } else if (actionMode.equals(ActionModeEnum.UP_LOAD)) {
            pageIndex = 0;
        } else {
            pageIndex = pageIndex + 1;
        }
        Condition.setCurrentPage(pageIndex);

        reqDTO.setCondition(Condition);
        return reqDTO;
    }

    public void setLiveListData(ActionModeEnum actionMode, List<GoodsCouponCenterResDTO> result){
        // The same three modes that reset the page also drop the old coupons, so their page-0
        // result replaces the list instead of being appended to it.
        if (actionMode == ActionModeEnum.INIT_LOAD || actionMode.equals(ActionModeEnum.RE_LOAD) || actionMode.equals(ActionModeEnum.UP_LOAD)) {
            couponList.clear();
        }
        couponList.addAll(result);

        // A short page ends paging: with PER_PAGE_SIZE 20, a result of 20 keeps isHasMore true and
        // a result of 7 sets it false, so a total that is an exact multiple of 20 needs one
        // further, empty page to stop.
        if (result.size() < PER_PAGE_SIZE) {
            isHasMore = false;
        } else {
            isHasMore = true;
        }
    }

    public boolean isHasData() {
        if (DataUtils.isListEmpty(couponList)) {
            return false;
        } else {
            return true;
        }
    }

    public boolean isHasMore() {
        return isHasMore;
    }

    public void setHasMore(boolean isHasMore) {
        this.isHasMore = isHasMore;
    }

    public List<GoodsCouponCenterResDTO> getLiveListInfo(){
        return couponList;
    }

    /**
     * Undoes the increment made by getReqDTO so that a retry asks for the same page again; the
     * clamp keeps the index at 0 or above.
     */
    public void setPageIndexByFailed() {
        this.pageIndex--;
        if (pageIndex < 0) {
            pageIndex = 0;
        }
    }

    public void setCouponGetSuccess(GoodsCouponCenterResDTO couponDto) {
        if (DataUtils.isListEmpty(couponList)) {
            return;
        }
        // Matches coupons by id and marks only the first match as drawn.
        for (GoodsCouponCenterResDTO dto : couponList) {
            if (dto.getId().equals(couponDto.getId())) {
                dto.setIsDraw(true);
                break;
            }
        }
    }
}
