/*
 * Shows the goods of one seckill session in a list, with a state line, an empty message and a
 * "more" button. newInstance puts play and homeAppId in the arguments and the session info in a
 * field. setListeners passes them to the controller, then either draws the given info at once or
 * asks the controller to fetch it. Results come back as SecondsKillEvent on the shared event bus,
 * which this fragment joins in onCreate, before any view exists. Events are filtered by the model
 * instance used as tag, and the list is always redrawn from the model by showList.
 */
package com.jh.qgp.goodsactive.view;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.jh.app.util.BaseToastV;
import com.jh.framework.base.IBaseFragmentController;
import com.jh.framework.base.IBaseModel;
import com.jh.qgp.base.BaseQGPFragment;
import com.jh.qgp.core.CoreApi;
import com.jh.qgp.goods.secondskill.dto.SecondKillTimesRealResDTO;
import com.jh.qgp.goodsactive.adapter.GoodsSecondsKillAdapter;
import com.jh.qgp.goodsactive.control.SecondsKillActiveFragmentController;
import com.jh.qgp.goodsactive.event.SecondsKillEvent;
import com.jh.qgp.goodsactive.model.SecondsKillActiveFragmentModel;
import com.jinher.commonlib.R;

import java.util.ArrayList;

/**
 * 秒杀频道中一个场次的商品：提醒我 / 取消提醒 / 去抢购，可加载更多。
 */
public class SecondsKillActiveFragment extends BaseQGPFragment {

	private static final String ARG_PLAY = "play";
	private static final String ARG_HOME_APP_ID = "homeAppId";

	private SecondKillTimesRealResDTO initInfo;
	private SecondsKillActiveFragmentModel model = new SecondsKillActiveFragmentModel();
	private SecondsKillActiveFragmentController controller;
	private GoodsSecondsKillAdapter adapter;
	private View view;
	private ListView listView;
	private TextView stateTV;
	private TextView emptyTV;
	private View moreBtn;

	public static SecondsKillActiveFragment newInstance(String play, String homeAppId, SecondKillTimesRealResDTO info) {
		SecondsKillActiveFragment fragment = new SecondsKillActiveFragment();
		Bundle args = new Bundle();
		args.putString(ARG_PLAY, play);
		args.putString(ARG_HOME_APP_ID, homeAppId);
		fragment.setArguments(args);
		// Only play and homeAppId go through the Bundle. A fragment recreated by the system
		// therefore has a null initInfo, and setListeners falls back to getInitInfo.
		fragment.initInfo = info;
		return fragment;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Registering here lets onEventMainThread receive controller results. It happens before
		// getViews, so events that touch views assume the views are bound by then.
		CoreApi.getInstance().getEventControler().register(this);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		view = inflater.inflate(R.layout.qgp_fragment_secondskill_active, container, false);
		return view;
	}

	@Override
	public IBaseModel getIBaseModel() {
		return model;
	}

	@Override
	public IBaseFragmentController getIBaseController() {
		// A new controller is built on each call and kept in the field that setListeners, onResume
		// and onDestroy use. onResume and onDestroy check it for null in case this was never
		// called.
		controller = new SecondsKillActiveFragmentController(getContext());
		return controller;
	}

	@Override
	public void getViews() {
		listView = (ListView) view.findViewById(R.id.secondskill_lv);
		stateTV = (TextView) view.findViewById(R.id.secondskill_play_state_tv);
		emptyTV = (TextView) view.findViewById(R.id.secondskill_empty_tv);
		moreBtn = view.findViewById(R.id.secondskill_more_btn);
	}

	@Override
	public void setViews() {
		// The adapter starts with an empty list; showList later swaps in the model's goods.
		adapter = new GoodsSecondsKillAdapter(getContext(), new ArrayList<SecondKillTimesRealResDTO.Commodities>());
		listView.setAdapter(adapter);
	}

	@Override
	public void setListeners() {
		moreBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Asks the controller for the next page. The answer arrives later as a
				// SecondsKillEvent, not as a return value.
				controller.getInfoDown(null);
			}
		});
		// The controller must know the session and app ids before either branch below runs,
		// because both draw or fetch for that session.
		controller.setBaseInof(getArguments().getString(ARG_PLAY), initInfo, getArguments().getString(ARG_HOME_APP_ID));
		if (initInfo != null) {
			showList();
		} else {
			controller.getInitInfo();
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		if (controller != null) {
			// The adapter is redrawn right after this call from whatever the model holds when the
			// screen returns to the front.
			controller.UpdateUIFormGoodsDetail();
			adapter.notifyDataSetChanged();
		}
	}

	@Override
	public void onDestroy() {
		if (controller != null) {
			// The controller is told before super.onDestroy, while the fragment is still intact.
			controller.onFragmentDestroyBefore();
		}
		super.onDestroy();
	}

	public void onEventMainThread(SecondsKillEvent event) {
		// Events carry the model that asked for them, so events meant for other fragments or views
		// with their own models are dropped.
		if (event.getTag() == null || !event.getTag().equals(model)) {
			return;
		}
		// Flag 400 is a failed request: only a toast is shown and the list stays as it was.
		if (event.getEventFlag() == 400) {
			BaseToastV.getInstance(getContext()).showToastShort(event.getFailedMsg());
		} else if (event.getEventFlag() == 0) {
			moreBtn.setVisibility(View.GONE);
			if (model.getKillDTOs() == null || model.getKillDTOs().isEmpty()) {
				emptyTV.setVisibility(View.VISIBLE);
				emptyTV.setText(event.getFailedMsg());
			}
		} else {
			// Any other flag counts as new data and redraws the list.
			showList();
		}
	}

	private void showList() {
		emptyTV.setVisibility(View.GONE);
		// A null goods list is drawn as an empty list so the adapter never gets null.
		adapter.setListData(model.getKillDTOs() == null ? new ArrayList<SecondKillTimesRealResDTO.Commodities>()
				: model.getKillDTOs());
		adapter.notifyDataSetChanged();
		// "More" shows only while the model reports another page can be loaded.
		moreBtn.setVisibility(model.isHasLoadDown() ? View.VISIBLE : View.GONE);
		int state = model.getCurSecondKillState();
		// Three-way text: Play_No_State means not started, Play_start_State means selling now, and
		// any other state reads as ended.
		stateTV.setText(state == SecondsKillActiveFragmentModel.Play_No_State ? "即将开始"
				: state == SecondsKillActiveFragmentModel.Play_start_State ? "抢购中，先下单先得哦" : "本场已结束");
	}
}
