/*
 * Backs the my-integral screen. initData fires two requests: the integral totals, handled by the
 * constructor callback, and the sign-in tasks. The available integral, withdrawable integral and
 * withdrawable money stored from the totals feed the transfer and withdrawal buttons, so those
 * buttons see zeros until the first successful totals reply. appSign reads the sign list kept in
 * signs by position and marks an item finished after a successful sign-in. The other click
 * handlers open screens, a web page or the main activity.
 */
package com.jh.integral.presenter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.jh.common.app.application.AddressConfig;
import com.jh.component.getImpl.ImplerControl;
import com.jh.eventControler.EventControler;
import com.jh.integral.R;
import com.jh.integral.activity.IntegralPresentActivity;
import com.jh.integral.activity.IntegralTransferActivity;
import com.jh.integral.activity.MyIntegralDetailActivity;
import com.jh.integral.activity.PresentDetailActivity;
import com.jh.integral.entity.callback.ICallBack;
import com.jh.integral.entity.dto.MyIntegralSign;
import com.jh.integral.entity.dto.MyIntegralSignDto;
import com.jh.integral.entity.resp.GetMyIntegralResp;
import com.jh.integral.entity.resp.GetMyIntergraltoSignInListResp;
import com.jh.integral.iv.IMyIntegral;
import com.jh.integral.model.MyIntegralM;
import com.jh.signininterface.callback.AppSignInResp;
import com.jh.signininterface.callback.ISignInCallBack;
import com.jh.signininterface.contants.SignInContants;
import com.jh.signininterface.interfaces.ISignInInterface;
import com.jh.webviewinterface.dto.JHWebViewData;
import com.jh.webviewinterface.interfaces.IStartJHWebViewActivity;
import com.jh.webviewinterface.jhwebviewconstants.JHWebviewConstants;
import com.jinher.PlacerTemplateInterface.event.GoHomeEvent;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

/**
 * 我的积分管理
 * 
 */
public class MyIntegralP {

	private Activity mContext;
	private IMyIntegral v;
	/**
	 * Items built from the sign-in reply, in reply order; appSign reads them by index.
	 */
	private List<MyIntegralSign> signs;
	private MyIntegralM m;
	// 可用积分
	private int availIntegral = 0;
	// 可提现积分
	private int extractIntegral = 0;
	// 可提现金额
	private int extractMoney = 0;

	public MyIntegralP(Activity context, IMyIntegral myIntegral) {
		this.mContext = context;
		this.v = myIntegral;
		this.signs = new ArrayList<MyIntegralSign>();
		m = new MyIntegralM(mContext, new ICallBack<GetMyIntegralResp>() {

			@Override
			public void success(GetMyIntegralResp obj) {
				if (obj.isIsSuccess()) {
					availIntegral = obj.getAvailIntegral();
					extractIntegral = obj.getExtractIntegral();
					extractMoney = obj.getExtractMoney();

					v.setData_LJJF(obj.getTotalIntegral());
					v.setData_LJTX(obj.getTotalExtract());
					v.setData_KYJF(obj.getAvailIntegral());
					v.setData_KTJF(obj.getExtractIntegral());
					v.setData_KTXJ(obj.getExtractMoney());
					int progress = 0;
					if (obj.getExtractIntegral() > 0) {
						// Percentage of the available integral that can be withdrawn, truncated:
						// 30 of 120 gives 25.
						progress = obj.getExtractIntegral() * 100 / obj.getAvailIntegral();
					}
					v.setCircleProgress(progress);
				}
				// Loading is cleared even when the reply reports failure, and the screen keeps its
				// old values.
				v.hidenLoadData();
			}

			@Override
			public void fail(String errMsg, boolean isNoNetWork) {
				v.hidenLoadData();
			}
		});
	}

	/**
	 * 初始化数据并显示
	 */
	public void initData() {
		// 加载并展示数据
		v.showLoadData();
		m.getData();
		m.getSignInfos(new ICallBack<GetMyIntergraltoSignInListResp>() {

			@SuppressWarnings("deprecation")
			@Override
			public void success(GetMyIntergraltoSignInListResp obj) {
				if (obj.isIsSuccess() && obj.getSignList().size() > 0) {
					// 设置签到项目
					for (MyIntegralSignDto dto : obj.getSignList()) {
						MyIntegralSign itme = new MyIntegralSign();
						itme.setCurDate(dto.getToDayDate());
						// A finished button (state 1) takes the finished text before the sign type
						// is looked at. Otherwise sign types 1 to 4 pick the text, and types 2 to
						// 4 insert the count. Any other type leaves the description unset.
						if (dto.getBtnState() == 1) {
							itme.setInteDes(mContext.getResources().getString(R.string.integral_myintegral_jf));
						}
						// 积分签到
						else if (dto.getSignState() == 1) {
							itme.setInteDes(mContext.getResources().getString(R.string.integral_myintegral_jf));
						}
						// 本应用签到
						else if (dto.getSignState() == 2) {
							itme.setInteDes(String.format(mContext.getResources().getString(R.string.integral_myintegral_itnedes_sapp),
									dto.getSunCount()));
						}
						// 上级签到
						else if (dto.getSignState() == 3) {
							itme.setInteDes(String.format(mContext.getResources().getString(R.string.integral_myintegral_itnedes_toboss),
									dto.getSunCount()));
						}
						// 共享签到
						else if (dto.getSignState() == 4) {
							itme.setInteDes(String.format(mContext.getResources().getString(R.string.integral_myintegral_itnedes_ss),
									dto.getSunCount()));
						}

						itme.setIntegral(dto.getSunInter());
						itme.setSignStatusDes(dto.getBtnTip());
						itme.setSignStatus(dto.getBtnState());
						// The default colour is swapped for the finished colour on state 1, the
						// same colour appSign sets after signing.
						int colorId = mContext.getResources().getColor(R.color.integral_myinte_zjf);
						if (dto.getBtnState() == 1) {
							colorId = mContext.getResources().getColor(R.color.integral_myinte_ywc);
						}
						itme.setSignStatusColor(colorId);
						itme.setSignType(dto.getSignState());
						itme.setSignTypeDes(dto.getDescribe());

						signs.add(itme);
					}
					// Nothing is shown when the list is empty or the reply is not successful, and
					// fail does nothing.
					v.setMakeDatas(signs);
				}
			}

			@Override
			public void fail(String errMsg, boolean isNoNetWork) {

			}
		});
	}

	/**
	 * Refreshes only the totals, not the sign list.
	 */
	public void getIntegralInfo() {
		v.showLoadData();
		m.getData();
	}

	/**
	 * 累计积分 点击
	 */
	public void onClick_LJJF() {
		MyIntegralDetailActivity.startActivity(mContext);
	}

	/**
	 * 积分转让 点击
	 */
	public void onClick_JFZR() {
		// Passes the available integral stored by the last successful totals reply, or 0 before
		// any.
		IntegralTransferActivity.startForResult(mContext, availIntegral, 0);
	}

	/**
	 * 积分提现
	 */
	public void onClikc_JFTX() {
		// extractMoney stays 0 until a successful totals reply, so early taps only show the toast.
		if (extractMoney > 0) {
			String sId = "00000000-0000-0000-0000-000000000000";
			// One id string fills all three id arguments.
			IntegralPresentActivity.startForResult(mContext, sId, sId, sId, extractIntegral, extractMoney, 0);
		} else {
			v.showToastMsg("您没有可提现的金额");
		}
	}

	/**
	 * 积分参拍
	 */
	public void onClikc_JFCT() {
		// The target class and its method are found by name at run time. Any of the six reflective
		// failures below prints a stack trace and shows the same not-supported toast.
		try {
			Class<?> cls = Class.forName("com.jh.live.impl.StartLiveImpl");
			Object invoker = cls.newInstance();
			if (invoker != null) {
				Method addMethod = cls.getMethod("startIntegralStoreActivity", Context.class);
				addMethod.invoke(invoker, mContext);
			}
		} catch (InstantiationException e) {
			e.printStackTrace();
			v.showToastMsg("暂不支持此功能");
		} catch (IllegalAccessException e) {
			e.printStackTrace();
			v.showToastMsg("暂不支持此功能");
		} catch (ClassNotFoundException e) {
			e.printStackTrace();
			v.showToastMsg("暂不支持此功能");
		} catch (NoSuchMethodException e) {
			e.printStackTrace();
			v.showToastMsg("暂不支持此功能");
		} catch (IllegalArgumentException e) {
			e.printStackTrace();
			v.showToastMsg("暂不支持此功能");
		} catch (InvocationTargetException e) {
			e.printStackTrace();
			v.showToastMsg("暂不支持此功能");
		}
	}

	/**
	 * 积分商城 点击
	 */
	public void onClikc_JFSC() {
		// The base address comes from the SignAddress configuration entry, and the bracketed list
		// is sent as literal text in jhParams.
		String url = AddressConfig.getInstance().getAddress("SignAddress") + "HMApp/MMyScore/IndexSun?jhParams="
				+ "[userId|sessionId|orgId|appId|changeOrg|curChangeOrg|account]&needLogin=1&jhWebView=1";
		IStartJHWebViewActivity implStart = (IStartJHWebViewActivity) ImplerControl.getInstance().getImpl(JHWebviewConstants.COMPONENTNAME,
				"IStartJHWebViewActivity", null);
		// Without a web view implementation nothing opens; only an error line is printed.
		if (implStart != null) {
			implStart.startJHWebViewActivity(mContext, new JHWebViewData(url, "我的积分"), false);
		} else {
			System.err.println("start jhwebactivity error");
		}
	}

	/**
	 * 提现明细 点击
	 */
	public void onClikc_TXMX() {
		PresentDetailActivity.startActivity(mContext);
	}

	/**
	 * 签到
	 * 
	 * 根据索引，做哪种签到
	 */
	public void appSign(final int pos) {
		// A finished item returns without a request; pos must be a valid index into signs.
		if (signs.get(pos).getSignStatus() == 1) {
			return;
		}

		// With no sign-in implementation the tap is ignored before any loading is shown.
		ISignInInterface signIn = (ISignInInterface) ImplerControl.getInstance().getImpl(SignInContants.SIGNINCONTANTS, "ISignInInterface",
				null);
		if (signIn == null) {
			return;
		}

		v.showLoadData();
		// The same sign-in call is made whatever the item's type; pos only chooses which item is
		// updated afterwards.
		signIn.appSingIn(mContext, new ISignInCallBack<AppSignInResp>() {

			@Override
			public void success(AppSignInResp obj) {
				if (obj.isIsSuccess()) {
					MyIntegralSign sign = signs.get(pos);
					sign.setSignStatusDes(mContext.getResources().getString(R.string.integral_myintegral_ywc));
					sign.setSignStatusColor(mContext.getResources().getColor(R.color.integral_myinte_ywc));
					// Updates the item locally instead of reloading the list, then redraws the
					// list.
					sign.setSignStatus(1);
					v.setMakeDatas(signs);
					// A non-empty error message on a successful reply is shown in a dialog.
					if (!TextUtils.isEmpty(obj.getErrorMessage())) {
						v.showInteDialog(obj.getErrorMessage());
					}
				}
				v.hidenLoadData();
			}

			@Override
			public void fail(String errMsg, boolean isNoNetWork) {
				v.hidenLoadData();
			}
		});
	}

	/**
	 * 分享商家
	 */
	public void shareStore() {
		SendEvent();
		gotoMainActivity();

	}
	
	/**分享app*/
	public void shareApp(){
		gotoMainActivity();
		
	}

	/**
	 * 去上级
	 */
	public void gotoBoss() {
		SendEvent();
		gotoMainActivity();
	}

	/**
	 * Posts a GoHomeEvent on the default event bus before navigating; shareApp skips this step.
	 */
	private void SendEvent() {
		GoHomeEvent event=new GoHomeEvent();
		EventControler.getDefault().post(event);
	}
	
	private void gotoMainActivity(){
		Class<?> clas = null;
		try {
			// The main activity is loaded by name; if the class is missing, a stack trace is
			// printed and nothing opens.
			clas = Class.forName("com.jh.placerTemplate.activity.MainActivity");
			Intent intent = new Intent();
			intent.setClass(mContext, clas);
			// FLAG_ACTIVITY_SINGLE_TOP reuses an instance already at the top of the task instead
			// of stacking another.
			intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
			mContext.startActivity(intent);
		} catch (ClassNotFoundException e) {
			e.printStackTrace();
		}
	}
	/**
	 * 单位转化
	 * 
	 * @param inte
	 * @return
	 */
	public String unitConversion(int inte) {
		String res;
		// Integer division drops the remainder: 123456789 gives "1亿+", 56789 gives "5万+", and 9999
		// stays "9999".
		if (inte > 99999999) {
			res = (inte / 100000000) + "亿+";
		} else if (inte > 9999) {
			res = (inte / 10000) + "万+";
		} else {
			res = inte + "";
		}
		return res;
	}
}
