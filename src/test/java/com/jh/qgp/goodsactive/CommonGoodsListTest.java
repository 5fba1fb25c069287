/*
 * Tests CommonGoodsListActivity opened for an activity id: paging with a more button, price
 * sorting, adding to the cart, filtering by shop, price range and stock, and the empty state. Rows
 * are read by creating and binding holders directly through the adapter, so the asserts do not
 * depend on a layout pass. Shop entries are selected by binding and clicking one reused holder,
 * and the filter button then reloads the list.
 */
package com.jh.qgp.goodsactive;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

import com.jh.common.bean.ContextDTO;
import com.jh.goodslisttemplate.viewhodler.CommonListViewHodler;
import com.jh.integral.R;
import com.jh.qgp.goodsactive.activiey.CommonGoodsListActivity;
import com.jh.qgp.shoppingcart.controller.CommodityAttrController;
import com.jh.testsupport.Backend;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** J17: the activity goods list against the stand-in backend. */
@RunWith(RobolectricTestRunner.class)
public class CommonGoodsListTest {

	@Before
	public void setUp() {
		Backend.start();
	}

	/**
	 * commonId picks which activity's goods Backend serves; commonName is only a title.
	 */
	private static CommonGoodsListActivity open(String activity) {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), CommonGoodsListActivity.class);
		intent.putExtra("commonId", activity);
		intent.putExtra("commonName", "活动");
		return Robolectric.buildActivity(CommonGoodsListActivity.class, intent).setup().get();
	}

	private static RecyclerView goods(CommonGoodsListActivity a) {
		return (RecyclerView) a.findViewById(R.id.goodslist_rv);
	}

	private static CommonListViewHodler row(CommonGoodsListActivity a, int position) {
		RecyclerView rv = goods(a);
		// Every row uses view type 0; each call makes a new holder, so bindings from earlier calls
		// are not reused.
		CommonListViewHodler holder = (CommonListViewHodler) rv.getAdapter().onCreateViewHolder(rv, 0);
		rv.getAdapter().onBindViewHolder(holder, position);
		return holder;
	}

	private static String name(CommonGoodsListActivity a, int position) {
		return row(a, position).name.getText().toString();
	}

	@Test
	public void listPagesSortsAndAddsToTheCart() {
		final CommonGoodsListActivity a = open("act-bulk");
		// act-bulk has 25 goods: the first page shows 20 with the more button, which loads the
		// last 5 and then hides.
		Backend.waitFor(() -> goods(a).getAdapter().getItemCount() == 20);
		assertEquals(View.VISIBLE, a.findViewById(R.id.goodslist_more_btn).getVisibility());
		a.findViewById(R.id.goodslist_more_btn).performClick();
		Backend.waitFor(() -> goods(a).getAdapter().getItemCount() == 25);
		assertEquals(View.GONE, a.findViewById(R.id.goodslist_more_btn).getVisibility());

		// Sorting reloads from the first page, so the count falls back to 20, and descending order
		// puts the 25th item first.
		a.findViewById(R.id.goodslist_sort_desc).performClick();
		Backend.waitFor(() -> goods(a).getAdapter().getItemCount() == 20 && "量贩装25".equals(name(a, 0)));
		a.findViewById(R.id.goodslist_sort_asc).performClick();
		Backend.waitFor(() -> "量贩装1".equals(name(a, 0)));

		CommonListViewHodler first = row(a, 0);
		assertEquals(View.VISIBLE, first.shoppingCart.getVisibility());
		first.shoppingCart.performClick();
		assertEquals("已加入购物车", ShadowToast.getTextOfLatestToast());
		// A second click on the same goods raises the first cart entry's number to 2.
		first.shoppingCart.performClick();
		assertEquals(2, CommodityAttrController.getCart(a, ContextDTO.getCurrentUserId()).get(0).getNumber());
	}

	@Test
	public void filterByShopPriceAndStock() {
		final CommonGoodsListActivity a = open("act-spring");
		final RecyclerView shops = (RecyclerView) a.findViewById(R.id.goodslist_shops_rv);
		// The shop list holds four entries, with the all-shops entry first.
		Backend.waitFor(() -> goods(a).getAdapter().getItemCount() == 5 && shops.getAdapter().getItemCount() == 4);

		// the second shop listed after "全部": 一号门店, with one goods item
		RecyclerView.ViewHolder shop = shops.getAdapter().onCreateViewHolder(shops, 0);
		shops.getAdapter().onBindViewHolder(shop, 2);
		// The click only selects the shop; the list changes when the filter button is pressed.
		shop.itemView.performClick();
		a.findViewById(R.id.goodslist_filter_btn).performClick();
		Backend.waitFor(() -> goods(a).getAdapter().getItemCount() == 1 && "手工挂面 2kg".equals(name(a, 0)));

		// Rebinding the same holder to position 0 and clicking it selects all shops again.
		shops.getAdapter().onBindViewHolder(shop, 0);
		shop.itemView.performClick();
		((EditText) a.findViewById(R.id.goodslist_min_price)).setText("40");
		((EditText) a.findViewById(R.id.goodslist_max_price)).setText("90");
		((CheckBox) a.findViewById(R.id.goodslist_only_stock)).setChecked(true);
		a.findViewById(R.id.goodslist_filter_btn).performClick();
		// in stock with an effective price in 40..90: rice 49.9, tea 88; eggs are sold out
		Backend.waitFor(() -> goods(a).getAdapter().getItemCount() == 2);
		assertTrue(name(a, 0) + name(a, 1), (name(a, 0) + name(a, 1)).contains("高山绿茶"));

		((EditText) a.findViewById(R.id.goodslist_min_price)).setText("500");
		a.findViewById(R.id.goodslist_filter_btn).performClick();
		Backend.waitFor(() -> a.findViewById(R.id.goodslist_state_tv).getVisibility() == View.VISIBLE);
	}

	@Test
	public void filterOnAnActivityWithoutShopsSendsNothing() {
		final CommonGoodsListActivity a = open("act-none");
		Backend.waitFor(() -> a.findViewById(R.id.goodslist_state_tv).getVisibility() == View.VISIBLE);
		// With no shops, the filter sends no request, so the list stays empty.
		a.findViewById(R.id.goodslist_filter_btn).performClick();
		assertEquals(0, goods(a).getAdapter().getItemCount());
	}
}
