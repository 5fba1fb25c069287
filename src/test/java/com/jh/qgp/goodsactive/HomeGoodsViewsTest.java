package com.jh.qgp.goodsactive;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.jh.common.app.application.AddressConfig;
import com.jh.host.AppSettings;
import com.jh.placerTemplate.activity.MainActivity;
import com.jh.integral.R;
import com.jh.qgp.goods.impl.GoodsShowInterfaceImpl;
import com.jh.qgp.goodsactive.discountrankinglist.DiscountRankingCache;
import com.jh.qgp.goodsactive.specialsubject.db.SpecialSubjectThemeDBHelper;
import com.jh.qgp.goodsactive.view.DisRankingMoreListActivity;
import com.jh.qgp.goodsinterface.dto.GoodsTransInfo;
import com.jh.qgp.goodsdetail.GoodsDetailActivity;
import com.jh.testsupport.Backend;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.HashMap;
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

	private static ViewGroup goods(MainActivity home) {
		return (ViewGroup) home.findViewById(R.id.home_goods);
	}

	private static RecyclerView list(View view, int id) {
		return (RecyclerView) view.findViewById(id);
	}

	private static int count(RecyclerView rv) {
		return rv.getAdapter() == null ? 0 : rv.getAdapter().getItemCount();
	}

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
		assertEquals(7, goods.getChildCount());
		final RecyclerView themes = list(goods.getChildAt(0), R.id.rv_specialSubjectActivie);
		final RecyclerView seckill = list(goods.getChildAt(1), R.id.secondkill_goods_rv);
		final RecyclerView ranking = list(goods.getChildAt(4), R.id.disranklist_rv);
		final RecyclerView recommend = list(goods.getChildAt(5), R.id.recyclerview);
		final TextView collage = (TextView) goods.getChildAt(2).findViewById(R.id.extra_title_tv);
		final TextView presale = (TextView) goods.getChildAt(3).findViewById(R.id.extra_title_tv);
		Backend.waitFor(() -> count(themes) > 0 && count(seckill) > 0 && count(ranking) > 0 && count(recommend) > 0
				&& collage.getText().length() > 0 && presale.getText().length() > 0);

		// J8: the theme without activities is dropped, the rest is cached
		assertEquals(1, count(themes));
		assertEquals("春季尝鲜", SpecialSubjectThemeDBHelper.getInstance().getThemeLists().get(0).getTheme());
		// J4: the current slot, its countdown and four goods (limit 4)
		String play = ((TextView) goods.getChildAt(1).findViewById(R.id.secondkill_play_tv)).getText().toString();
		assertTrue(play, play.matches("(距)?(10|14|20)点场(开始)?"));
		String countdown = ((TextView) goods.getChildAt(1).findViewById(R.id.secondkill_countdown_tv)).getText()
				.toString();
		assertTrue(countdown, countdown.matches("(距结束 )?\\d\\d:\\d\\d:\\d\\d"));
		assertEquals(4, count(seckill));
		// J12, J13
		assertEquals("好友拼团 更优惠", collage.getText().toString());
		assertEquals("新品预售 抢先订", presale.getText().toString());
		final SimpleDraweeView picture = (SimpleDraweeView) goods.getChildAt(2).findViewById(R.id.collage_goods_first_iv);
		Backend.waitFor(() -> picture.getHierarchy().hasImage());
		// J11: the app's top three by sales
		assertEquals(3, count(ranking));
		// J14: a full first page of ten goods
		assertEquals(10, count(recommend));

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
		scroll.fullScroll(View.FOCUS_DOWN);
		// the frame after a scroll tells the tree's scroll listeners; Robolectric draws no frames
		ReflectionHelpers.callInstanceMethod(scroll.getViewTreeObserver(), "dispatchOnScrollChanged");
		Backend.waitFor(() -> count(recommend) == 11);
	}

	@Test
	public void themesAreShownFromTheCacheAtTheNextStart() {
		final MainActivity first = Robolectric.buildActivity(MainActivity.class).setup().get();
		Backend.waitFor(() -> count(list(goods(first).getChildAt(0), R.id.rv_specialSubjectActivie)) == 1);

		pointAtDeadServer();
		MainActivity second = Robolectric.buildActivity(MainActivity.class).setup().get();
		RecyclerView themes = list(goods(second).getChildAt(0), R.id.rv_specialSubjectActivie);
		assertEquals(1, count(themes));
		shadowOf(android.os.Looper.getMainLooper()).idle();
		assertEquals(View.VISIBLE, goods(second).getChildAt(0).getVisibility());
	}

	@Test
	public void rankingMoreScreenFallsBackToTheCacheOnlyWhenOneIsSaved() {
		final MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
		Backend.waitFor(() -> count(list(goods(home).getChildAt(4), R.id.disranklist_rv)) == 3);
		goods(home).getChildAt(4).findViewById(R.id.disranklist_more_tv).performClick();
		Intent more = shadowOf(home).getNextStartedActivity();
		final DisRankingMoreListActivity full = Robolectric.buildActivity(DisRankingMoreListActivity.class, more)
				.setup().get();
		Backend.waitFor(() -> count(list(full.getWindow().getDecorView(), R.id.disranklist_rv)) == 10);
		assertNotNull(DiscountRankingCache.getNewDiscountData());

		pointAtDeadServer();
		final DisRankingMoreListActivity cached = Robolectric.buildActivity(DisRankingMoreListActivity.class, more)
				.setup().get();
		Backend.waitFor(() -> count(list(cached.getWindow().getDecorView(), R.id.disranklist_rv)) == 10);

		RuntimeEnvironment.getApplication().getSharedPreferences("qgp_discount_ranking", 0).edit().clear().commit();
		final DisRankingMoreListActivity none = Robolectric.buildActivity(DisRankingMoreListActivity.class, more)
				.setup().get();
		Backend.waitFor(() -> ShadowToast.getLatestToast() != null);
		assertEquals("获取热卖排行榜失败", ShadowToast.getTextOfLatestToast());
		assertFalse(count(list(none.getWindow().getDecorView(), R.id.disranklist_rv)) > 0);
	}
}
