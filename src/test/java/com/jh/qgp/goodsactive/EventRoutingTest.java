/*
 * Checks how clicks posted on the application's event bus are routed to screens. Activity-view
 * clicks carry an act type, an optional JSON extra and a shop. Turn-view clicks carry a biz type
 * and a JSON payload that is either a link with a recommend URL or a nested UrlType object. Each
 * test posts an event and reads the next start recorded on the application, or null when the click
 * is ignored.
 */
package com.jh.qgp.goodsactive;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.ViewGroup;

import com.jh.activitycomponentinterface.dto.ActivityViewDto;
import com.jh.activitycomponentinterface.event.ActivityViewClickEvent;
import com.jh.eventControler.EventControler;
import com.jh.placerTemplate.activity.MainActivity;
import com.jh.integral.R;
import com.jh.qgp.goods.impl.GoodsShowInterfaceImpl;
import com.jh.qgp.goodsactive.activiey.CommonGoodsListActivity;
import com.jh.qgp.goodsdetail.GoodsDetailActivity;
import com.jh.qgp.goodsinterface.dto.AdsGoodsListTransInfo;
import com.jh.qgp.goodsinterface.dto.GoodsTransInfo;
import com.jh.turnviewinterface.constants.TurnViewConstants.TurnViewBizType;
import com.jh.turnviewinterface.domain.TurnViewsDTO;
import com.jh.turnviewinterface.event.TurnViewClickEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** J1-J3: clicks posted on the bus reach the goods list, goods detail, web view or promotion. */
@RunWith(RobolectricTestRunner.class)
public class EventRoutingTest {

	/**
	 * Routed starts are read from the application shadow because the bus tests build no activity
	 * of their own.
	 */
	private final Application app = RuntimeEnvironment.getApplication();

	/**
	 * Keeps the first recorded start and drains the others, so a repeated start from the same
	 * click is not read as the result of the next post.
	 */
	private Intent next() {
		Intent intent = shadowOf(app).getNextStartedActivity();
		while (shadowOf(app).getNextStartedActivity() != null) {
			// receivers registered by earlier starts of the application route the same click again
		}
		return intent;
	}

	private void activityView(int actType, String jsonExt, String shop) {
		// Every activity-view click uses the same name and id, so the assertions can find them in
		// the started intent: the name as commonName and the id as actId.
		EventControler.getDefault().post(new ActivityViewClickEvent(new ActivityViewDto(actType, jsonExt, "春季活动",
				"act-spring", shop)));
	}

	@Test
	public void aMenuCardBoundToAnActivityOpensItsGoodsList() {
		MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
		((ViewGroup) home.findViewById(R.id.home_goods)).getChildAt(2).performClick();
		Intent intent = shadowOf(home).getNextStartedActivity();
		// The third home card is bound to an activity, so it opens the goods list with that
		// activity's id and name as extras.
		assertEquals(CommonGoodsListActivity.class.getName(), intent.getComponent().getClassName());
		assertEquals("act-collage", intent.getStringExtra("commonId"));
		assertEquals("拼团", intent.getStringExtra("commonName"));
	}

	@Test
	public void activityViewClicksRouteByActTypeAndCommodityCount() {
		// Five goods in the activity route to the goods list, and with this shop the list gets no
		// shop app id extra.
		activityView(0, "{\"actCommodityCount\":5}", "00000000-0000-0000-0000-000000000000");
		Intent list = next();
		assertEquals(CommonGoodsListActivity.class.getName(), list.getComponent().getClassName());
		assertNull(list.getStringExtra("shophome_appid"));

		// Exactly one good routes straight to that good's detail, carrying the activity id and the
		// shop as the home shop app id.
		activityView(0, "{\"actCommodityCount\":1}", "shop-1");
		Intent detail = next();
		assertEquals(GoodsDetailActivity.class.getName(), detail.getComponent().getClassName());
		GoodsTransInfo info = (GoodsTransInfo) detail.getSerializableExtra(GoodsShowInterfaceImpl.EXTRA_GOODS_TRANS_INFO);
		assertEquals("act-spring", info.getActId());
		assertEquals("shop-1", info.getHomeShopAppId());

		// Act type 1 needs no JSON extra and opens the promotion list under the activity name,
		// while act type 2 starts nothing.
		activityView(1, null, null);
		Intent promotion = next();
		assertEquals(CommonGoodsListActivity.class.getName(), promotion.getComponent().getClassName());
		assertEquals("春季活动", promotion.getStringExtra("commonName"));

		activityView(2, null, null);
		assertNull(next());
	}

	@Test
	public void turnViewClicksRouteByFormat() {
		// When the recommend URL has an adsCommodityList query, the ads goods list opens and keeps
		// the comma-separated ids as one string; without that query the URL opens as a view
		// intent.
		post(TurnViewBizType.QGP, "{\"name\":\"春\",\"recommendUrl\":\"http://x/ads?adsCommodityList=g01,g02\",\"id\":\"ad1\"}");
		AdsGoodsListTransInfo ads = (AdsGoodsListTransInfo) next()
				.getSerializableExtra(GoodsShowInterfaceImpl.EXTRA_ADS_TRANS_INFO);
		assertEquals("g01,g02", ads.getAdsCommodityList());

		post(TurnViewBizType.QGP, "{\"name\":\"春\",\"recommendUrl\":\"http://x/page\",\"id\":\"ad1\"}");
		Intent web = next();
		assertEquals(Intent.ACTION_VIEW, web.getAction());
		assertEquals("http://x/page", web.getDataString());

		// The UrlType form nests its payload as an escaped JSON string. UrlType 1 opens the item's
		// detail named after the turn view's title, and UrlType 0 opens the activity's list under
		// the same title.
		post(TurnViewBizType.QGP, "{\"UrlType\":1,\"ObjectStr\":\"{\\\"ItemId\\\":\\\"g04\\\"}\"}");
		GoodsTransInfo info = (GoodsTransInfo) next().getSerializableExtra(GoodsShowInterfaceImpl.EXTRA_GOODS_TRANS_INFO);
		assertEquals("g04", info.getCommodityId());
		assertEquals("轮播", info.getCommodityName());

		post(TurnViewBizType.QGP, "{\"UrlType\":0,\"ObjectStr\":\"{\\\"id\\\":\\\"act-spring\\\",\\\"actType\\\":0,\\\"actCommodityCount\\\":4}\"}");
		assertEquals("轮播", next().getStringExtra("commonName"));

		// Only the QGP biz type is routed, and an empty payload starts nothing.
		post(TurnViewBizType.OTHER, "{\"name\":\"春\",\"recommendUrl\":\"http://x/page\",\"id\":\"ad1\"}");
		assertNull(next());

		post(TurnViewBizType.QGP, "");
		assertNull(next());
	}

	private void post(TurnViewBizType type, String json) {
		// Every turn view shares one title and shop, so the title is what appears as the commodity
		// or list name.
		EventControler.getDefault().post(new TurnViewClickEvent(app, type, new TurnViewsDTO("轮播", "shop-1", json)));
	}
}
