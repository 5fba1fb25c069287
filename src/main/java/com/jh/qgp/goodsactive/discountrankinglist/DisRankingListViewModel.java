/*
 * Holds the ranking data fetched by the view controller and builds its request. The controller
 * stores each response with setDiscountRankingNewResDTO, and the getters hand back the commodity
 * list, titles and image. An older HotRecommendListResDTO slot is kept separately and is filled
 * only through setHotRecommendInfo.
 */
package com.jh.qgp.goodsactive.discountrankinglist;

import com.jh.common.app.application.AppSystem;
import com.jh.qgp.base.BaseQGPModel;

import java.util.List;

/**
 * 优惠排行榜页数据
 */
public class DisRankingListViewModel extends BaseQGPModel{
    private HotRecommendListResDTO hotRecommendList;
    private DiscountRankingNewResDTO discountRankingNewResDTO;

    public DiscountRankingNewResDTO getDiscountRankingNewResDTO() {
        return discountRankingNewResDTO;
    }

    public void setDiscountRankingNewResDTO(DiscountRankingNewResDTO discountRankingNewResDTO) {
        this.discountRankingNewResDTO = discountRankingNewResDTO;
    }

    /**
     * 获取优惠排行榜列表RequestDTO
     *
     * @return
     */
    public HotRecommendListReqDTO getHomeReqDTO(int Num) {
        // Always uses AppSystem's app id rather than getAppId, so the home shop id never reaches
        // this request; Num becomes the limit unchanged.
        HotRecommendListReqDTO reqDTO = new HotRecommendListReqDTO();
        reqDTO.setAppid(AppSystem.getInstance().getAppId());
        reqDTO.setLimit(Num);
        return reqDTO;
    }
    /**
     * 获取热销推荐列表
     *
     */
    public List<HotRecommendListResDTO.ComdtyDTO> getHotRecommendList() {
        // Returns null rather than an empty list before any data is set, so callers must check for
        // null.
        if (hotRecommendList != null) {
            return hotRecommendList.getComdtyList();
        }
        return null;
    }

    /**
     * 设置热销推荐信息
     *
     * @param hotRec
     */
    public void setHotRecommendInfo(HotRecommendListResDTO hotRec) {
        hotRecommendList = hotRec;
    }

    /**
     * 获取热销推荐列表标题名称
     *
     * @return
     */
    public String getTitleName() {
        // Dereferences hotRecommendList directly; call only after setHotRecommendInfo has stored a
        // non-null value.
        return hotRecommendList.getMainTitle();
    }

    /**
     * 获取热销推荐列表副标题名称
     *
     * @return
     */
    public String getSecTitleName() {
        return hotRecommendList.getTitleSec();
    }

    /**
     * 获取热销排行榜列表标题名称
     *
     * @return
     */
    public String getNewTitleName() {
        // Like the other title and image getters below, this needs a non-null response to have
        // been stored first, or it throws NullPointerException.
        return discountRankingNewResDTO.getMainTitle();
    }

    /**
     * 获取热销排行榜列表副标题名称
     *
     * @return
     */
    public String getNewSecTitleName() {
        return discountRankingNewResDTO.getTitleSec();
    }

    /**
     * 获取热销排行榜列表广告图
     *
     * @return
     */
    public String getAdvImg() {
        return discountRankingNewResDTO.getAdvImg();
    }


    /**
     * 获取热销排行榜列表广告图
     *
     * @return
     */
    public String getNewAdvImg() {
        // Returns the same field as getAdvImg.
        return discountRankingNewResDTO.getAdvImg();
    }

    /**
     * 获取商家的AppId
     * @return
     */
    public String getAppId() {
        // Example: with a null home shop id the app's own id from AppSystem is returned; any
        // non-null home shop id is returned as is.
        return (null == getHomeShopId()) ? AppSystem.getInstance().getAppId() : getHomeShopId();
    }

    /**
     * 获取排行榜列表
     *
     * @return
     */
    public List<DiscountRankingNewResDTO.CommoditiesBean> getNewHotRecommendList() {
        // Null before the first response is stored; callers must check before building an adapter
        // from it.
        if (discountRankingNewResDTO != null) {
            return discountRankingNewResDTO.getCommodities();
        }
        return null;
    }


}
