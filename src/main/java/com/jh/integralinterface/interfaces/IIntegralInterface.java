/*
 * Entry points into the points component. Support checks, share results and register info come
 * back through callbacks, and the my-points page opens from a Context. hasNewPersonMes returns a
 * string directly. showIntegraltDialog returns an IIntegratDialog that the caller shows and
 * dismisses.
 */
package com.jh.integralinterface.interfaces;

import android.content.Context;

import com.jh.integralinterface.callback.IRegisterIntegratCallBack;
import com.jh.integralinterface.callback.ISharedCallBack;
import com.jh.integralinterface.callback.ItemSupportCallBack;
import com.jh.integralinterface.dto.IntegralSharedResp;

/**
 * 积分组件对外的入口。
 */
public interface IIntegralInterface {

	void isDivideByShare(ItemSupportCallBack cb);

	void isSupportByItemId(String itemId, ItemSupportCallBack cb);

	void startMyIntegralActivity(Context context);

	void sendIntegralForShareStore(Context context, ISharedCallBack<IntegralSharedResp> res);

	void getRegisterIntegratMsg(Context context, IRegisterIntegratCallBack call);

	IIntegratDialog showIntegraltDialog(Context context);

	String hasNewPersonMes(Context context, String userId);

	void updateNewPMesStatus(Context context, String userId);
}
