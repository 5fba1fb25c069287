/*
 * Implements the points module interface by passing each call on: the two support checks answer
 * true through the callback at once, the share-store and register-info calls queue a task on the
 * shared JHTaskExecutor so their callbacks fire later, the dialog call returns a new
 * IntegratDialog, and the new-person message calls go to local storage through a fresh
 * IntegralMesOperate. The class keeps no state, so calls need no order.
 */
package com.jh.integral.interfaces;

import android.content.Context;

import com.jh.app.taskcontrol.JHTaskExecutor;
import com.jh.common.app.application.AppSystem;
import com.jh.common.login.ILoginService;
import com.jh.integral.activity.MyIntegralActivity;
import com.jh.integral.db.IntegralMesOperate;
import com.jh.integral.entity.req.SubmitSendIntegralReq;
import com.jh.integral.task.GetMyIntergralRegisterTask;
import com.jh.integral.task.SubmitSendIntegralTask;
import com.jh.integral.view.IntegratDialog;
import com.jh.integralinterface.callback.IRegisterIntegratCallBack;
import com.jh.integralinterface.callback.ISharedCallBack;
import com.jh.integralinterface.callback.ItemSupportCallBack;
import com.jh.integralinterface.dto.IntegralSharedResp;
import com.jh.integralinterface.interfaces.IIntegralInterface;
import com.jh.integralinterface.interfaces.IIntegratDialog;

/**
 * 积分模块接口实现
 */
public class IntegralImpl implements IIntegralInterface {
	
	/**
	 * 始终回调支持
	 * @param cb
	 */
	@Override
	public void isDivideByShare(ItemSupportCallBack cb){
		// The callback runs on the caller's thread before this method returns, and no request is
		// made.
		cb.success(true);
	}
	
	
	/**
	 * 始终回调支持
	 */
	@Override
	public void isSupportByItemId(String itemId, ItemSupportCallBack cb) {
		cb.success(true);
	}
	
	
	
	/**
	 * 打开我的积分页面
	 */
	@Override
	public void startMyIntegralActivity(Context context) {
		MyIntegralActivity.startActivity(context);
	}
	
	
	
	/**
	 * 发送分享店铺积分
	 */
	@Override
	public void sendIntegralForShareStore(Context context,ISharedCallBack<IntegralSharedResp> res) {
		// The request is filled from the current app id and the last logged-in user, with userId
		// and subId both set to that same id; score type 28 is sent as given.
		SubmitSendIntegralReq req = new SubmitSendIntegralReq();
		req.setAppId(AppSystem.getInstance().getAppId());
		req.setUserId(ILoginService.getIntance().getLastUserId());
		req.setSubId(ILoginService.getIntance().getLastUserId());
		req.setScoreType(28);
		req.setGainAccount(ILoginService.getIntance().getAccount());//获得积分者帐号
		SubmitSendIntegralTask task = new SubmitSendIntegralTask(context,req ,res);
		// The task is only queued here, so res is called later, after this method has returned.
		JHTaskExecutor.getInstance().addTask(task);
	}


	/**
	 * 获取注册积分信息
	 */
	@Override
	public void getRegisterIntegratMsg(Context context,IRegisterIntegratCallBack call) {
		GetMyIntergralRegisterTask task  = new GetMyIntergralRegisterTask(context,call);
		JHTaskExecutor.getInstance().addTask(task);
	}


	@Override
	public IIntegratDialog showIntegraltDialog(Context context) {
		// Every call builds a new dialog, so two calls give two separate instances.
		return new IntegratDialog(context);
	}


	@Override
	public String hasNewPersonMes(Context context,String userId) {
		IntegralMesOperate dbOperate = new IntegralMesOperate();
		// The result is whatever string the database helper returns for this user; nothing is
		// parsed here.
		return dbOperate.hasNewPersonMessage(context,userId);
	}


	@Override
	public void updateNewPMesStatus(Context context, String userId) {
		IntegralMesOperate dbOperate = new IntegralMesOperate();
		dbOperate.updateNewPersonMessageStatus(context, userId);
	}

}
