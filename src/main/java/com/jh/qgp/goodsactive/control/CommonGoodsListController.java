/*
 * Loads a common goods list and its filter options over the network, then hands the results to the
 * screen through posted events. Each load, paging or sort action asks the model for a request
 * built for one ActionModeEnum value and sends it through getDataInfo. Its callback stores the
 * reply in the model, records the mode and posts the one shared refreshDataEvent. getInitInfo also
 * starts the filter request, which posts commonGoodsFilterEvent on its own. initIntentData has to
 * run before any load, because the URLs depend on the common id and the special activity flag it
 * puts in the model.
 */
package com.jh.qgp.goodsactive.control;

import android.app.Activity;
import android.content.Context;

import com.jh.app.taskcontrol.JHBaseTask;
import com.jh.common.app.application.AppSystem;
import com.jh.framework.base.BaseNetTask;
import com.jh.framework.interfaces.IGetDataCallBack;
import com.jh.qgp.base.BaseQGPFragmentController;
import com.jh.qgp.callback.IExtraCommonAction;
import com.jh.qgp.callback.IOrderByGoodsListAction;
import com.jh.qgp.contacts.ActionModeEnum;
import com.jh.qgp.event.RefreshDataEvent;
import com.jh.qgp.goods.dto.category.AppNameResNewDTO;
import com.jh.qgp.goods.dto.common.GoodListFilterResNewDTO;
import com.jh.qgp.goods.dto.common.GoodListMainDTO;
import com.jh.qgp.goods.dto.common.GoodListMainNewReqDTO;
import com.jh.qgp.goods.dto.common.GoodListResNewDTO;
import com.jh.qgp.goods.task.GetWebDataTask;
import com.jh.qgp.goodsactive.dto.ComdtyListResultCDTO;
import com.jh.qgp.goodsactive.event.CommonGoodsFilterEvent;
import com.jh.qgp.goodsactive.interfaces.GoodsShowInterface;
import com.jh.qgp.goodsactive.model.CommonGoodsListModel;
import com.jh.qgp.utils.HttpUtils;
import com.jh.util.GsonUtil;

import java.util.List;

public class CommonGoodsListController extends
		BaseQGPFragmentController<CommonGoodsListModel> implements IOrderByGoodsListAction, IExtraCommonAction {
	
	public Context context;
	/**
	 * One event object is reused for every list response, and each callback overwrites its success
	 * flag, message and tag before posting it, so a later response changes the same object a
	 * listener already received.
	 */
	private RefreshDataEvent refreshDataEvent;

	private CommonGoodsFilterEvent commonGoodsFilterEvent;

	/**
	 * Set true after a filter reply with at least one shop and false after a failed filter
	 * request; a reply with no shops leaves it as it was.
	 */
	private boolean isLoadFilter = false;

	public CommonGoodsListController(Context context) {
		super(context);
		this.context = context;

		refreshDataEvent = new RefreshDataEvent();

		commonGoodsFilterEvent = new CommonGoodsFilterEvent();
	}

	public void reLoadData() {
		getDataInfo(mModel.getNewGoodListReqInfo(ActionModeEnum.RE_LOAD), ActionModeEnum.RE_LOAD);
	}

	/**
	 * Starts two independent requests, the list for INIT_LOAD and the filter options for the
	 * current app id, and their replies come back as separate events in whatever order the network
	 * delivers them.
	 */
	public void getInitInfo() {
		getDataInfo(mModel.getNewGoodListReqInfo(ActionModeEnum.INIT_LOAD), ActionModeEnum.INIT_LOAD);
		getFilterInfo(AppSystem.getInstance().getAppId());
	}

	@Override
	public void getInfoUp(Object object) {
		getDataInfo(mModel.getNewGoodListReqInfo(ActionModeEnum.UP_LOAD), ActionModeEnum.UP_LOAD);
	}

	@Override
	public void getInfoDown(Object object) {
		getDataInfo(mModel.getNewGoodListReqInfo(ActionModeEnum.DOWN_LOAD), ActionModeEnum.DOWN_LOAD);
	}

	private void getDataInfo2(final GoodListMainDTO goodListReqDTO, final ActionModeEnum mode) {
		JHBaseTask task = new GetWebDataTask(AppSystem.getInstance()
				.getContext(),
				new IGetDataCallBack<ComdtyListResultCDTO>() {
					@Override
					public void getDataSuccess(ComdtyListResultCDTO result,
							String flag) {
						if (null != result && null != result.getComdtyList()
								&& result.getComdtyList().size() > 0) {

							if (result.getComdtyList().size() >= 20) {
								refreshDataEvent
										.setErrorMsg(RefreshDataEvent.AUTO_DATA);
							} else {
								refreshDataEvent.setErrorMsg(null);
							}
							List<AppNameResNewDTO> appNameResNewDTOs = result.getAppInfoList();
							if(appNameResNewDTOs!=null&&appNameResNewDTOs.size()>0){
								mModel.setAppInfoList(result.getAppInfoList(), mode);
							}
							mModel.setGoodListResDTOs(result
									.getComdtyList());
						} else {
							refreshDataEvent
									.setErrorMsg(RefreshDataEvent.NO_DATA);
						}
						mModel.setMode(mode);
						refreshDataEvent.setSuccess(true);
						refreshDataEvent.setTag(mModel);
						mEventHandler.post(refreshDataEvent);
					}

					@Override
					public void getDataFailed(String errmsg, String flag) {
						mModel.setMode(mode);
						refreshDataEvent.setSuccess(false);
						refreshDataEvent.setErrorMsg(errmsg);
						refreshDataEvent.setTag(mModel);
						mEventHandler.post(refreshDataEvent);
					}
				},

				getGoodsListUrl(), "获取普通商品列表失败",
				ComdtyListResultCDTO.class, false, null,goodListReqDTO);
		addTask(task);
	}

	/**
	 * Every list action ends up here. On success the message carries the size outcome: 20 or more
	 * items sets AUTO_DATA, 1 to 19 items clears it, and no items sets NO_DATA, so a reply of 7
	 * items posts success with a null message. Only a non-empty reply reaches the model, so an
	 * empty page keeps the model's previous goods.
	 */
	private void getDataInfo(final GoodListMainNewReqDTO goodListReqDTO, final ActionModeEnum mode) {
		JHBaseTask task = new GetWebDataTask(AppSystem.getInstance()
				.getContext(),
				new IGetDataCallBack<GoodListResNewDTO>() {
					@Override
					public void getDataSuccess(GoodListResNewDTO result,
							String flag) {
						if (null != result && null != result.getItems()
								&& result.getItems().size() > 0) {

							if (result.getItems().size() >= 20) {
								refreshDataEvent
										.setErrorMsg(RefreshDataEvent.AUTO_DATA);
							} else {
								refreshDataEvent.setErrorMsg(null);
							}
							mModel.setGoodListResNewDTOs(result);
						} else {
							refreshDataEvent
									.setErrorMsg(RefreshDataEvent.NO_DATA);
						}
						// The mode is stored before posting on both paths so the listener can tell
						// which action this data or failure answers.
						mModel.setMode(mode);
						refreshDataEvent.setSuccess(true);
						refreshDataEvent.setTag(mModel);
						mEventHandler.post(refreshDataEvent);
					}

					@Override
					public void getDataFailed(String errmsg, String flag) {
						mModel.setMode(mode);
						refreshDataEvent.setSuccess(false);
						refreshDataEvent.setErrorMsg(errmsg);
						refreshDataEvent.setTag(mModel);
						mEventHandler.post(refreshDataEvent);
					}
				},

				getGoodsListNewUrl(goodListReqDTO), "获取普通商品列表失败",
				GoodListResNewDTO.class, false, true,null,goodListReqDTO);
		addTask(task);
	}

	/**
	 * Requests the filter options for the model's common id, with the app id added as a query
	 * parameter. A reply with no shops posts nothing at all, so the screen gets a filter event
	 * only for a non-empty result or a failure.
	 */
	private void getFilterInfo(String appId) {
		JHBaseTask goodsTasknew = new BaseNetTask<String, GoodListFilterResNewDTO>(
				AppSystem.getInstance().getContext(),
				new IGetDataCallBack<GoodListFilterResNewDTO>() {

					@Override
					public void getDataSuccess(GoodListFilterResNewDTO result, String flag) {
						if (null != result && result.getShops() != null && result.getShops().size() > 0) {
							commonGoodsFilterEvent.setErrorMsg(null);
							commonGoodsFilterEvent.setSuccess(true);
							commonGoodsFilterEvent.setTag(mModel);
							mModel.setGoodListFilterResNewDTO(result);
							mEventHandler.post(commonGoodsFilterEvent);
							isLoadFilter = true;
						}
					}

					@Override
					public void getDataFailed(String errmsg, String flag) {
						commonGoodsFilterEvent.setSuccess(false);
						commonGoodsFilterEvent.setErrorMsg(errmsg);
						commonGoodsFilterEvent.setTag(mModel);
						mEventHandler.post(commonGoodsFilterEvent);
						isLoadFilter = false;
					}
				}, HttpUtils.getCommoditiesFilterInfo(mModel.getCommonId())+"?appId="+appId,
				"获取普通商品筛选信息失败",
				GoodListFilterResNewDTO.class, false, true, false) {
			@Override
			public String initReqDto() {
				return "";
			}
		};

		addTask(goodsTasknew);
	}

	private String getGoodsListUrl() {
		if (mModel.isSpecialActivity()) {// 是专题活动
			return HttpUtils.getSpecialSubjectActivityListUrl();
		}
		return HttpUtils.getGoodsListUrl();
	}
	
	/***
	 * @Description: 获取获取商品列表地址
	 * @param goodListNewDto
	 * @return String
	 */
	private String getGoodsListNewUrl(GoodListMainNewReqDTO goodListNewDto) {
		// For a special activity the fixed special subject URL is used and the request DTO is not
		// appended; otherwise the DTO is turned into JSON and appended to the commodities URL for
		// the common id.
		if (mModel.isSpecialActivity()) {// 是专题活动
			return HttpUtils.getSpecialSubjectActivityListUrl();
		}
		return HttpUtils.getCommoditiesInfo(mModel.getCommonId())
				+ GsonUtil.jsonToString(GsonUtil.format(goodListNewDto));
	}

	/**
	 * 初始化传递数据
	 */
	public void initIntentData(Activity activity) {
		// Copies the name, id and special activity flag from the activity into the model; the URL
		// builders and getFilterInfo read the id and the flag, so this runs before the first load.
		String commonName = GoodsShowInterface.getCommonName(activity);
		mModel.setCommonName(commonName);
		String commonId = GoodsShowInterface.getCommonId(activity);
		mModel.setCommonId(commonId);
		boolean isSpecialActivity = GoodsShowInterface.getIsSpecialActivity(activity);
		mModel.setSpecialActivity(isSpecialActivity);
	}

	@Override
	public void NorSort(Object event) {
		// Each sort action reloads the list with the model's request for its own mode: NOR_LOAD
		// here, SALE_LOAD for salesSort, ASC_LOAD for priceSort, DESC_LOAD for priceDescSort and
		// FILTER for moreChooseSort.
		getDataInfo(mModel.getNewGoodListReqInfo(ActionModeEnum.NOR_LOAD), ActionModeEnum.NOR_LOAD);
	}

	@Override
	public void salesSort() {
		getDataInfo(mModel.getNewGoodListReqInfo(ActionModeEnum.SALE_LOAD), ActionModeEnum.SALE_LOAD);
	}

	@Override
	public void priceSort() {
		getDataInfo(mModel.getNewGoodListReqInfo(ActionModeEnum.ASC_LOAD), ActionModeEnum.ASC_LOAD);
	}

	public void priceDescSort() {
		getDataInfo(mModel.getNewGoodListReqInfo(ActionModeEnum.DESC_LOAD), ActionModeEnum.DESC_LOAD);
	}

	@Override
	public void moreChooseSort() {
		getDataInfo(mModel.getNewGoodListReqInfo(ActionModeEnum.FILTER), ActionModeEnum.FILTER);
	}
}
