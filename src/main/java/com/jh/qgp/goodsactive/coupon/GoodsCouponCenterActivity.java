/*
 * Coupon center screen. A paged list is loaded through GoodsCouponCenterController, and tapping a
 * coupon draws it. Every list or draw result arrives as one GoodsCouponCenterEvent tagged with
 * this activity's model. The handler then shows any toast and refreshes the empty text, the more
 * button and the list.
 */
package com.jh.qgp.goodsactive.coupon;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.jh.app.util.BaseToastV;
import com.jh.common.login.ILoginService;
import com.jh.common.login.LoginActivity;
import com.jh.qgp.contacts.ActionModeEnum;
import com.jh.qgp.core.CoreApi;
import com.jh.qgp.goodsactive.coupon.adapter.GoodsCouponCenterYJAdapter;
import com.jh.qgp.goodsactive.coupon.control.GoodsCouponCenterController;
import com.jh.qgp.goodsactive.coupon.dto.GoodsCouponCenterResDTO;
import com.jh.qgp.goodsactive.coupon.event.GoodsCouponCenterEvent;
import com.jh.qgp.goodsactive.coupon.model.GoodsCouponCenterModel;
import com.jinher.commonlib.R;

/**
 * 领券中心：可领的券分页列出，"领取"领一张（每人一次）。
 */
public class GoodsCouponCenterActivity extends Activity {

	private GoodsCouponCenterController controller;
	private GoodsCouponCenterModel model;
	private GoodsCouponCenterYJAdapter adapter;
	private TextView stateTV;
	private View moreBtn;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.qgp_activity_coupon_center);
		model = new GoodsCouponCenterModel();
		model.setHomeShopId(getIntent().getStringExtra("shophome_appid"));
		controller = new GoodsCouponCenterController(this);
		controller.setEventHandler(CoreApi.getInstance().getEventControler());
		controller.setmIBaseModel(model);
		CoreApi.getInstance().getEventControler().register(this);
		stateTV = (TextView) findViewById(R.id.coupon_state_tv);
		moreBtn = findViewById(R.id.coupon_more_btn);
		moreBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				controller.getCouponList(ActionModeEnum.DOWN_LOAD);
			}
		});
		// The adapter is built over the model's list; each event ends with notifyDataSetChanged,
		// so the rows show what the model holds.
		adapter = new GoodsCouponCenterYJAdapter(this, model.getLiveListInfo());
		adapter.setOnClckListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The tapped view's tag holds its coupon. A coupon already drawn only shows a
				// toast, a guest goes to login, and a logged-in user sends the draw request.
				GoodsCouponCenterResDTO coupon = (GoodsCouponCenterResDTO) v.getTag();
				if (coupon.isIsDraw()) {
					BaseToastV.getInstance(GoodsCouponCenterActivity.this).showToastShort("已领取，下单时可用");
				} else if (!ILoginService.getIntance().isUserLogin()) {
					startActivity(new Intent(GoodsCouponCenterActivity.this, LoginActivity.class));
				} else {
					controller.drawCoupon(coupon);
				}
			}
		});
		((ListView) findViewById(R.id.coupon_lv)).setAdapter(adapter);
		// First page; the more button asks for later pages with DOWN_LOAD.
		controller.getCouponList(ActionModeEnum.INIT_LOAD);
	}

	@Override
	protected void onDestroy() {
		CoreApi.getInstance().getEventControler().unregister(this);
		super.onDestroy();
	}

	public void onEventMainThread(GoodsCouponCenterEvent event) {
		if (event.getTag() == null || !event.getTag().equals(model)) {
			return;
		}
		// A non-null coupon marks a draw result, which always toasts. A list result toasts only on
		// failure.
		if (event.getCoupon() != null) {
			BaseToastV.getInstance(this).showToastShort(event.isSuccess() ? "领取成功" : event.getMsg());
		} else if (!event.isSuccess()) {
			BaseToastV.getInstance(this).showToastShort(event.getMsg());
		}
		// The empty text is always set, but it shows only when the model has no data.
		stateTV.setVisibility(model.isHasData() ? View.GONE : View.VISIBLE);
		stateTV.setText(R.string.qgp_data_list_null);
		moreBtn.setVisibility(model.isHasMore() ? View.VISIBLE : View.GONE);
		adapter.notifyDataSetChanged();
	}
}
