/*
 * Shows the store operations menu with four clickable rows and routes each tap to a screen for the
 * store set through setParameter. Two rows open StoreIntegralActivity and
 * StorePresentDetailActivity directly; the sign-in settings and payment detail rows look up an
 * implementation through ImplerControl and fall back to a short toast when none is found.
 * setParameter must run before any tap, because the four ids it stores are passed on as they are,
 * null included.
 */
package com.jh.integral.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.jh.component.getImpl.ImplerControl;
import com.jh.integral.R;
import com.jh.integral.activity.StoreIntegralActivity;
import com.jh.integral.activity.StorePresentDetailActivity;
import com.jh.integralinterface.interfaces.IStoreIntegralOperateFragment;
import com.jh.integralpayinterface.contants.IntegralPayContants;
import com.jh.integralpayinterface.interfaces.IIntegralPayInterface;
import com.jh.signininterface.contants.SignInContants;
import com.jh.signininterface.interfaces.ISignInInterface;

/**
 * 门店运营
 */
public class StoreIntegralOperateFragment extends IStoreIntegralOperateFragment implements OnClickListener{
	
	/**
	 * These four ids are written only by setParameter and read only in onClick.
	 */
	private String storeId;
	private String shopAppId;
	private String storeAppId;
	private String orgId;
	private RelativeLayout operate_sign_set;//积分签到设置
	private RelativeLayout operate_store_integral;//门店积分查询
	private RelativeLayout operate_pay_detail;//门店支付积分
	private RelativeLayout operate_present_detail;//门店提现明细
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}
	
	@SuppressLint("InflateParams")
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Inflating with a null root means the root's layout params are not resolved against a
		// parent; the InflateParams lint warning for that is suppressed above.
		View contentView = inflater.inflate(R.layout.fragment_inte_operte, null);
		operate_sign_set = (RelativeLayout) contentView.findViewById(R.id.operate_sign_set);
		operate_store_integral = (RelativeLayout) contentView.findViewById(R.id.operate_store_integral);
		operate_pay_detail = (RelativeLayout) contentView.findViewById(R.id.operate_pay_detail);
		operate_present_detail = (RelativeLayout) contentView.findViewById(R.id.operate_present_detail);
		// All four rows share this fragment as listener, so onClick tells them apart by view id.
		operate_sign_set.setOnClickListener(this);
		operate_store_integral.setOnClickListener(this);
		operate_pay_detail.setOnClickListener(this);
		operate_present_detail.setOnClickListener(this);
		return contentView;
	}
	
	
	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
	}
	
	@Override
	public void setParameter(String storeID, String storeAppID, String shopAppID, String appOrgID) {
		this.storeId = storeID;
		this.shopAppId = shopAppID;
		this.storeAppId = storeAppID;
		this.orgId = appOrgID;
	}
	
	@Override
	public void onClick(View v) {
		int id = v.getId();
		if (id == R.id.operate_sign_set) {
			// 积分签到设置
			ISignInInterface signSetInterface = (ISignInInterface) ImplerControl.getInstance().getImpl(SignInContants.SIGNINCONTANTS,
					"ISignInInterface", null);
			// A null result means no sign-in implementation is registered under that constant and
			// name, so the user only sees the toast.
			if(signSetInterface != null){
				// Passes storeId first, while the other three calls start with storeAppId and do
				// not all agree on where storeId and orgId go, so each call must keep its own
				// target's parameter order.
				signSetInterface.startStoreSignSetActivity(getActivity(), storeId, storeAppId, shopAppId, orgId);
			}else{
				Toast.makeText(getActivity(), "暂不支持此功能", Toast.LENGTH_SHORT).show();
			}
		} else if (id == R.id.operate_store_integral) {
			// 门店积分查询
			StoreIntegralActivity.startActivity(getActivity(), storeAppId, shopAppId, orgId,storeId);
		} else if (id == R.id.operate_pay_detail) {
			// 门店支付积分
			IIntegralPayInterface integralPayInterface = (IIntegralPayInterface) ImplerControl.getInstance().getImpl(IntegralPayContants.INTEGRALPAYCONTANTS,
					"IIntegralPayInterface", null);
			if(integralPayInterface != null){
				integralPayInterface.startStorePayDetailActivity(getActivity(), storeAppId, shopAppId, storeId,orgId);
			}else{
				Toast.makeText(getActivity(), "暂不支持此功能", Toast.LENGTH_SHORT).show();
			}
		} else if (id == R.id.operate_present_detail) {
			// 门店提现明细
			StorePresentDetailActivity.startActivity(getActivity(), storeAppId, shopAppId, storeId, orgId);
		} 
	}
}
