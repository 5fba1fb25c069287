/*
 * Controller behind the coupon center. It builds paged list requests from the model and sends draw
 * requests for single coupons. Both update the model on success and post a GoodsCouponCenterEvent
 * tagged with the model on the bus. The activity reacts to that event.
 */
package com.jh.qgp.goodsactive.coupon.control;

import android.content.Context;

import com.jh.common.app.application.AppSystem;
import com.jh.common.bean.ContextDTO;
import com.jh.framework.base.BaseNetTask;
import com.jh.framework.interfaces.IGetDataCallBack;
import com.jh.qgp.base.BaseQGPActivityController;
import com.jh.qgp.contacts.ActionModeEnum;
import com.jh.qgp.goodsactive.coupon.dto.CouponDrawReqDTO;
import com.jh.qgp.goodsactive.coupon.dto.CouponDrawResDTO;
import com.jh.qgp.goodsactive.coupon.dto.GoodsCouponCenterReqDTO;
import com.jh.qgp.goodsactive.coupon.dto.GoodsCouponCenterResDTO;
import com.jh.qgp.goodsactive.coupon.event.GoodsCouponCenterEvent;
import com.jh.qgp.goodsactive.coupon.model.GoodsCouponCenterModel;
import com.jh.qgp.utils.HttpUtils;

import java.util.List;

/**
 * 领券中心 C：分页取券，领券。
 */
public class GoodsCouponCenterController extends BaseQGPActivityController<GoodsCouponCenterModel> {

	public GoodsCouponCenterController(Context context) {
		super(context);
	}

	public void getCouponList(final ActionModeEnum mode) {
		// The request is taken from the model for the given mode before the task is queued, and
		// initReqDto returns that same object.
		final GoodsCouponCenterReqDTO req = mModel.getReqDTO(mode);
		addTask(new BaseNetTask<GoodsCouponCenterReqDTO, List<GoodsCouponCenterResDTO>>(AppSystem.getInstance().getContext(),
				new IGetDataCallBack<List<GoodsCouponCenterResDTO>>() {
					@Override
					public void getDataSuccess(List<GoodsCouponCenterResDTO> result, String flag) {
						// A null list goes through getDataFailed, so it also rolls back the page
						// and posts a failure.
						if (result == null) {
							getDataFailed("获取优惠券失败", flag);
							return;
						}
						// The mode tells the model whether to replace or extend the list.
						mModel.setLiveListData(mode, result);
						mEventHandler.post(new GoodsCouponCenterEvent(mModel, null, true, null));
					}

					@Override
					public void getDataFailed(String errmsg, String flag) {
						// Undoes the page step taken for this request, so the next load asks for
						// the same page again.
						mModel.setPageIndexByFailed();
						mEventHandler.post(new GoodsCouponCenterEvent(mModel, null, false, errmsg));
					}
				}, HttpUtils.getCouponCenterUrl(), "获取优惠券失败", GoodsCouponCenterResDTO.class, true, true, false) {
			@Override
			public GoodsCouponCenterReqDTO initReqDto() {
				return req;
			}
		});
	}

	public void drawCoupon(final GoodsCouponCenterResDTO coupon) {
		// Built with the current user id at tap time.
		final CouponDrawReqDTO req = new CouponDrawReqDTO(coupon.getId(), ContextDTO.getCurrentUserId());
		addTask(new BaseNetTask<CouponDrawReqDTO, CouponDrawResDTO>(AppSystem.getInstance().getContext(),
				new IGetDataCallBack<CouponDrawResDTO>() {
					@Override
					public void getDataSuccess(CouponDrawResDTO result, String flag) {
						// Counts as success only with a non-null result whose IsSuccess is true; a
						// null result sends the fixed message "领取失败".
						boolean ok = result != null && result.isIsSuccess();
						if (ok) {
							// Marks the coupon as drawn only when the draw succeeded, so a failed
							// draw can be tried again.
							mModel.setCouponGetSuccess(coupon);
						}
						mEventHandler.post(new GoodsCouponCenterEvent(mModel, coupon, ok,
								result == null ? "领取失败" : result.getMessage()));
					}

					@Override
					public void getDataFailed(String errmsg, String flag) {
						mEventHandler.post(new GoodsCouponCenterEvent(mModel, coupon, false, errmsg));
					}
				}, HttpUtils.getDrawCouponUrl(), "领取失败", CouponDrawResDTO.class, false, true, false) {
			@Override
			public CouponDrawReqDTO initReqDto() {
				return req;
			}
		});
	}
}
