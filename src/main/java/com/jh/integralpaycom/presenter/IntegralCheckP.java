/*
 * Drives a checkout screen where a customer may pay part of an amount with points. initData loads
 * the store's limits, the customer's points and the on/off flags into fields. cMoneyChange and
 * openIntegralPay use those fields to work out the deduction, the points spent and the cash due.
 * submitPayInfo sends the last computed values and opens the returned Alipay page. initData must
 * finish before the other methods give meaningful numbers, and cMoneyChange must run before
 * openIntegralPay, which reuses the deduction it stores.
 */
package com.jh.integralpaycom.presenter;

import android.annotation.SuppressLint;
import android.content.Context;

import com.jh.integralpaycom.activity.AliPayH5Activity;
import com.jh.integralpaycom.entity.callback.ICallBack;
import com.jh.integralpaycom.entity.resp.GetCustomerAlipayInfoResp;
import com.jh.integralpaycom.entity.resp.SubMitIntegralCheckResp;
import com.jh.integralpaycom.iv.IIntegralCheck;
import com.jh.integralpaycom.model.IntegralCheckM;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Random;

/**
 * 积分校验presenter
 */
public class IntegralCheckP {

	/** V接口 */
	private IIntegralCheck IV;
	/** M */
	private IntegralCheckM M;

	/** 是否使用积分支付 */
	private boolean isUserIntePay;
	/** 消费金额 */
	private float consumeMoney;
	/** 使用积分抵扣金额 */
	private int dInteMoney = 0;
	/** 实际支付金额 */
	private float payMoney;
	/** 实际支付积分 */
	private int payIntegral;
	/** 比率 */
	private float ratio;
	/** 消费金额 */
	private int cMoney;
	/** 可抵扣金额 */
	private int dMoney;
	/** 我的积分 */
	private int myIntegral;
	/** 是否开启积分支付 */
	private int openIntegralPay;
	/** 是否开启支付宝支付 */
	private int openAliPay;
	/**
	 * Kept for starting AliPayH5Activity after a successful submit.
	 */
	private Context mContext;

	public IntegralCheckP(Context mContext, IIntegralCheck iv, String storeAppId,
			String shopAppId, String storeid) {
		IV = iv;
		M = new IntegralCheckM(mContext, storeAppId, shopAppId, storeid);
		this.mContext = mContext;
	}

	/**
	 * 初始化数据
	 */
	public void initData() {
		IV.showLoadData("初始化中...");
		M.getIntegralInfo(new ICallBack<GetCustomerAlipayInfoResp>() {

			@Override
			public void success(GetCustomerAlipayInfoResp obj) {
				if (obj.isIsSuccess()) {
					// 设置基本信息
					cMoney = obj.getSaleMoney();
					dMoney = obj.getUseIntegralMoney();
					myIntegral = obj.getMyIntegral();
					ratio = obj.getRatio();
					openIntegralPay = obj.getIsIntegralPay();
					openAliPay = obj.getIsAliPay();

					IV.setIntegralInfo("" + myIntegral, "0");
					// Only a flag value of 1 enables the pay button or the points switch; any
					// other value disables it.
					IV.setPayEnable(openAliPay == 1 ? true : false);
					IV.setSwithcEnable(openIntegralPay == 1 ? true : false);
				} else {
					// 不支持页面展示任何信息
					IV.setIntegralInfo("0", "0");
					IV.setPayEnable(false);
					IV.setSwithcEnable(false);
				}
				IV.hidenLoadData();
			}

			@Override
			public void fail(String errMsg, boolean isNoNetWork) {
				// 不支持页面展示任何信息
				IV.setIntegralInfo("0", "0");
				IV.setPayEnable(false);
				IV.setSwithcEnable(false);
				IV.hidenLoadData();
			}
		});
	}

	/**
	 * 消费金额改变触发逻辑
	 */
	public void cMoneyChange(float money) {
		consumeMoney = money;
		if (openIntegralPay == 1) {
			// 抵扣金额；没有设置消费金额时不抵扣
			int dm = cMoney > 0 ? ((int) (consumeMoney) / cMoney) * dMoney : 0;
			// Caps the deduction at what the customer's points are worth; with 30 points and a
			// ratio of 0.5 the cap is 15, so the 20 above becomes 15.
			int m = (int) (myIntegral * ratio);
			if (dm >= m) {
				dm = m;
			}
			dInteMoney = dm;
			// Continuing the example, with the switch on the customer spends 15 / 0.5 = 30 points
			// and pays 250.5 - 15 = 235.5 in cash; with it off no points are used and the full
			// amount is due.
			if (isUserIntePay) {
				payIntegral = (int) (dInteMoney / ratio);
				payMoney = consumeMoney - dInteMoney;
			} else {
				payIntegral = 0;
				payMoney = consumeMoney;
			}
			// The deduction shown is the possible one, shown even when the switch is off.
			IV.setIntegralInfo("" + myIntegral, "" + dInteMoney);
			IV.setPayMoney("" + payMoney);
		} else {
			// When the store has not enabled points payment, nothing is deducted and the full
			// amount is due.
			payIntegral = 0;
			payMoney = consumeMoney;
			IV.setIntegralInfo("" + myIntegral, "0");
			IV.setPayMoney("" + money);
		}
	}

	/**
	 * 提交服务器
	 */
	@SuppressLint("SimpleDateFormat")
	public void submitPayInfo() {
		IV.showLoadData("支付提交中...");
		// The payment id is the current time as yyyyMMddHHmmss followed by four random digits,
		// each from 0 to 8, which gives an 18-character id.
		Date date = new Date();
		SimpleDateFormat format = new SimpleDateFormat("yyyyMMddHHmmss");
		String payId = format.format(date);
		Random rand = new Random();
		for (int i = 0; i < 4; i++) {
			payId += rand.nextInt(9);
		}
		// Sends whatever values the latest cMoneyChange or openIntegralPay call left in the
		// fields.
		M.submitData("" + payIntegral, "" + consumeMoney, payId, "" + payMoney,
				new ICallBack<SubMitIntegralCheckResp>() {

					@Override
					public void success(SubMitIntegralCheckResp obj) {
						IV.hidenLoadData();
						if (obj.isIsSuccess()) {
							// 提交成功，调起支付宝
							String aliPayUrl = obj.getAliPayUrl();
							AliPayH5Activity.startActivity(mContext,
									aliPayUrl, "");
						} else {
							IV.showToastMes("提交失败");
						}
					}

					@Override
					public void fail(String errMsg, boolean isNoNetWork) {
						IV.hidenLoadData();
						IV.showToastMes("提交失败");
					}
				});
	}

	/**
	 * 开启积分支付 调用 1 不调用 0
	 */
	public void openIntegralPay(boolean b) {
		// Reuses dInteMoney from the last cMoneyChange, so the deduction is not recomputed here;
		// only the cash due and the points spent follow the new switch state.
		isUserIntePay = b;
		if (openIntegralPay == 1) {
			if (isUserIntePay) {
				payMoney = consumeMoney - dInteMoney;
				payIntegral = (int) (dInteMoney / ratio);
				IV.setPayMoney("" + payMoney);
			} else {
				payIntegral = 0;
				payMoney = consumeMoney;
				IV.setPayMoney("" + consumeMoney);
			}
		} else {
			payIntegral = 0;
			payMoney = consumeMoney;
			IV.setPayMoney("" + consumeMoney);
		}
	}
}
