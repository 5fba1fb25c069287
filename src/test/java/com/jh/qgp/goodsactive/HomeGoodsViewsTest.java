/*
 * Exercises the goods component's seven home views on the launcher's home page against the backend
 * started before each test. Most tests build MainActivity, wait for each card's list or title to
 * fill, and then check counts, cached data and navigation. Others bind single adapters or build
 * views on a plain activity to test row recycling and loading on attach. pointAtDeadServer
 * redirects the goods address so that a later screen can show only what an earlier one saved.
 */
package com.jh.qgp.goodsactive;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.jh.common.app.application.AddressConfig;
import com.jh.host.AppSettings;
import com.jh.placerTemplate.activity.MainActivity;
import com.jh.integral.R;
import com.jh.qgp.core.CoreApi;
import com.jh.qgp.goods.impl.GoodsShowInterfaceImpl;
import com.jh.qgp.goodsactive.adapter.SpecialSubjectActiveAdapter;
import com.jh.qgp.goodsactive.collage.CollageView;
import com.jh.qgp.goodsactive.discountrankinglist.DisRankingListAdapter;
import com.jh.qgp.goodsactive.discountrankinglist.DisRankingListNewAdapter;
import com.jh.qgp.goodsactive.discountrankinglist.DisRankingMoreListAdapter;
import com.jh.qgp.goodsactive.discountrankinglist.DisRankingMoreListNewAdapter;
import com.jh.qgp.goodsactive.discountrankinglist.DiscountRankingCache;
import com.jh.qgp.goodsactive.discountrankinglist.DiscountRankingNewResDTO;
import com.jh.qgp.goodsactive.discountrankinglist.HotRecommendListResDTO;
import com.jh.qgp.goodsactive.event.SpecialSubjectThemeEvent;
import com.jh.qgp.goodsactive.presale.PreSaleView;
import com.jh.qgp.goodsactive.recommend.HomeRecommendGoodsListView;
import com.jh.qgp.goodsactive.specialsubject.bean.SpecialSubjectActive;
import com.jh.qgp.goodsactive.specialsubject.bean.SpecialSubjectTheme;
import com.jh.qgp.goodsactive.specialsubject.db.SpecialSubjectThemeDBHelper;
import com.jh.qgp.goodsactive.specialsubject.view.SpecialSubjectActiveView;
import com.jh.qgp.goodsactive.view.DisRankingMoreListActivity;
import com.jh.qgp.goodsinterface.dto.GoodsTransInfo;
import com.jh.qgp.goodsdetail.GoodsDetailActivity;
import com.jh.templateinterface.interfaces.IViewCallBack;
import com.jh.testsupport.Backend;
import com.jh.util.GsonUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The goods component's home views on the launcher's home page, fed by the stand-in backend. Real
 * graphics: Fresco decodes into reused bitmaps, and windows count as shown.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class HomeGoodsViewsTest {

	@Before
	public void setUp() {
		Backend.start();
	}

	/**
	 * Children are addressed by index: 0 themes, 1 seconds kill, 2 collage, 3 presale, 4 ranking,
	 * 5 recommend.
	 */
	private static ViewGroup goods(MainActivity home) {
		return (ViewGroup) home.findViewById(R.id.home_goods);
	}

	private static RecyclerView list(View view, int id) {
		return (RecyclerView) view.findViewById(id);
	}

	/**
	 * Returns zero while no adapter is set, so wait conditions can be checked before a card's
	 * first load without a null check.
	 */
	private static int count(RecyclerView rv) {
		return rv.getAdapter() == null ? 0 : rv.getAdapter().getItemCount();
	}

	/**
	 * Copies the resolved addresses and replaces only QGPAddress with port 1 on the loopback host,
	 * so goods requests cannot connect while every other address stays as resolved.
	 */
	private static void pointAtDeadServer() {
		Map<String, String> addresses = new HashMap<String, String>(
				AppSettings.get(RuntimeEnvironment.getApplication()).resolvedAddresses());
		addresses.put("QGPAddress", "http://127.0.0.1:1/goods/");
		AddressConfig.getInstance().init(addresses);
	}

	@Test
	public void homePageShowsEveryGoodsViewAndATapOpensGoodsDetail() {
		final MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
		final ViewGroup goods = goods(home);
		// The seven cards come in a fixed order, which is what the index-based lookups below rely
		// on.
		assertEquals(7, goods.getChildCount());
		final RecyclerView themes = list(goods.getChildAt(0), R.id.rv_specialSubjectActivie);
		final RecyclerView seckill = list(goods.getChildAt(1), R.id.secondkill_goods_rv);
		final RecyclerView ranking = list(goods.getChildAt(4), R.id.disranklist_rv);
		final RecyclerView recommend = list(goods.getChildAt(5), R.id.recyclerview);
		final TextView collage = (TextView) goods.getChildAt(2).findViewById(R.id.extra_title_tv);
		final TextView presale = (TextView) goods.getChildAt(3).findViewById(R.id.extra_title_tv);
		// The cards load independently, so one wait covers every list being non-empty and both
		// titles being set.
		Backend.waitFor(() -> count(themes) > 0 && count(seckill) > 0 && count(ranking) > 0 && count(recommend) > 0
				&& collage.getText().length() > 0 && presale.getText().length() > 0);

		// J8: the theme without activities is dropped, the rest is cached
		assertEquals(1, count(themes));
		assertEquals("春季尝鲜", SpecialSubjectThemeDBHelper.getInstance().getThemeLists().get(0).getTheme());
		// J4: the current slot, its countdown and four goods (limit 4)
		String play = ((TextView) goods.getChildAt(1).findViewById(R.id.secondkill_play_tv)).getText().toString();
		// The slot label must name one of the three slot hours, with optional words before and
		// after depending on whether the slot has started. The countdown is hh:mm:ss with an
		// optional prefix.
		assertTrue(play, play.matches("(距)?(10|14|20)点场(开始)?"));
		String countdown = ((TextView) goods.getChildAt(1).findViewById(R.id.secondkill_countdown_tv)).getText()
				.toString();
		assertTrue(countdown, countdown.matches("(距结束 )?\\d\\d:\\d\\d:\\d\\d"));
		assertEquals(4, count(seckill));
		// J12, J13
		assertEquals("好友拼团 更优惠", collage.getText().toString());
		assertEquals("新品预售 抢先订", presale.getText().toString());
		final SimpleDraweeView picture = (SimpleDraweeView) goods.getChildAt(2).findViewById(R.id.collage_goods_first_iv);
		// The picture is decoded after the title text is set, so it needs its own wait on the
		// drawee hierarchy.
		Backend.waitFor(() -> picture.getHierarchy().hasImage());
		// J11: the app's top three by sales
		assertEquals(3, count(ranking));
		// J14: a full first page of ten goods
		assertEquals(10, count(recommend));

		// Creates and binds row 0 by hand instead of relying on layout; the first recommended good
		// is g02.
		RecyclerView.ViewHolder holder = recommend.getAdapter().onCreateViewHolder(recommend, 0);
		recommend.getAdapter().onBindViewHolder(holder, 0);
		holder.itemView.performClick();
		Intent next = shadowOf(home).getNextStartedActivity();
		assertEquals(GoodsDetailActivity.class.getName(), next.getComponent().getClassName());
		GoodsTransInfo info = (GoodsTransInfo) next.getSerializableExtra(GoodsShowInterfaceImpl.EXTRA_GOODS_TRANS_INFO);
		assertEquals("g02", info.getCommodityId());
		assertEquals("土鸡蛋 30枚", info.getCommodityName());
	}

	@Test
	public void scrollingTheHomePageToItsEndShowsTheRecommendGridsNextPage() {
		MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
		final RecyclerView recommend = list(goods(home).getChildAt(5), R.id.recyclerview);
		Backend.waitFor(() -> count(recommend) == 10);
		ScrollView scroll = (ScrollView) home.findViewById(R.id.home_scroll);
		// fullScroll only moves the view to the bottom; the paging listener hears of it through
		// the tree observer call below.
		scroll.fullScroll(View.FOCUS_DOWN);
		// the frame after a scroll tells the tree's scroll listeners; Robolectric draws no frames
		ReflectionHelpers.callInstanceMethod(scroll.getViewTreeObserver(), "dispatchOnScrollChanged");
		// The next page adds one good, so the count goes from 10 to 11.
		Backend.waitFor(() -> count(recommend) == 11);
	}

	@Test
	public void themesAreShownFromTheCacheAtTheNextStart() {
		final MainActivity first = Robolectric.buildActivity(MainActivity.class).setup().get();
		Backend.waitFor(() -> count(list(goods(first).getChildAt(0), R.id.rv_specialSubjectActivie)) == 1);

		// The second start cannot reach the goods server, and the count is asserted without
		// waiting, so the theme must come from what the first start cached, already during setup.
		pointAtDeadServer();
		MainActivity second = Robolectric.buildActivity(MainActivity.class).setup().get();
		RecyclerView themes = list(goods(second).getChildAt(0), R.id.rv_specialSubjectActivie);
		assertEquals(1, count(themes));
		// Running the main looper's posted work must leave the theme card visible even though its
		// request fails.
		shadowOf(android.os.Looper.getMainLooper()).idle();
		assertEquals(View.VISIBLE, goods(second).getChildAt(0).getVisibility());
	}

	@Test
	public void rankingMoreScreenFallsBackToTheCacheOnlyWhenOneIsSaved() {
		final MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
		Backend.waitFor(() -> count(list(goods(home).getChildAt(4), R.id.disranklist_rv)) == 3);
		// The more link opens the full ranking, which loads ten rows and saves the response in
		// DiscountRankingCache.
		goods(home).getChildAt(4).findViewById(R.id.disranklist_more_tv).performClick();
		Intent more = shadowOf(home).getNextStartedActivity();
		final DisRankingMoreListActivity full = Robolectric.buildActivity(DisRankingMoreListActivity.class, more)
				.setup().get();
		Backend.waitFor(() -> count(list(full.getWindow().getDecorView(), R.id.disranklist_rv)) == 10);
		assertNotNull(DiscountRankingCache.getNewDiscountData());

		// With the server unreachable, a new screen still shows the same ten rows from the saved
		// copy.
		pointAtDeadServer();
		final DisRankingMoreListActivity cached = Robolectric.buildActivity(DisRankingMoreListActivity.class, more)
				.setup().get();
		Backend.waitFor(() -> count(list(cached.getWindow().getDecorView(), R.id.disranklist_rv)) == 10);

		// Once the qgp_discount_ranking preferences are cleared, the third screen finds no saved
		// copy, so it shows the failure toast and no rows.
		RuntimeEnvironment.getApplication().getSharedPreferences("qgp_discount_ranking", 0).edit().clear().commit();
		final DisRankingMoreListActivity none = Robolectric.buildActivity(DisRankingMoreListActivity.class, more)
				.setup().get();
		Backend.waitFor(() -> ShadowToast.getLatestToast() != null);
		assertEquals("获取热卖排行榜失败", ShadowToast.getTextOfLatestToast());
		assertFalse(count(list(none.getWindow().getDecorView(), R.id.disranklist_rv)) > 0);
	}

	@Test
	public void cardsMadeFromALayoutLoadTheirDataOnAttach() {
		// The views are built from an attribute set, as layout inflation would build them, and are
		// then added to a live content view. Attaching them is the only thing that can start their
		// loads.
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		AttributeSet attrs = Robolectric.buildAttributeSet().build();
		final View collage = new CollageView(activity, attrs);
		final View presale = new PreSaleView(activity, attrs);
		final View recommend = new HomeRecommendGoodsListView(activity, attrs);
		ViewGroup content = (ViewGroup) activity.findViewById(android.R.id.content);
		content.addView(collage);
		content.addView(presale);
		content.addView(recommend);
		Backend.waitFor(() -> ((TextView) collage.findViewById(R.id.extra_title_tv)).getText().length() > 0
				&& ((TextView) presale.findViewById(R.id.extra_title_tv)).getText().length() > 0
				&& count(list(recommend, R.id.recyclerview)) == 10);
	}

	@Test
	public void aRecycledRankingRowShowsTheRegularPriceOfADiscountedItem() {
		Context context = RuntimeEnvironment.getApplication();
		// no discount and no market price, then a discounted item
		String items = "[{\"discountPrice\":-1,\"price\":5},{\"discountPrice\":3,\"price\":5}]";
		// The same JSON is parsed into the old and the new item types, so all four ranking
		// adapters bind identical rows.
		List<HotRecommendListResDTO.ComdtyDTO> old = GsonUtil.parseList(items, HotRecommendListResDTO.ComdtyDTO.class);
		List<DiscountRankingNewResDTO.CommoditiesBean> now = GsonUtil.parseList(items,
				DiscountRankingNewResDTO.CommoditiesBean.class);
		for (RecyclerView.Adapter adapter : new RecyclerView.Adapter[] { new DisRankingListAdapter(context, old, null),
				new DisRankingMoreListAdapter(context, old, null), new DisRankingListNewAdapter(context, now, null, null),
				new DisRankingMoreListNewAdapter(context, now, null) }) {
			// One holder is bound first to the row without a discount and then to the discounted
			// one; whatever the first bind did to the old-price view, the second must show it.
			RecyclerView.ViewHolder row = adapter.onCreateViewHolder(new RecyclerView(context), 0);
			adapter.onBindViewHolder(row, 0);
			adapter.onBindViewHolder(row, 1);
			assertEquals(View.VISIBLE, row.itemView.findViewById(R.id.goodslist_oldprice).getVisibility());
		}
	}

	@Test
	public void aRecycledThemeRowShowsOnlyItsOwnGoodsAndKeepsOnePageListener() {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		// One theme has two activities and the other has none, which is what lets the test check
		// for a leftover goods list.
		SpecialSubjectTheme full = new SpecialSubjectTheme("th01", "春季尝鲜", "");
		full.getSsActivity().addAll(Arrays.asList(new SpecialSubjectActive("ss01", ""), new SpecialSubjectActive("ss02", "")));
		SpecialSubjectActiveAdapter adapter = new SpecialSubjectActiveAdapter(activity,
				new ArrayList<>(Arrays.asList(full, new SpecialSubjectTheme("th02", "空专题", ""))));
		RecyclerView.ViewHolder row = adapter.onCreateViewHolder(new RecyclerView(activity), 0);
		// Binding the same row twice must not add a second page listener; the count is read from
		// ViewPager's private listener list.
		adapter.onBindViewHolder(row, 0);
		adapter.onBindViewHolder(row, 0);
		ViewPager pager = (ViewPager) row.itemView.findViewById(R.id.vp_specialSubject_item_goodsImg);
		assertEquals(1, ((List<?>) ReflectionHelpers.getField(pager, "mOnPageChangeListeners")).size());
		// Rebinding the holder to the theme with no activities must clear the goods adapter set by
		// the first theme.
		adapter.onBindViewHolder(row, 1);
		assertNull(list(row.itemView, R.id.rv_specialSubject_item_goodsContent).getAdapter());
	}

	@Test
	public void anUnregisteredSpecialSubjectViewIgnoresTheReplyToItsRequest() {
		// An array holds the counter so the anonymous callback can update it.
		final int[] calls = new int[1];
		SpecialSubjectActiveView view = new SpecialSubjectActiveView(Robolectric.buildActivity(Activity.class).setup()
				.get(), null, null, new IViewCallBack() {
					public void setVisible() {
						calls[0]++;
					}

					public void setGone() {
						calls[0]++;
					}
				}, null);
		// Unregistering happens before the request. The probe on the same bus shows that the reply
		// still arrives, and the zero count shows the view did not act on it.
		view.unregister();
		final List<Object> replies = new ArrayList<Object>();
		Object probe = new Object() {
			public void onEventMainThread(SpecialSubjectThemeEvent event) {
				replies.add(event);
			}
		};
		CoreApi.getInstance().getEventControler().register(probe);
		view.refreshList(1);
		Backend.waitFor(() -> !replies.isEmpty());
		CoreApi.getInstance().getEventControler().unregister(probe);
		assertEquals(0, calls[0]);
	}
}
