/*
 * Fetches pre-sale data for the current app id through a queued network task. It posts the result,
 * marked successful or not, to the event handler that the owning view listens on.
 */
package com.jh.qgp.goodsactive.presale;

import android.content.Context;

import com.jh.app.taskcontrol.JHBaseTask;
import com.jh.common.app.application.AppSystem;
import com.jh.framework.base.BaseNetTask;
import com.jh.framework.interfaces.IGetDataCallBack;
import com.jh.qgp.base.BaseQGPViewController;
import com.jh.qgp.callback.IExtraCommonAction;
import com.jh.qgp.utils.HttpUtils;

/**
 * 预售组件的数据控制器
 */
public class PreSaleViewContoller extends BaseQGPViewController<PreSaleViewModel> implements IExtraCommonAction {
	public PreSaleViewContoller(Context context) {
		super(context);
	}

	@Override
	public void reLoadData() {
		
	}

    @Override
    public void getInitInfo(){
		JHBaseTask goodsTasknew = new BaseNetTask<String, PreSaleViewResDTO>(AppSystem.getInstance().getContext(), new IGetDataCallBack<PreSaleViewResDTO>(){
			@Override
			public void getDataSuccess(PreSaleViewResDTO result, String flag) {
				// Success needs a non-null result with at least one image; PreSaleView relies on
				// this when it reads images[0].
				if(result != null&& result.getImages() != null && result.getImages().length > 0){
					result.setSuccess(true);
					mEventHandler.post(result);
				}else{
					// A null body is replaced by an empty response, so the view still gets an
					// event and shows its fallback.
					if (result == null) {
						result = new PreSaleViewResDTO();
					}
					result.setSuccess(false);
					mEventHandler.post(result);
				}
			}

			@Override
			public void getDataFailed(String errmsg, String flag) {
				// On network failure a fresh response is posted without setting the success flag.
				mEventHandler.post(new PreSaleViewResDTO());
			}
		}, HttpUtils.getPreSaleComdtyInfo(AppSystem.getInstance().getAppId()),"获取拼团信息失败", PreSaleViewResDTO.class, false,true,false) {
			@Override
			public String initReqDto() {
				// The request body is empty; the request is defined by the URL built from the app
				// id.
				return "";
			}
		};
		addTask(goodsTasknew);

    }

}
