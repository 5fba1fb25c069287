/*
 * Lists the current seckill session's goods in one ListView with a load-more button. The
 * controller is bound to the shared event bus and to the model. The first load starts in onCreate,
 * the button asks for the next page, and every result returns as a SecondsKillEvent tagged with
 * this model. onResume lets the controller apply changes made on goods detail, then redraws the
 * list.
 */
package com.jh.qgp.goodsactive.activiey;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.jh.app.util.BaseToastV;
import com.jh.qgp.core.CoreApi;
import com.jh.qgp.goods.secondskill.dto.SecondKillTimesRealResDTO;
import com.jh.qgp.goodsactive.adapter.GoodsSecondsKillAdapter;
import com.jh.qgp.goodsactive.control.SecondsKillActiveController;
import com.jh.qgp.goodsactive.event.SecondsKillEvent;
import com.jh.qgp.goodsactive.model.SecondsKillActiveModel;
import com.jinher.commonlib.R;

import java.util.ArrayList;

/**
 * 单列表的秒杀页：当前场次的商品，可加载更多。
 */
public class SecondsKillActiveListActivity extends Activity {

	private SecondsKillActiveController controller;
	private SecondsKillActiveModel model;
	private GoodsSecondsKillAdapter adapter;
	private TextView emptyTV;
	private View moreBtn;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.qgp_fragment_secondskill_active);
		model = new SecondsKillActiveModel();
		controller = new SecondsKillActiveController(this);
		controller.setEventHandler(CoreApi.getInstance().getEventControler());
		controller.setmIBaseModel(model);
		CoreApi.getInstance().getEventControler().register(this);
		emptyTV = (TextView) findViewById(R.id.secondskill_empty_tv);
		moreBtn = findViewById(R.id.secondskill_more_btn);
		moreBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				controller.getInfoDown(null);
			}
		});
		// Starts with an empty list; each result replaces the data through setListData.
		adapter = new GoodsSecondsKillAdapter(this, new ArrayList<SecondKillTimesRealResDTO.Commodities>());
		((ListView) findViewById(R.id.secondskill_lv)).setAdapter(adapter);
		controller.getInitInfo();
	}

	@Override
	protected void onResume() {
		super.onResume();
		controller.UpdateUIFormGoodsDetail();
		adapter.notifyDataSetChanged();
	}

	@Override
	protected void onDestroy() {
		controller.onActivityDestroyBefore();
		CoreApi.getInstance().getEventControler().unregister(this);
		super.onDestroy();
	}

	public void onEventMainThread(SecondsKillEvent event) {
		if (event.getTag() == null || !event.getTag().equals(model)) {
			return;
		}
		// Flag 400 is a failure: a toast is shown and the list stays as it was.
		if (event.getEventFlag() == 400) {
			BaseToastV.getInstance(this).showToastShort(event.getFailedMsg());
			return;
		}
		// Flag 0 means nothing more to load. The message becomes the empty text, but it is visible
		// only when no goods are loaded. For example, if a later page comes back empty while 10
		// goods are shown, the text is set but stays hidden.
		if (event.getEventFlag() == 0) {
			moreBtn.setVisibility(View.GONE);
			emptyTV.setVisibility(model.getKillDTOs() == null || model.getKillDTOs().isEmpty() ? View.VISIBLE : View.GONE);
			emptyTV.setText(event.getFailedMsg());
			return;
		}
		adapter.setListData(model.getKillDTOs());
		adapter.notifyDataSetChanged();
		// The button stays visible only while the model reports more pages.
		moreBtn.setVisibility(model.isHasLoadDown() ? View.VISIBLE : View.GONE);
	}
}
