/*
 * Activity goods screen driven by a template object that holds the goods and shop data and sends
 * requests through the controller. Buttons map to template actions; the filter action also carries
 * the chosen shop, price range and stock flag from the views. The template calls back into
 * showView, showNoDataView or showWebFailed, and both RecyclerViews read their counts and bind
 * rows through the template. The shop list redraws on CommonGoodsFilterEvent and after each
 * successful result.
 */
package com.jh.qgp.goodsactive.activiey;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.jh.app.util.BaseToastV;
import com.jh.goodslisttemplate.constants.TemplateConstants;
import com.jh.goodslisttemplate.dto.TemplateBusinessDTO;
import com.jh.goodslisttemplate.dto.TemplateReqDTO;
import com.jh.goodslisttemplate.interfaces.ITemplateAction;
import com.jh.goodslisttemplate.viewhodler.CommonListViewHodler;
import com.jh.goodslisttemplate.viewhodler.ShopNameViewHodler;
import com.jh.qgp.core.CoreApi;
import com.jh.qgp.goodsactive.control.CommonGoodsListController;
import com.jh.qgp.goodsactive.event.CommonGoodsFilterEvent;
import com.jh.qgp.goodsactive.factory.common.CommonGoodsListTemplateImpl;
import com.jh.qgp.goodsactive.factory.common.GoodsListByCartTemplateImpl;
import com.jh.qgp.goodsactive.interfaces.GoodsShowInterface;
import com.jh.qgp.goodsactive.model.CommonGoodsListModel;
import com.jinher.commonlib.R;

/**
 * 活动商品列表（也用作促销活动的商品页）：排序、店铺/价格/有货筛选、分页、加入购物车。
 */
public class CommonGoodsListActivity extends Activity implements ITemplateAction {

	private CommonGoodsListTemplateImpl templateImpl;
	private RecyclerView goodsRV;
	private RecyclerView shopsRV;
	private TextView stateTV;
	private View moreBtn;
	private EditText minPrice;
	private EditText maxPrice;
	private CheckBox onlyStock;
	/**
	 * Index of the selected shop, starting at 0; the shop adapter colours that row and the filter
	 * request sends it with the matching app id and name.
	 */
	private int shopPosition;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.qgp_activity_common_goodslist);
		CommonGoodsListModel model = new CommonGoodsListModel();
		model.setHomeShopId(getIntent().getStringExtra(GoodsShowInterface.SHOP_APP_ID));
		CommonGoodsListController controller = new CommonGoodsListController(this);
		controller.setEventHandler(CoreApi.getInstance().getEventControler());
		controller.setmIBaseModel(model);
		controller.initIntentData(this);
		// The model already holds the home shop id from the intent before the template is built.
		templateImpl = new GoodsListByCartTemplateImpl(controller, model);
		// The template is registered on the bus before this activity, so it receives results and
		// can update its data before calling back here; both are unregistered in onDestroy.
		CoreApi.getInstance().getEventControler().register(templateImpl);
		CoreApi.getInstance().getEventControler().register(this);
		templateImpl.setTemplate(this);

		((TextView) findViewById(R.id.goodslist_title_tv)).setText(model.getCommonName());
		stateTV = (TextView) findViewById(R.id.goodslist_state_tv);
		moreBtn = findViewById(R.id.goodslist_more_btn);
		minPrice = (EditText) findViewById(R.id.goodslist_min_price);
		maxPrice = (EditText) findViewById(R.id.goodslist_max_price);
		onlyStock = (CheckBox) findViewById(R.id.goodslist_only_stock);
		goodsRV = (RecyclerView) findViewById(R.id.goodslist_rv);
		goodsRV.setLayoutManager(new LinearLayoutManager(this));
		// The adapter keeps no data of its own: count and binding are delegated to the template,
		// so after the template's data changes it only needs notifyDataSetChanged.
		goodsRV.setAdapter(new RecyclerView.Adapter<CommonListViewHodler>() {
			@Override
			public CommonListViewHodler onCreateViewHolder(ViewGroup parent, int viewType) {
				return new CommonListViewHodler(LayoutInflater.from(parent.getContext())
						.inflate(R.layout.qgp_goodslist_item, parent, false));
			}

			@Override
			public void onBindViewHolder(CommonListViewHodler holder, int position) {
				templateImpl.getItemViewDataBind(holder, position);
			}

			@Override
			public int getItemCount() {
				// The count is read live from the template, so it changes only after a notify
				// call.
				return templateImpl.getTemplateDataBind().getDataCount();
			}
		});
		shopsRV = (RecyclerView) findViewById(R.id.goodslist_shops_rv);
		shopsRV.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
		shopsRV.setAdapter(new RecyclerView.Adapter<ShopNameViewHodler>() {
			@Override
			public ShopNameViewHodler onCreateViewHolder(ViewGroup parent, int viewType) {
				TextView text = new TextView(parent.getContext());
				text.setPadding(16, 8, 16, 8);
				text.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// The position comes from the Integer tag on the clicked view; redrawing
						// the whole list moves the highlight from the old row to the new one.
						shopPosition = (Integer) v.getTag();
						shopsRV.getAdapter().notifyDataSetChanged();
					}
				});
				return new ShopNameViewHodler(text);
			}

			@Override
			public void onBindViewHolder(ShopNameViewHodler holder, int position) {
				templateImpl.getShopNameDataBind(holder, position);
				// The selected row gets the first colour and every other row the second,
				// recomputed on each bind, so recycled views do not keep a stale highlight.
				holder.mShopName.setTextColor(position == shopPosition ? Color.parseColor("#E4393C")
						: Color.parseColor("#333333"));
			}

			@Override
			public int getItemCount() {
				return templateImpl.getShopNameDataBind().getDataCount();
			}
		});
		bindAction(R.id.goodslist_sort_nor, TemplateConstants.ACTION_NOR_LOAD);
		bindAction(R.id.goodslist_sort_sale, TemplateConstants.ACTION_SALE_LOAD);
		bindAction(R.id.goodslist_sort_asc, TemplateConstants.ACTION_ASC_LOAD);
		bindAction(R.id.goodslist_sort_desc, TemplateConstants.ACTION_DESC_LOAD);
		bindAction(R.id.goodslist_more_btn, TemplateConstants.ACTION_UP_LOAD);
		bindAction(R.id.goodslist_filter_btn, TemplateConstants.ACTION_FILTER);
		// The first load is sent once the views and adapters are ready, so the result callback has
		// something to refresh.
		templateImpl.getData(new TemplateReqDTO(TemplateConstants.ACTION_INIT_LOAD));
	}

	private void bindAction(int id, final String action) {
		findViewById(id).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// If the shop list is now shorter than the saved index, the filter click is
				// ignored: with 2 shops and shopPosition 3, nothing is sent, which keeps the
				// lookups in request() in range.
				if (TemplateConstants.ACTION_FILTER.equals(action)
						&& templateImpl.getShopNameDataBind().getDataCount() <= shopPosition) {
					return;
				}
				templateImpl.getData(request(action));
			}
		});
	}

	/** 动作连同当前的筛选条件。 */
	private TemplateReqDTO request(String action) {
		TemplateReqDTO req = new TemplateReqDTO(action);
		TemplateBusinessDTO current = templateImpl.getBusniessDTO();
		// Every action keeps the current mall type, so sorting or paging does not reset it.
		req.setMallAppType(current.getMallAppType());
		if (TemplateConstants.ACTION_FILTER.equals(action)) {
			req.setAppNamePosition(shopPosition);
			// Shop id and name are looked up at the same index so they stay matched; the guard in
			// bindAction keeps this index below the shop count.
			req.setAppId(templateImpl.getShopInfo().getAppId(shopPosition));
			req.setAppName(templateImpl.getShopInfo().getAppName(shopPosition));
			// Price texts are sent as typed, even if empty; turning them into numbers is left to
			// the template.
			req.setMinPrice(minPrice.getText().toString());
			req.setMaxPrice(maxPrice.getText().toString());
			req.setOnlyInStock(onlyStock.isChecked());
		}
		return req;
	}

	@Override
	protected void onDestroy() {
		// Unregistered in the same pairs as in onCreate, so no bus events reach the template or
		// this activity after destroy.
		CoreApi.getInstance().getEventControler().unregister(templateImpl);
		CoreApi.getInstance().getEventControler().unregister(this);
		super.onDestroy();
	}

	public void onEventMainThread(CommonGoodsFilterEvent event) {
		// Only the shop list is redrawn here; the goods list waits for showView.
		shopsRV.getAdapter().notifyDataSetChanged();
	}

	@Override
	public void showWebFailed() {
		stateTV.setVisibility(View.VISIBLE);
		stateTV.setText(R.string.errcode_network_unavailable);
	}

	@Override
	public void showNoDataView(String msg) {
		stateTV.setVisibility(View.VISIBLE);
		stateTV.setText(msg);
		moreBtn.setVisibility(View.GONE);
		// Both the goods list and the more button are hidden, so no stale page stays visible under
		// the empty-state text.
		goodsRV.setVisibility(View.GONE);
	}

	@Override
	public void showView(boolean isAutoLoadMore, boolean isSuccess, String errMsg) {
		if (isSuccess) {
			stateTV.setVisibility(View.GONE);
			goodsRV.setVisibility(View.VISIBLE);
			goodsRV.getAdapter().notifyDataSetChanged();
			shopsRV.getAdapter().notifyDataSetChanged();
			// The more button follows isAutoLoadMore on every success, so it hides once a page
			// reports no more data.
			moreBtn.setVisibility(isAutoLoadMore ? View.VISIBLE : View.GONE);
		} else {
			// On failure only a toast is shown; the list and state views keep their previous
			// state.
			BaseToastV.getInstance(this).showToastShort(errMsg);
		}
	}
}
