/*
 * Stand-in backend: the goods part's endpoints, computed from stubs/data/goods.json.
 */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

class GoodsApi {

	private static final String BASE = "/goods/";

	private final JsonObject data = StubServer.loadData("goods.json");

	/** Coupon id -> the users who drew it -> when. */
	private final Map<String, Map<String, Long>> drawn = new java.util.HashMap<String, Map<String, Long>>();

	GoodsApi() {
		JsonObject couponBulk = data.getAsJsonObject("couponBulk");
		for (int i = 1; i <= couponBulk.get("count").getAsInt(); i++) {
			JsonObject c = couponBulk.deepCopy();
			c.addProperty("id", str(couponBulk, "idPrefix") + i);
			c.addProperty("povType", 1);
			data.getAsJsonArray("coupons").add(c);
		}
		JsonObject bulk = data.getAsJsonObject("bulk");
		for (int i = 1; i <= bulk.get("count").getAsInt(); i++) {
			JsonObject g = new JsonObject();
			g.addProperty("id", str(bulk, "idPrefix") + i);
			g.addProperty("appId", str(bulk, "appId"));
			g.addProperty("name", str(bulk, "namePrefix") + i);
			g.addProperty("pic", "");
			g.addProperty("price", bulk.get("price").getAsInt() + i);
			g.addProperty("marketPrice", 0);
			g.addProperty("discountPrice", -1);
			g.addProperty("sales", i * 7 % 25);
			g.addProperty("stock", i % 5 == 0 ? 0 : 10);
			g.add("tags", new JsonArray());
			g.addProperty("label", "");
			JsonArray activities = new JsonArray();
			activities.add(str(bulk, "activity"));
			g.add("activities", activities);
			data.getAsJsonArray("goods").add(g);
		}
	}

	void register(StubServer server) {
		// the seed's pictures are paths on this server, all served as one small PNG
		for (JsonElement e : data.getAsJsonArray("goods")) {
			JsonObject g = e.getAsJsonObject();
			if (!str(g, "pic").isEmpty()) {
				g.addProperty("pic", server.getBaseUrl() + str(g, "pic"));
			}
		}
		server.route(BASE + "pic/*", r -> new StubServer.Response(200, "image/png", IntegralPayApi.QR_PNG));
		server.route(BASE + "seckill/getHomeSecondKill", r -> StubServer.Response.json(seckill(r.query, 4)));
		server.route(BASE + "seckill/getSecondKill", r -> {
			JsonObject req = r.json();
			Map<String, String> query = new java.util.HashMap<String, String>();
			for (String key : new String[] { "play", "appId", "limit" }) {
				if (req.has(key) && !req.get(key).isJsonNull()) {
					query.put(key, req.get(key).getAsString());
				}
			}
			JsonObject res = seckill(query, 20);
			if (req.has("pageOpt") && req.get("pageOpt").getAsInt() == 2) {
				res.add("commodities", new JsonArray());
			}
			return StubServer.Response.json(res);
		});
		server.route(BASE + "coupon/center", r -> StubServer.Response.json(coupons(r.json())));
		server.route(BASE + "coupon/draw", r -> StubServer.Response.json(draw(r.json())));
		server.route(BASE + "specialSubject/themes", r -> StubServer.Response.json(themes(r.query.get("appId"))));
		server.route(BASE + "diyGroup/card", r -> StubServer.Response.json(card("collage", r.query.get("appId"))));
		server.route(BASE + "presale/card", r -> StubServer.Response.json(card("presale", r.query.get("appId"))));
		server.route(BASE + "ranking/hotSales", r -> StubServer.Response.json(ranking(r.query.get("appId"), r.json())));
		server.route(BASE + "ranking/homeHotSales", r -> StubServer.Response.json(ranking(r.query.get("appId"), r.json())));
		server.route(BASE + "recommend/getRecommend", r -> StubServer.Response.json(recommend(r.query)));
		server.route(BASE + "presell/getPresellCommodities", r -> StubServer.Response.json(presell(r.query)));
		server.route(BASE + "specialSubject/*", r -> StubServer.Response.json(specialActivity(r.query)));
		server.route(BASE + "activity/*", r -> {
			String[] parts = r.path.substring((BASE + "activity/").length()).split("/");
			return StubServer.Response.json("filter".equals(parts[1]) ? filterShops(parts[0]) : activityGoods(parts[0], r.query));
		});
	}

	private List<JsonObject> goods(String appId) {
		List<JsonObject> list = new ArrayList<JsonObject>();
		for (JsonElement e : data.getAsJsonArray("goods")) {
			JsonObject g = e.getAsJsonObject();
			if (appId == null || appId.equals(str(g, "appId"))) {
				list.add(g);
			}
		}
		return list;
	}

	private JsonObject goodsById(String id) {
		for (JsonElement e : data.getAsJsonArray("goods")) {
			if (id.equals(str(e.getAsJsonObject(), "id"))) {
				return e.getAsJsonObject();
			}
		}
		return null;
	}

	private static String str(JsonObject o, String key) {
		JsonElement e = o.get(key);
		return e == null || e.isJsonNull() ? null : e.getAsString();
	}

	private static boolean in(JsonObject g, String activity) {
		for (JsonElement e : g.getAsJsonArray("activities")) {
			if (e.getAsString().equals(activity)) {
				return true;
			}
		}
		return false;
	}

	private static String date(long ms) {
		return "/Date(" + ms + ")/";
	}

	private static long todayAt(int hour) {
		Calendar c = Calendar.getInstance();
		c.set(Calendar.HOUR_OF_DAY, 0);
		c.set(Calendar.MINUTE, 0);
		c.set(Calendar.SECOND, 0);
		c.set(Calendar.MILLISECOND, 0);
		return c.getTimeInMillis() + hour * 3600000L;
	}

	/** The play running at this hour: the last one started, or the first one before any starts. */
	static int currentPlay(List<Integer> plays, int hour) {
		int current = plays.get(0);
		for (int play : plays) {
			if (play <= hour) {
				current = play;
			}
		}
		return current;
	}

	/** S6 (and S5): today's plays from the clock, the requested or current play and the goods listed for it (seckill id per play). */
	JsonObject seckill(Map<String, String> query, int defaultLimit) {
		JsonObject sk = data.getAsJsonObject("seckill");
		List<Integer> plays = new ArrayList<Integer>();
		for (JsonElement e : sk.getAsJsonArray("plays")) {
			plays.add(e.getAsInt());
		}
		long now = System.currentTimeMillis();
		JsonObject res = new JsonObject();
		res.addProperty("serviceTime", date(now));
		res.addProperty("title", str(sk, "title"));
		res.addProperty("imgPath", str(sk, "imgPath"));
		JsonArray commodities = new JsonArray();
		res.add("commodities", commodities);
		if (plays.isEmpty()) {
			res.addProperty("plays", "-1");
			res.addProperty("play", "-1");
			return res;
		}
		StringBuilder text = new StringBuilder();
		for (int play : plays) {
			text.append(text.length() > 0 ? "," : "").append(play);
		}
		res.addProperty("plays", text.toString());
		String asked = query.get("play");
		int play = asked == null || asked.isEmpty() || "-1".equals(asked)
				? currentPlay(plays, Calendar.getInstance().get(Calendar.HOUR_OF_DAY)) : Integer.parseInt(asked);
		res.addProperty("play", String.valueOf(play));
		int index = plays.indexOf(play);
		long start = todayAt(play);
		long end = index >= 0 && index < plays.size() - 1 ? todayAt(plays.get(index + 1)) : todayAt(24);
		int limit = query.containsKey("limit") ? Integer.parseInt(query.get("limit")) : defaultLimit;
		String appId = query.get("appId");
		for (JsonElement e : sk.getAsJsonArray("items")) {
			JsonObject item = e.getAsJsonObject();
			JsonObject g = goodsById(str(item, "goodsId"));
			if (commodities.size() >= limit || !item.getAsJsonArray("plays").contains(new JsonPrimitive(play))
					|| (appId != null && !appId.equals(str(g, "appId")))) {
				continue;
			}
			JsonObject c = new JsonObject();
			c.addProperty("id", str(g, "id"));
			c.addProperty("seckillId", str(item, "seckillId") + "-" + play);
			c.addProperty("appId", str(g, "appId"));
			c.addProperty("name", str(g, "name"));
			c.addProperty("pic", str(g, "pic"));
			c.addProperty("seckillPrice", item.get("seckillPrice").getAsDouble());
			c.addProperty("price", g.get("price").getAsDouble());
			c.add("tags", g.get("tags"));
			c.addProperty("goodsNum", item.get("goodsNum").getAsInt());
			c.addProperty("saleOut", item.get("goodsNum").getAsInt() == 0);
			c.addProperty("flashSaleStartTime", date(start));
			c.addProperty("flashSaleEndTime", date(end));
			commodities.add(c);
		}
		return res;
	}

	/** S7: the themes with their activities and goods; a theme without activities stays empty. */
	JsonArray themes(String appId) {
		JsonArray out = new JsonArray();
		for (JsonElement e : data.getAsJsonArray("themes")) {
			JsonObject t = e.getAsJsonObject();
			JsonObject theme = new JsonObject();
			theme.addProperty("id", str(t, "id"));
			theme.addProperty("theme", str(t, "theme"));
			theme.addProperty("describe", str(t, "describe"));
			JsonArray actives = new JsonArray();
			for (JsonElement a : t.getAsJsonArray("activities")) {
				JsonObject act = a.getAsJsonObject();
				JsonObject active = new JsonObject();
				active.addProperty("id", str(act, "id"));
				active.addProperty("propagatePic", str(act, "propagatePic"));
				JsonArray list = new JsonArray();
				for (JsonElement id : act.getAsJsonArray("goods")) {
					JsonObject g = goodsById(id.getAsString());
					JsonObject c = new JsonObject();
					for (String key : new String[] { "id", "appId", "name", "pic" }) {
						c.addProperty(key, str(g, key));
					}
					c.addProperty("price", str(g, "price"));
					c.addProperty("marketPrice", str(g, "marketPrice"));
					c.addProperty("discountPrice", g.get("discountPrice").getAsDouble());
					c.add("tags", g.get("tags"));
					c.addProperty("hasStock", g.get("stock").getAsInt() > 0);
					list.add(c);
				}
				active.add("ssActivityCommodity", list);
				actives.add(active);
			}
			theme.add("ssActivity", actives);
			out.add(theme);
		}
		return out;
	}

	/** S9 / S10: the card's title and the pictures of the first two goods of its activity in the app. */
	JsonObject card(String kind, String appId) {
		JsonObject conf = data.getAsJsonObject(kind);
		JsonObject res = new JsonObject();
		res.addProperty("title", str(conf, "title"));
		JsonArray images = new JsonArray();
		for (JsonObject g : goods(appId)) {
			if (images.size() < 2 && in(g, str(conf, "activity"))) {
				images.add(str(g, "pic"));
			}
		}
		res.add("images", images);
		return res;
	}

	/** S11: the app's goods by sales, the top "limit" (10 when absent). */
	JsonObject ranking(String appId, JsonObject req) {
		int limit = req.has("limit") && req.get("limit").getAsInt() > 0 ? req.get("limit").getAsInt() : 10;
		List<JsonObject> list = goods(appId);
		list.sort(Comparator.comparingInt((JsonObject g) -> g.get("sales").getAsInt()).reversed());
		JsonObject conf = data.getAsJsonObject("ranking");
		JsonObject res = new JsonObject();
		res.addProperty("mainTitle", str(conf, "mainTitle"));
		res.addProperty("titleSec", str(conf, "titleSec"));
		res.addProperty("advImg", str(conf, "advImg"));
		JsonArray commodities = new JsonArray();
		for (JsonObject g : list.subList(0, Math.min(limit, list.size()))) {
			JsonObject c = new JsonObject();
			for (String key : new String[] { "id", "appId", "name", "pic", "label" }) {
				c.addProperty(key, str(g, key));
			}
			for (String key : new String[] { "price", "discountPrice", "marketPrice" }) {
				c.addProperty(key, g.get(key).getAsDouble());
			}
			c.add("tags", g.get("tags"));
			c.addProperty("hasStock", g.get("stock").getAsInt() > 0);
			commodities.add(c);
		}
		res.add("commodities", commodities);
		return res;
	}

	/** S12: the app's goods for a scene, most sold first, one page (pageIndex from 1). */
	JsonArray recommend(Map<String, String> query) {
		List<JsonObject> list = goods(query.get("appId"));
		list.sort(Comparator.comparingInt((JsonObject g) -> g.get("sales").getAsInt()).reversed());
		int page = Math.max(1, Integer.parseInt(query.getOrDefault("pageIndex", "1")));
		int size = Integer.parseInt(query.getOrDefault("pageSize", "10"));
		JsonArray out = new JsonArray();
		for (int i = (page - 1) * size; i < Math.min(list.size(), page * size); i++) {
			JsonObject g = list.get(i);
			JsonObject c = new JsonObject();
			for (String key : new String[] { "id", "appId", "name", "pic" }) {
				c.addProperty(key, str(g, key));
			}
			c.addProperty("price", g.get("price").getAsDouble());
			double market = g.get("marketPrice").getAsDouble();
			c.addProperty("marketPrice", market > 0 ? str(g, "marketPrice") : "");
			c.add("tags", g.get("tags"));
			c.addProperty("hasStock", g.get("stock").getAsInt() > 0);
			out.add(c);
		}
		return out;
	}

	private static double effectivePrice(JsonObject g) {
		double discount = g.get("discountPrice").getAsDouble();
		return discount != -1 ? discount : g.get("price").getAsDouble();
	}

	private static double num(Map<String, String> query, String key) {
		String v = query.get(key);
		return v == null || v.isEmpty() ? 0 : Double.parseDouble(v);
	}

	/** S2: the activity's goods, filtered by shops, stock and price, sorted and paged (page from 1). */
	JsonObject activityGoods(String activity, Map<String, String> query) {
		List<JsonObject> list = new ArrayList<JsonObject>();
		String shops = query.get("shopIds");
		boolean hasStock = "true".equals(query.get("hasStock"));
		double min = num(query, "minPrice");
		double max = num(query, "maxPrice");
		for (JsonObject g : goods(null)) {
			double price = effectivePrice(g);
			if (in(g, activity) && (shops == null || shops.isEmpty() || ("," + shops + ",").contains("," + str(g, "appId") + ","))
					&& (!hasStock || g.get("stock").getAsInt() > 0) && (min <= 0 || price >= min) && (max <= 0 || price <= max)) {
				list.add(g);
			}
		}
		int field = (int) num(query, "sortingField");
		Comparator<JsonObject> order = field == 2 ? Comparator.comparingInt((JsonObject g) -> g.get("sales").getAsInt())
				: field == 3 ? Comparator.comparingDouble(GoodsApi::effectivePrice) : null;
		if (order != null) {
			list.sort("1".equals(query.get("sortingDirection")) ? order.reversed() : order);
		}
		int limit = query.containsKey("limit") ? (int) num(query, "limit") : 20;
		int page = Math.max(1, (int) num(query, "page"));
		JsonArray items = new JsonArray();
		for (int i = (page - 1) * limit; i < Math.min(list.size(), page * limit); i++) {
			JsonObject g = list.get(i);
			JsonObject c = new JsonObject();
			for (String key : new String[] { "id", "appId", "name", "pic" }) {
				c.addProperty(key, str(g, key));
			}
			for (String key : new String[] { "price", "discountPrice", "marketPrice" }) {
				c.addProperty(key, g.get(key).getAsDouble());
			}
			c.addProperty("stock", g.get("stock").getAsInt());
			c.addProperty("hasStock", g.get("stock").getAsInt() > 0);
			c.addProperty("attributeType", 0);
			c.addProperty("isActiveCrowdfunding", false);
			items.add(c);
		}
		JsonObject res = new JsonObject();
		res.add("items", items);
		return res;
	}

	/** S3: the distinct shops among the activity's goods. */
	JsonObject filterShops(String activity) {
		JsonArray shops = new JsonArray();
		List<String> seen = new ArrayList<String>();
		for (JsonObject g : goods(null)) {
			String appId = str(g, "appId");
			if (in(g, activity) && !seen.contains(appId)) {
				seen.add(appId);
				JsonObject shop = new JsonObject();
				shop.addProperty("id", appId);
				shop.addProperty("name", str(data.getAsJsonObject("shops"), appId));
				shop.addProperty("icon", "");
				shops.add(shop);
			}
		}
		JsonObject res = new JsonObject();
		res.add("shops", shops);
		return res;
	}

	/** S8: an activity's tags, or (with tagId; "null" for all) one page of its goods. */
	JsonObject specialActivity(Map<String, String> query) {
		JsonObject active = null;
		for (JsonElement t : data.getAsJsonArray("themes")) {
			for (JsonElement a : t.getAsJsonObject().getAsJsonArray("activities")) {
				if (str(a.getAsJsonObject(), "id").equals(query.get("activityId"))) {
					active = a.getAsJsonObject();
				}
			}
		}
		JsonObject res = new JsonObject();
		JsonArray tags = new JsonArray();
		JsonArray items = new JsonArray();
		JsonArray tagList = active == null || !active.has("tags") ? new JsonArray() : active.getAsJsonArray("tags");
		String tagId = query.get("tagId");
		if (tagId == null) {
			for (JsonElement t : tagList) {
				JsonObject tag = new JsonObject();
				tag.addProperty("id", str(t.getAsJsonObject(), "id"));
				tag.addProperty("name", str(t.getAsJsonObject(), "name"));
				tags.add(tag);
			}
		} else if (active != null) {
			JsonArray ids = active.getAsJsonArray("goods");
			for (JsonElement t : tagList) {
				if (tagId.equals(str(t.getAsJsonObject(), "id"))) {
					ids = t.getAsJsonObject().getAsJsonArray("goods");
				}
			}
			int limit = query.containsKey("limit") ? (int) num(query, "limit") : 20;
			int page = Math.max(1, (int) num(query, "page"));
			for (int i = (page - 1) * limit; i < Math.min(ids.size(), page * limit); i++) {
				JsonObject g = goodsById(ids.get(i).getAsString());
				JsonObject c = new JsonObject();
				for (String key : new String[] { "id", "appId", "name", "pic", "price", "marketPrice" }) {
					c.addProperty(key, str(g, key));
				}
				c.addProperty("discountPrice", g.get("discountPrice").getAsDouble());
				c.addProperty("stock", g.get("stock").getAsInt());
				c.addProperty("hasStock", g.get("stock").getAsInt() > 0);
				c.add("tagDetails", g.get("tags"));
				c.addProperty("attributeType", 0);
				items.add(c);
			}
		}
		res.add("tags", tags);
		JsonObject commodities = new JsonObject();
		commodities.add("items", items);
		res.add("commodities", commodities);
		return res;
	}

	/** S1: the app's presell records of one type whose window holds now, by rank, one page (Page from 1). */
	JsonObject presell(Map<String, String> query) {
		long now = System.currentTimeMillis();
		List<JsonObject> list = new ArrayList<JsonObject>();
		for (JsonElement e : data.getAsJsonArray("presell")) {
			JsonObject p = e.getAsJsonObject();
			JsonObject g = goodsById(str(p, "goodsId"));
			long start = now + p.get("startDays").getAsLong() * 86400000L - 60000;
			long end = now + p.get("endDays").getAsLong() * 86400000L + 60000;
			if (String.valueOf(p.get("presellType").getAsInt()).equals(query.get("PresellType"))
					&& str(g, "appId").equals(query.get("AppId")) && start <= now && now <= end) {
				list.add(p);
			}
		}
		list.sort(Comparator.comparingInt((JsonObject p) -> p.get("rankNo").getAsInt()));
		int limit = query.containsKey("Limit") ? (int) num(query, "Limit") : 20;
		int page = Math.max(1, (int) num(query, "Page"));
		JsonArray items = new JsonArray();
		for (int i = (page - 1) * limit; i < Math.min(list.size(), page * limit); i++) {
			JsonObject p = list.get(i);
			JsonObject g = goodsById(str(p, "goodsId"));
			JsonObject item = new JsonObject();
			for (String key : new String[] { "id", "DeliveryTime" }) {
				item.addProperty(key, str(p, key));
			}
			for (String key : new String[] { "presellType", "initPresell", "preselledNum" }) {
				item.addProperty(key, p.get(key).getAsInt());
			}
			item.addProperty("presellPrice", p.get("presellPrice").getAsDouble());
			item.addProperty("price", g.get("price").getAsDouble());
			item.addProperty("rankNo", str(p, "rankNo"));
			item.addProperty("rowId", str(p, "id"));
			item.addProperty("presellStartTime", date(now + p.get("startDays").getAsLong() * 86400000L));
			item.addProperty("presellEndTime", date(now + p.get("endDays").getAsLong() * 86400000L));
			JsonObject info = new JsonObject();
			for (String key : new String[] { "appId", "id", "name", "pic" }) {
				info.addProperty(key, str(g, key));
			}
			info.addProperty("price", g.get("price").getAsDouble());
			info.addProperty("marketPrice", g.get("marketPrice").getAsDouble());
			info.addProperty("stock", g.get("stock").getAsInt());
			info.addProperty("hasStock", g.get("stock").getAsInt() > 0);
			info.addProperty("attributeType", 0);
			item.add("commodityInfo", info);
			items.add(item);
		}
		JsonObject dataObj = new JsonObject();
		dataObj.addProperty("total", list.size());
		dataObj.add("items", items);
		JsonObject res = new JsonObject();
		res.add("data", dataObj);
		res.addProperty("serverTime", date(now));
		return res;
	}

	/** S13a: the coupons of the asked apps, one page (currentPage from 0), IsDraw for the user. */
	synchronized JsonArray coupons(JsonObject req) {
		JsonObject condition = req.getAsJsonObject("condition");
		List<String> apps = new ArrayList<String>();
		for (JsonElement e : condition.getAsJsonArray("appList")) {
			apps.add(e.getAsString());
		}
		String user = condition.has("userId") && !condition.get("userId").isJsonNull() ? condition.get("userId").getAsString() : null;
		List<JsonObject> list = new ArrayList<JsonObject>();
		for (JsonElement e : data.getAsJsonArray("coupons")) {
			if (apps.contains(str(e.getAsJsonObject(), "appId"))) {
				list.add(e.getAsJsonObject());
			}
		}
		int size = condition.get("pageSize").getAsInt();
		int page = condition.get("currentPage").getAsInt();
		long now = System.currentTimeMillis();
		JsonArray out = new JsonArray();
		for (int i = page * size; i < Math.min(list.size(), (page + 1) * size); i++) {
			JsonObject c = list.get(i);
			JsonObject o = new JsonObject();
			o.addProperty("Id", str(c, "id"));
			o.addProperty("AppId", str(c, "appId"));
			o.addProperty("Cash", c.get("cash").getAsDouble());
			o.addProperty("CouponName", str(c, "name"));
			o.addProperty("Name", str(c, "name"));
			o.addProperty("Direction", str(c, "direction"));
			o.addProperty("PovType", c.get("povType").getAsInt());
			o.addProperty("PeriodOfValidity", str(c, "periodOfValidity"));
			Long at = user != null && drawn.containsKey(str(c, "id")) ? drawn.get(str(c, "id")).get(user) : null;
			o.addProperty("BeginTime", date(now));
			o.addProperty("EndTime", date(at != null && c.get("povType").getAsInt() == 2
					? at + c.get("periodOfValidity").getAsLong() * 86400000L : now + c.get("endDays").getAsLong() * 86400000L));
			o.addProperty("IsDraw", at != null);
			out.add(o);
		}
		return out;
	}

	/** S13b: a user draws a coupon once. */
	synchronized JsonObject draw(JsonObject req) {
		JsonObject res = new JsonObject();
		String id = str(req, "couponId");
		String user = str(req, "userId");
		if (user == null) {
			res.addProperty("IsSuccess", false);
			res.addProperty("Message", "请先登录");
		} else if (drawn.containsKey(id) && drawn.get(id).containsKey(user)) {
			res.addProperty("IsSuccess", false);
			res.addProperty("Message", "已经领过了");
		} else {
			drawn.computeIfAbsent(id, k -> new java.util.HashMap<String, Long>()).put(user, System.currentTimeMillis());
			res.addProperty("IsSuccess", true);
			res.addProperty("Message", "领取成功");
		}
		return res;
	}
}
