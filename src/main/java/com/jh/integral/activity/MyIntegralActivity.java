/*
 * Drives the points summary screen. onCreate builds an empty list and its adapter, binds every
 * view, then creates p with this class as its view and calls p.initData(). Results come back
 * through the IMyIntegral setters. These format the totals into the text views, set the ring's
 * progress and fill the list of earning tasks. Clicks on the six operation rows, taps on list
 * items and the state view's retries are all passed to p, so this class adds only formatting and
 * view switching of its own.
 */
package com.jh.integral.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jh.common.collect.BaseCollectActivity;
import com.jh.common.dialog.ProgressDialog;
import com.jh.integral.R;
import com.jh.integral.adapter.MakeIntegralAdapter;
import com.jh.integral.entity.dto.MyIntegralSign;
import com.jh.integral.interfaces.IOnStateViewRefresh;
import com.jh.integral.interfaces.IntegralImpl;
import com.jh.integral.iv.IMyIntegral;
import com.jh.integral.presenter.MyIntegralP;
import com.jh.integral.view.ListViewForScrollView;
import com.jh.integral.view.StoreStateView;
import com.jh.integral.view.integralcircleview;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class MyIntegralActivity extends BaseCollectActivity implements
		IMyIntegral, View.OnClickListener, AdapterView.OnItemClickListener, IOnStateViewRefresh{

	private MyIntegralP p;
	
	private TextView tv_title;
	/**
	 * 累计获得的积分
	 */
	private TextView myintegral_ljjf;
	/**
	 * 累计提现
	 */
	private TextView myintegral_ljtx;
	/**
	 * 当前可用的积分
	 */
	private TextView myintegral_kyjf;
	/**
	 * 当前可提的积分
	 */
	private TextView myintegral_ktjf;
	/**
	 * 当前可提现
	 */
	private TextView myintegral_ktxj;
	/**
	 * 累计获得积分列表
	 */
	private LinearLayout myintegral_operate_ljjf;
	/**
	 * 积分转让列表
	 */
	private LinearLayout myintegral_operate_jfzr;
	/**
	 * 积分提现列表
	 */
	private LinearLayout myintegral_operate_jftx;
	/**
	 * 积分吃喝玩乐列表
	 */
	private LinearLayout myintegral_operate_jfct;
	/**
	 * 积分购物列表
	 */
	private LinearLayout myintegral_operate_jfsc;
	
	/**
	 * 提现明细
	 */
	private LinearLayout myintegral_operate_txmx;
	/**
	 * 制造积分的listview
	 */
	private ListViewForScrollView myinte_makeintegral;
	
	/**
	 * 圆环
	 */
	private integralcircleview circleView;

	/**
	 * 制造积分的对象
	 */
	private MakeIntegralAdapter adapter;

	/**
	 * 等待提示
	 */
	private ProgressDialog mProgressDialog;
	
	/**
	 * Shared with the adapter, which was built on this instance. It is only ever cleared and
	 * refilled, never reassigned, or the adapter would keep showing the old list.
	 */
	private List<MyIntegralSign> makeDatas;
	
	/**
	 * 一些状态显示的页面
	 */
	private StoreStateView sv_state;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_inte_myintegral);
		// The list and adapter must exist before initView, because initView attaches the adapter
		// to the list view.
		makeDatas = new ArrayList<MyIntegralSign>();
		adapter =new MakeIntegralAdapter(this,makeDatas);
		initView();
		// p is created only after initView, so every view that the setters write to is already
		// bound when p.initData() runs.
		p = new MyIntegralP(this, this);
		p.initData();
	}

	private void initView() {
		mProgressDialog = new ProgressDialog(this, getString(R.string.progress_is_loading), true);
		tv_title = (TextView) findViewById(R.id.tv_title);
		tv_title.setText(getResources().getString(R.string.integral_myintegral_title));
		ImageView returnBtn = (ImageView) findViewById(R.id.iv_return);
		returnBtn.setOnClickListener(this);
		circleView = (integralcircleview) findViewById(R.id.inte_circleview);
		myintegral_ljjf = (TextView) findViewById(R.id.myintegral_ljjf);
		myintegral_ljtx = (TextView) findViewById(R.id.myintegral_ljtx);
		myintegral_kyjf = (TextView) findViewById(R.id.myintegral_kyjf);
		myintegral_ktjf = (TextView) findViewById(R.id.myintegral_ktjf);
		myintegral_ktxj = (TextView) findViewById(R.id.myintegral_ktxj);
		myintegral_operate_ljjf = (LinearLayout) findViewById(R.id.myintegral_operate_ljjf);
		myintegral_operate_jfzr = (LinearLayout) findViewById(R.id.myintegral_operate_jfzr);
		myintegral_operate_jftx = (LinearLayout) findViewById(R.id.myintegral_operate_jftx);
		myintegral_operate_jfct = (LinearLayout) findViewById(R.id.myintegral_operate_jfct);
		myintegral_operate_jfsc = (LinearLayout) findViewById(R.id.myintegral_operate_jfsc);
		myintegral_operate_txmx = (LinearLayout) findViewById(R.id.myintegral_operate_txmx);

		myinte_makeintegral = (ListViewForScrollView) findViewById(R.id.myinte_makeintegral);
		myinte_makeintegral.setAdapter(adapter);
		myinte_makeintegral.setOnItemClickListener(this);
		
		sv_state = (StoreStateView) findViewById(R.id.sv_state);
		// The state view starts hidden and is shown only by setMakeDatas when no rows come back.
		// It is registered with this class so that its retries reach refreshForNoData and
		// refreshForNoNetWork.
		sv_state.setVisibility(View.GONE);
		sv_state.setOnStateViewRefresh(this);

		myintegral_operate_ljjf.setOnClickListener(this);
		myintegral_operate_jfzr.setOnClickListener(this);
		myintegral_operate_jftx.setOnClickListener(this);
		myintegral_operate_jfct.setOnClickListener(this);
		myintegral_operate_jfsc.setOnClickListener(this);
		myintegral_operate_txmx.setOnClickListener(this);
		

		
	}

	/**
	 * 跳转到本Activity的方法
	 */
	public static void startActivity(Context context) {
		// The intent carries no extras and no new-task flag, so context should be an Activity.
		Intent intent = new Intent(context, MyIntegralActivity.class);
		context.startActivity(intent);
	}

	@Override
	public void showLoadData() {
		// This overwrites the message given in initView. The refresh methods show the dialog with
		// whatever message it last had.
		mProgressDialog.setMessage("数据获取中...");
		mProgressDialog.show();
	}

	@Override
	public void hidenLoadData() {
		mProgressDialog.dismiss();
	}

	@Override
	public void setData_LJJF(int data) {
		// The point totals go through setIntegral for unit scaling, unlike the cash values below.
		myintegral_ljjf.setText(setIntegral(data));
	}

	@Override
	public void setData_LJTX(int data) {
		// The cash total is the raw int followed by 元, with no scaling.
		myintegral_ljtx.setText(data + "元");
	}

	@Override
	public void setData_KYJF(int data) {
		myintegral_kyjf.setText(setIntegral(data));
	}

	@Override
	public void setData_KTJF(int data) {
		myintegral_ktjf.setText(setIntegral(data));
	}

	@Override
	public void setData_KTXJ(int data) {
		// Shown as a bare number, with no unit and no scaling.
		myintegral_ktxj.setText(data + "");
	}

	/**
	 * 设置积分的显示
	 */
	private String setIntegral(int integral) {
		String data;
		// The unit is chosen by size. For example, 250000000 / 100000000 = 2 gives "2亿+分", and the
		// integer division drops the remainder.
		if (integral >= 100000000) {
			int yi = integral / 100000000;
			data = yi + "亿+分";
		} else if (integral >= 10000) {
			// Values from 10000 up to 99999999 are divided by 10000 and formatted to two decimals.
			// For example, 123456 becomes 12.3456f and shows as "12.35万分". Below 10000, including
			// negative values, the plain number is used, so 9999 shows as "9999分".
			float inte = (float) integral / 10000;
			DecimalFormat fnum = new DecimalFormat("##0.00");
			data = fnum.format(inte) + "万分";
		} else {
			data = integral + "分";
		}
		return data;
	}

	@Override
	public void onClick(View v) {
		// Each operation row maps to one p call. The return icon closes the screen, and any other
		// id does nothing.
		if (v.getId() == R.id.myintegral_operate_ljjf) {
			p.onClick_LJJF();
		} else if (v.getId() == R.id.myintegral_operate_jfzr) {
			p.onClick_JFZR();
		} else if (v.getId() == R.id.myintegral_operate_jftx) {
			p.onClikc_JFTX();
		} else if (v.getId() == R.id.myintegral_operate_jfct) {
			p.onClikc_JFCT();
		} else if (v.getId() == R.id.myintegral_operate_jfsc) {
			p.onClikc_JFSC();
		} else if (v.getId() == R.id.myintegral_operate_txmx) {
			p.onClikc_TXMX();
		} else if (v.getId() == R.id.iv_return) {
			finish();
		}
	}


	@Override
	public void setMakeDatas(List<MyIntegralSign> datas) {
		// The list is cleared first, so a repeated load replaces rows rather than appending them.
		// On empty input the adapter is still notified so that the old rows disappear, and the
		// no-data view is shown. A non-empty result does not hide that view; the refresh methods
		// hide it before reloading. datas must not be null, since size() is called on it.
		makeDatas.clear();
		if(datas.size()>0){
			makeDatas.addAll(datas);
			adapter.notifyDataSetChanged();
		}else{
			adapter.notifyDataSetChanged();
			sv_state.setVisibility(View.VISIBLE);
			sv_state.setNoDataShow();
		}
		
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// position indexes makeDatas directly, which holds because the adapter was built on that
		// list. Sign types 1 to 4 each map to one p call, and any other value is ignored. Only
		// type 1 passes the position on.
		MyIntegralSign dto = makeDatas.get(position);
		if(dto.getSignType() == 1){
			p.appSign(position);
		}else if(dto.getSignType() == 2){
			p.shareApp();
		}else if(dto.getSignType() == 3){
			p.gotoBoss();
		}else if(dto.getSignType() == 4){
			p.shareStore();
		}
	}


	@Override
	public void showToastMsg(String mes) {
		showToast(mes);
	}

	@Override
	public void refreshForNoData() {
		// The same steps as refreshForNoNetWork: show the dialog, hide the state view, then reload
		// through p.initData().
		mProgressDialog.show();
		sv_state.setVisibility(View.GONE);
		p.initData();
	}

	@Override
	public void refreshForNoNetWork() {
		mProgressDialog.show();
		sv_state.setVisibility(View.GONE);
		p.initData();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Any request code counts. Only RESULT_OK triggers p.getIntegralInfo(), and the super call
		// runs in both cases.
		if (resultCode == Activity.RESULT_OK) {
			p.getIntegralInfo();
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void setCircleProgress(int pro) {
		circleView.setProgress(pro);
	}

	@Override
	public void showInteDialog(String inte) {
		// A new IntegralImpl is built on every call. The text is passed as given, with null as the
		// second argument.
		IntegralImpl impl = new IntegralImpl();
		impl.showIntegraltDialog(this).showIntegralView(inte, null);
		
	}
	

}
