/*
 * Presale goods screen with two tabs, 3 and 1, sharing one goods list. Switching tabs sets a new
 * adapter and asks the controller for the first page; the more button asks for the next page of
 * the current type. Results come back as RefreshDataEvent on the bus and are accepted only when
 * their tag equals this screen's model, and the model's mode then tells a fresh load from a
 * load-more.
 */
package com.jh.qgp.goodsactive.activiey;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.jh.app.util.BaseToastV;
import com.jh.qgp.contacts.ActionModeEnum;
import com.jh.qgp.core.CoreApi;
import com.jh.qgp.event.RefreshDataEvent;
import com.jh.qgp.goodsactive.adapter.AppointGoodsListAdapter;
import com.jh.qgp.goodsactive.control.AppointGoodsListController;
import com.jh.qgp.goodsactive.dto.appointment.AppointGoodsResDTO.PresellCommodityDto.PresellCommodityGoodsDto;
import com.jh.qgp.goodsactive.model.AppointGoodsListModel;
import com.jinher.commonlib.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 预售商品列表：预定（3）与预约（1）两类，分页加载。
 */
public class AppointGoodsListActivity extends Activity {

	private AppointGoodsListController controller;
	private AppointGoodsListModel model;
	private final List<PresellCommodityGoodsDto> goods = new ArrayList<PresellCommodityGoodsDto>();
	private ListView listView;
	private TextView stateTV;
	private View moreBtn;
	/**
	 * Starts at 3 because onCreate loads type 3 first; the more button reads this value, so it
	 * always pages the tab shown last.
	 */
	private int sellType = 3;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.qgp_activity_appoint_goodslist);
		model = new AppointGoodsListModel();
		controller = new AppointGoodsListController(this);
		controller.setEventHandler(CoreApi.getInstance().getEventControler());
		controller.setmIBaseModel(model);
		controller.initIntentData(this);
		// Registered after the controller is wired and before the first load, so no result event
		// is missed; onDestroy unregisters it to avoid delivering to a dead activity.
		CoreApi.getInstance().getEventControler().register(this);
		((TextView) findViewById(R.id.appoint_title_tv)).setText(model.getAppointName());
		listView = (ListView) findViewById(R.id.appoint_lv);
		stateTV = (TextView) findViewById(R.id.appoint_state_tv);
		moreBtn = findViewById(R.id.appoint_more_btn);
		moreBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The null first argument is passed through as is; the type argument picks which
				// list to extend.
				controller.getInfoUp(null, sellType);
			}
		});
		bindType(R.id.appoint_type_presale, 3);
		bindType(R.id.appoint_type_appoint, 1);
		load(3);
	}

	private void bindType(int id, final int type) {
		findViewById(id).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				load(type);
			}
		});
	}

	private void load(int type) {
		sellType = type;
		// A new adapter for the new type wraps the same goods list; the old items stay visible
		// until the result event clears them.
		listView.setAdapter(new AppointGoodsListAdapter(goods, this, sellType));
		controller.getInitInfo(sellType);
	}

	@Override
	protected void onDestroy() {
		CoreApi.getInstance().getEventControler().unregister(this);
		super.onDestroy();
	}

	public void onEventMainThread(RefreshDataEvent event) {
		// Other screens share the bus, so events for another model are ignored; equals decides the
		// match.
		if (event.getTag() == null || !event.getTag().equals(model)) {
			return;
		}
		if (!event.isSuccess()) {
			BaseToastV.getInstance(this).showToastShort(event.getErrorMsg());
			return;
		}
		// Only a load-more keeps the items already shown; any other mode starts the list empty.
		boolean more = ActionModeEnum.UP_LOAD.equals(model.getMode());
		if (!more) {
			goods.clear();
		}
		if (RefreshDataEvent.NO_DATA.equals(event.getErrorMsg())) {
			// On load-more an empty page keeps the current items and hides the empty-state text;
			// on a fresh load it shows it over the now empty list.
			stateTV.setVisibility(more ? View.GONE : View.VISIBLE);
			stateTV.setText(R.string.qgp_data_list_null);
			moreBtn.setVisibility(View.GONE);
		} else {
			stateTV.setVisibility(View.GONE);
			goods.addAll(model.getGoodListResDTOs());
			// AUTO_DATA means more pages may follow, so the more button shows; any other success
			// text hides it.
			moreBtn.setVisibility(RefreshDataEvent.AUTO_DATA.equals(event.getErrorMsg()) ? View.VISIBLE : View.GONE);
		}
		((AppointGoodsListAdapter) listView.getAdapter()).notifyDataSetChanged();
	}
}
