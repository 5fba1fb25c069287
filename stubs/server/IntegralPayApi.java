/*
 * Stand-in backend: the integralpay part's endpoints (store pay settings, Alipay authorisation,
 * customer checkout, store receipts), computed from stubs/data/integralpay.json. Checkout reads
 * the customer's points balance held by IntegralApi.
 * Payment and Alipay authorisation are billing and are not rebuilt: orders stay unpaid and stores
 * unauthorised. Only the test-only routes under /test/integralpay/ (called by tests, never by the
 * app) scan a QR code (authorise a store) or reload the seed data, the points balances too.
 */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import server.StubServer.Request;
import server.StubServer.Response;

class IntegralPayApi {

	private static final String SV = "/iustore/Jinher.AMP.Store.SV.StoreExposureSV.svc/";
	private static final String ALIPAY = "/iustore/AliPayTest/";
	private static final String ZERO_ID = "00000000-0000-0000-0000-000000000000";
	/** 8x8 grey PNG standing in for the QR code picture (and the goods pictures). */
	static final byte[] QR_PNG = Base64.getDecoder().decode(
			"iVBORw0KGgoAAAANSUhEUgAAAAgAAAAICAAAAADhZOFXAAAADklEQVR4nGMwhgIGyhgAy1cMwaNslQwAAAAASUVORK5CYII=");

	static class Store {
		String storeAppId, storeId, storeName, extractId;
		int isPay, isAuth, saleMoney, useIntegral;
		float ratio;
	}

	static class Payment {
		String storeAppId, payAccount;
		int daysAgo;
		String time;
		Date at;
		int saleMoney;
		double extractMoney, payMoney;
	}

	static class Order {
		String orderId, storeAppId;
		float consume;
		int integral;
		double deduct, pay;
	}

	/** The points part, which holds each user's one points balance. */
	private final IntegralApi integral;
	private String base;
	private List<Store> stores;
	private List<Payment> payments;
	private Map<String, Order> orders;
	private Map<String, String> qrTokens;

	IntegralPayApi(IntegralApi integral) {
		this.integral = integral;
	}

	void register(StubServer server) {
		base = server.getBaseUrl() + "iustore/";
		load();
		server.route(SV + "getInitialPayIntegral", this::getInitialPayIntegral);
		server.route(SV + "submitSetPayIntegral", this::submitSetPayIntegral);
		server.route(SV + "getAuthorizeQRCode", this::getAuthorizeQRCode);
		server.route(SV + "submitSetAuthIntegral", this::submitSetAuthIntegral);
		server.route(SV + "getCustomerAlipayInfo", this::getCustomerAlipayInfo);
		server.route(SV + "getStorePayDetail", this::getStorePayDetail);
		server.route(ALIPAY + "submitCustomerAlipayInfo", this::submitCustomerAlipayInfo);
		server.route(ALIPAY + "GoPay", this::goPay);
		server.route(ALIPAY + "qr/*", r -> new Response(200, "image/png", QR_PNG));
		// test-only
		server.route("/test/integralpay/authorize", this::testAuthorize);
		server.route("/test/integralpay/reset", r -> {
			load();
			integral.load();
			return Response.json(result(true, null));
		});
	}

	private synchronized void load() {
		JsonObject data = StubServer.loadData("integralpay.json");
		stores = new ArrayList<Store>();
		for (JsonElement e : data.getAsJsonArray("stores")) {
			stores.add(StubServer.GSON.fromJson(e, Store.class));
		}
		payments = new ArrayList<Payment>();
		for (JsonElement e : data.getAsJsonArray("payments")) {
			Payment p = StubServer.GSON.fromJson(e, Payment.class);
			String[] hms = p.time.split(":");
			Calendar c = Calendar.getInstance();
			c.add(Calendar.DAY_OF_MONTH, -p.daysAgo);
			c.set(Calendar.HOUR_OF_DAY, Integer.parseInt(hms[0]));
			c.set(Calendar.MINUTE, Integer.parseInt(hms[1]));
			c.set(Calendar.SECOND, Integer.parseInt(hms[2]));
			c.set(Calendar.MILLISECOND, 0);
			p.at = c.getTime();
			payments.add(p);
		}
		orders = new HashMap<String, Order>();
		qrTokens = new HashMap<String, String>();
	}

	private static JsonObject result(boolean ok, String message) {
		JsonObject o = new JsonObject();
		o.addProperty("IsSuccess", ok);
		o.addProperty("Message", message);
		return o;
	}

	private static String str(JsonObject o, String key) {
		JsonElement e = o.get(key);
		return e == null || e.isJsonNull() ? null : e.getAsString();
	}

	private Store store(String storeAppId, String storeId) {
		for (Store s : stores) {
			if (s.storeAppId.equals(storeAppId) && (storeId == null || s.storeId.equals(storeId))) {
				return s;
			}
		}
		return null;
	}

	private synchronized Response getInitialPayIntegral(Request r) {
		JsonObject req = r.json();
		Store s = store(str(req, "storeAppId"), str(req, "storeId"));
		if (s == null) {
			return Response.json(result(false, "门店不存在"));
		}
		JsonObject o = result(true, null);
		o.addProperty("isPay", s.isPay);
		o.addProperty("saleMoney", s.saleMoney);
		o.addProperty("useIntegral", s.useIntegral);
		o.addProperty("isAuth", s.isAuth);
		o.addProperty("extractId", s.extractId);
		return Response.json(o);
	}

	private synchronized Response submitSetPayIntegral(Request r) {
		JsonObject req = r.json();
		Store s = store(str(req, "storeAppId"), str(req, "storeId"));
		if (s == null) {
			return Response.json(result(false, "门店不存在"));
		}
		s.isPay = req.get("isPay").getAsInt() == 1 ? 1 : 0;
		JsonObject o = result(true, null);
		o.addProperty("extractId", s.extractId);
		return Response.json(o);
	}

	private synchronized Response getAuthorizeQRCode(Request r) {
		JsonObject req = r.json();
		Store s = store(str(req, "storeAppId"), str(req, "storeId"));
		if (s == null) {
			return Response.json(result(false, "门店不存在"));
		}
		String token = UUID.randomUUID().toString();
		qrTokens.put(token, s.storeAppId);
		JsonObject o = result(true, null);
		o.addProperty("qrCodeUrl", base + "AliPayTest/qr/" + token + ".png");
		return Response.json(o);
	}

	private synchronized Response submitSetAuthIntegral(Request r) {
		JsonObject req = r.json();
		Store s = store(str(req, "storeAppId"), str(req, "storeId"));
		if (s == null || s.isAuth != 1 || !s.extractId.equals(str(req, "extractId"))) {
			return Response.json(result(false, "取消授权失败"));
		}
		s.isAuth = 0;
		s.extractId = ZERO_ID;
		return Response.json(result(true, null));
	}

	private synchronized Response getCustomerAlipayInfo(Request r) {
		JsonObject req = r.json();
		Store s = store(str(req, "storeAppId"), null);
		if (s == null) {
			return Response.json(result(false, "门店不存在"));
		}
		JsonObject o = result(true, null);
		o.addProperty("saleMoney", s.saleMoney);
		o.addProperty("useIntegralMoney", s.useIntegral);
		o.addProperty("myIntegral", integral.balance(str(req, "userId")));
		o.addProperty("ratio", s.ratio);
		o.addProperty("isIntegralPay", s.isPay);
		o.addProperty("isAliPay", s.isAuth);
		return Response.json(o);
	}

	/** The store's rule: each full saleMoney yuan lets useIntegral yuan be paid in points, at most what the balance is worth. */
	static int deduction(Store s, float consume, int balance) {
		int deduct = ((int) consume / s.saleMoney) * s.useIntegral;
		return Math.min(deduct, (int) (balance * s.ratio));
	}

	private synchronized Response submitCustomerAlipayInfo(Request r) {
		JsonObject req = r.json();
		Store s = store(str(req, "storeAppId"), str(req, "storeId"));
		if (s == null) {
			return Response.json(result(false, "门店不存在"));
		}
		if (s.isAuth != 1) {
			return Response.json(result(false, "门店未开通支付宝收款"));
		}
		String orderId = str(req, "orderId");
		if (orderId == null || orderId.isEmpty() || orders.containsKey(orderId)) {
			return Response.json(result(false, "订单号无效"));
		}
		Order order = new Order();
		try {
			order.consume = Float.parseFloat(str(req, "consumeMoney"));
			order.integral = Integer.parseInt(str(req, "consumeIntegral"));
			order.pay = Float.parseFloat(str(req, "payMoney"));
		} catch (RuntimeException e) {
			return Response.json(result(false, "金额格式错误"));
		}
		int balance = integral.balance(str(req, "userId"));
		double expected = order.consume;
		if (order.integral != 0) {
			int deduct = s.isPay == 1 ? deduction(s, order.consume, balance) : 0;
			if (deduct == 0 || order.integral != (int) (deduct / s.ratio) || order.integral > balance) {
				return Response.json(result(false, "积分抵扣不符"));
			}
			order.deduct = deduct;
			expected = order.consume - deduct;
		}
		if (order.consume <= 0 || Math.abs(order.pay - expected) > 0.005) {
			return Response.json(result(false, "支付金额不符"));
		}
		order.orderId = orderId;
		order.storeAppId = s.storeAppId;
		orders.put(orderId, order);
		JsonObject o = result(true, null);
		o.addProperty("aliPayUrl", base + "AliPayTest/GoPay?orderId=" + orderId);
		return Response.json(o);
	}

	private static String esc(String text) {
		return text == null ? "" : text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
	}

	private synchronized Response goPay(Request r) {
		Order order = orders.get(r.query.get("orderId"));
		Store s = store(order != null ? order.storeAppId : r.query.get("storeAppId"), null);
		StringBuilder page = new StringBuilder("<html><head><meta charset=\"utf-8\"><title>支付</title></head><body>");
		page.append("<h3>").append(esc(s == null ? "门店不存在" : s.storeName)).append("</h3>");
		if (order != null) {
			page.append(String.format("<p>订单号：%s</p><p>消费金额：%.2f元</p><p>积分抵扣：%.2f元（%d积分）</p><p>应付：%.2f元</p>",
					esc(order.orderId), order.consume, order.deduct, order.integral, order.pay));
		} else {
			page.append("<p>付款人：").append(esc(r.query.get("userName"))).append(' ')
					.append(esc(r.query.get("userAccount"))).append("</p>");
		}
		page.append("<p>状态：未支付</p>");
		page.append("<p>支付服务未接入，此页为替身。</p></body></html>");
		return Response.html(page.toString());
	}

	/** Test-only: the store's owner scans the QR code. */
	private synchronized Response testAuthorize(Request r) {
		String storeAppId = qrTokens.remove(r.query.get("token"));
		if (storeAppId == null) {
			return Response.json(result(false, "二维码无效"));
		}
		Store s = store(storeAppId, null);
		s.isAuth = 1;
		s.extractId = UUID.randomUUID().toString();
		return Response.json(result(true, null));
	}

	private synchronized Response getStorePayDetail(Request r) {
		JsonObject req = r.json();
		SimpleDateFormat full = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		SimpleDateFormat day = new SimpleDateFormat("yyyy-MM-dd");
		Date begin, end;
		int pageIndex, pageSize;
		try {
			begin = full.parse(str(req, "beginTime"));
			end = full.parse(str(req, "endTime"));
			pageIndex = Integer.parseInt(str(req, "pageIndex"));
			pageSize = Integer.parseInt(str(req, "pageSize"));
		} catch (RuntimeException | ParseException e) {
			return Response.json(result(false, "查询条件错误"));
		}
		String storeAppId = str(req, "storeAppId");
		List<Payment> rows = new ArrayList<Payment>();
		int saleMoney = 0;
		double extractMoney = 0, payMoney = 0;
		for (Payment p : payments) {
			if (p.storeAppId.equals(storeAppId) && !p.at.before(begin) && !p.at.after(end)) {
				rows.add(p);
				saleMoney += p.saleMoney;
				extractMoney += p.extractMoney;
				payMoney += p.payMoney;
			}
		}
		Collections.sort(rows, new Comparator<Payment>() {
			@Override
			public int compare(Payment a, Payment b) {
				return b.at.compareTo(a.at);
			}
		});
		Map<String, JsonArray> groups = new LinkedHashMap<String, JsonArray>();
		int from = Math.max(0, (pageIndex - 1) * pageSize);
		for (int i = from; i < rows.size() && i < from + pageSize; i++) {
			Payment p = rows.get(i);
			String key = day.format(p.at);
			if (!groups.containsKey(key)) {
				groups.put(key, new JsonArray());
			}
			JsonObject row = new JsonObject();
			row.addProperty("payDate", full.format(p.at));
			row.addProperty("saleMoney", p.saleMoney);
			row.addProperty("extractMoney", p.extractMoney);
			row.addProperty("payMoney", p.payMoney);
			row.addProperty("payAccount", p.payAccount);
			groups.get(key).add(row);
		}
		JsonArray list = new JsonArray();
		for (Map.Entry<String, JsonArray> g : groups.entrySet()) {
			JsonObject group = new JsonObject();
			group.addProperty("payDate", g.getKey());
			group.add("salList", g.getValue());
			list.add(group);
		}
		JsonObject o = result(true, null);
		o.addProperty("Code", "0");
		o.addProperty("saleMoney", saleMoney);
		o.addProperty("extractMoney", extractMoney);
		o.addProperty("payMoney", payMoney);
		o.addProperty("totalCount", rows.size());
		o.add("saleEntityList", list);
		return Response.json(o);
	}
}
