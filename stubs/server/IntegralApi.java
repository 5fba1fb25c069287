/*
 * Stand-in backend: the integral part's endpoints, computed from stubs/data/integral.json.
 * Users' balances, points and withdrawal records, store points and records, the withdrawal
 * settings and each user's ways to earn points. Transfers and withdrawals check the user's login
 * password (seed: 123456), move the balances and append records; lists are paged. The daily
 * check-in of the check-in component's stand-in earns the check-in row's points once a day.
 * Each user's one points balance is also the one that the pay endpoints (IntegralPayApi) read.
 */
package server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

class IntegralApi {

	static class Data {
		int rate;// 积分 per 元
		int registerIntegral;
		Map<String, Integer> scoreTypes;
		Map<String, Setting> settings;
		List<User> users;
		List<Store> stores;
	}

	static class Setting {
		int IntegralLimit;
	}

	static class User {
		String userId, account, password, lastSignDate;
		int totalIntegral, totalExtract, availIntegral, extractIntegral;
		List<Record> records;
		List<Extract> extracts;
		List<Sign> signList;
	}

	static class Record {
		String integralDate, integral, integralText;

		Record(String integral, String integralText) {
			this.integralDate = now();
			this.integral = integral;
			this.integralText = integralText;
		}
	}

	static class Extract {
		String ExtractDate, ExtractMoney, ExtractStatus;
		int Status;
	}

	static class Sign {
		String toDayDate, btnTip, describe;
		int btnState, signState, SunInter, SunCount;
	}

	static class Store {
		String appId, storeId, orgId, storeName, ownerId, createTime;
		int totalIntegral, totalExtract, availIntegral, extractIntegral;
		List<StoreDetail> details;
		List<StoreExtract> extracts;
	}

	static class StoreDetail {
		String integralDate, integral, integralType, integralText;
	}

	static class StoreExtract {
		String integralDate, money;
		int integralType;
	}

	private static final String SIGN = "/sign/Jinher.AMP.Sign.SV.GiveRewardsSV.svc/";
	private static final String STORE = "/iustore/Jinher.AMP.Store.SV.StoreExposureSV.svc/";

	private Data data;

	void register(StubServer server) {
		load();
		server.route(SIGN + "getMyIntegralStat", r -> stat(r.json()));
		server.route(SIGN + "myIntergraltoSignInList", r -> signList(r.json()));
		server.route(SIGN + "getSunRegister", r -> sunRegister(r.json()));
		server.route(SIGN + "getIntegralConfigurRelat", r -> setting(r.json()));
		server.route(SIGN + "submitMyIntegralTransfer", r -> transfer(r.json()));
		server.route(SIGN + "submitMyIntegralExtract", r -> extract(r.json()));
		server.route(SIGN + "submitOrgIntegralExtract", r -> storeExtract(r.json()));
		server.route(SIGN + "getMyIntegralRecord", r -> records(r.json()));
		server.route(SIGN + "getExposureExtractDetail", r -> extracts(r.json()));
		server.route(SIGN + "getOrgExtractRecordList", r -> storeExtracts(r.json()));
		server.route(SIGN + "getOrgScoreDetailList", r -> storeScore(r.json()));
		server.route(STORE + "AddSunSignWays", r -> share(r.json()));
		server.route(STORE + "getIntegralStoreExposList", r -> storeList(r.json()));
		server.route(SIGN + "appSignIn", r -> signIn(r.json()));
	}

	synchronized void load() {
		data = StubServer.GSON.fromJson(StubServer.loadData("integral.json"), Data.class);
	}

	/** The user's available points, 0 for an unknown user. */
	synchronized int balance(String userId) {
		User user = user(userId);
		return user == null ? 0 : user.availIntegral;
	}

	private synchronized StubServer.Response stat(JsonObject q) {
		User user = user(str(q, "userId"));
		if (user == null) {
			return fail("用户不存在");
		}
		Map<String, Object> a = ok();
		a.put("totalIntegral", user.totalIntegral);
		a.put("totalExtract", user.totalExtract);
		a.put("availIntegral", user.availIntegral);
		a.put("extractIntegral", user.extractIntegral);
		a.put("extractMoney", user.extractIntegral / data.rate);
		return StubServer.Response.json(a);
	}

	private synchronized StubServer.Response signList(JsonObject q) {
		User user = user(str(q, "userId"));
		if (user == null) {
			return fail("用户不存在");
		}
		String today = today();
		List<Sign> list = new ArrayList<Sign>();
		for (Sign seed : user.signList) {
			Sign sign = StubServer.GSON.fromJson(StubServer.GSON.toJson(seed), Sign.class);
			sign.toDayDate = today;
			if (sign.signState == 1) {
				boolean done = today.equals(user.lastSignDate);
				sign.btnState = done ? 1 : 0;
				sign.btnTip = done ? "已签到" : "签到";
			}
			list.add(sign);
		}
		Map<String, Object> a = ok();
		a.put("signList", list);
		return StubServer.Response.json(a);
	}

	/** 每日签到：每天一次，得到签到一项的积分；应答的 ErrorMessage 是所得积分。 */
	private synchronized StubServer.Response signIn(JsonObject q) {
		User user = user(str(q, "userId"));
		Sign row = null;
		for (Sign s : user == null ? new ArrayList<Sign>() : user.signList) {
			if (s.signState == 1) {
				row = s;
			}
		}
		String error = row == null ? "没有签到项目" : today().equals(user.lastSignDate) ? "今天已签到" : null;
		if (error == null) {
			user.lastSignDate = today();
			user.totalIntegral += row.SunInter;
			user.availIntegral += row.SunInter;
			user.records.add(0, new Record("+" + row.SunInter, "签到奖励"));
		}
		Map<String, Object> a = new LinkedHashMap<String, Object>();
		a.put("IsSuccess", error == null);
		a.put("ErrorMessage", error == null ? String.valueOf(row.SunInter) : error);
		return StubServer.Response.json(a);
	}

	private synchronized StubServer.Response sunRegister(JsonObject q) {
		Map<String, Object> a = ok();
		a.put("Integral", data.registerIntegral);
		return StubServer.Response.json(a);
	}

	private synchronized StubServer.Response setting(JsonObject q) {
		Setting setting = data.settings.get(String.valueOf(num(q, "type")));
		if (setting == null) {
			return fail("没有此类设置");
		}
		Map<String, Object> a = ok();
		a.put("IntegralLimit", setting.IntegralLimit);
		return StubServer.Response.json(a);
	}

	private synchronized StubServer.Response transfer(JsonObject q) {
		User user = user(str(q, "userId"));
		if (user == null || !user.password.equals(str(q, "intePas"))) {
			return fail("登录密码错误");
		}
		int n = num(q, "availIntegral");
		User dest = null;
		for (User u : data.users) {
			if (u.account.equals(str(q, "desAccount"))) {
				dest = u;
			}
		}
		if (n <= 0) {
			return fail("转让的积分数必须大于0");
		} else if (dest == null) {
			return fail("目标账号不存在");
		} else if (dest == user) {
			return fail("积分不能转让给自己");
		} else if (n > user.availIntegral) {
			return fail("积分余额不足，不可转让");
		}
		user.availIntegral -= n;
		user.extractIntegral = Math.min(user.extractIntegral, user.availIntegral);
		user.records.add(0, new Record("-" + n, "转让给" + dest.account));
		dest.availIntegral += n;
		dest.totalIntegral += n;
		dest.records.add(0, new Record("+" + n, user.account + "转入"));
		return StubServer.Response.json(ok());
	}

	private synchronized StubServer.Response extract(JsonObject q) {
		User user = user(str(q, "userId"));
		if (user == null || !user.password.equals(str(q, "intePas"))) {
			return fail("登录密码错误");
		}
		int points = num(q, "availIntegral");
		int money = num(q, "availMoney");
		String error = checkExtract(points, money, user.extractIntegral);
		if (error != null) {
			return fail(error);
		}
		user.extractIntegral -= points;
		user.availIntegral -= points;
		user.totalExtract += money;
		user.records.add(0, new Record("-" + points, "积分提现"));
		Extract e = new Extract();
		e.ExtractDate = now();
		e.ExtractMoney = money + "元";
		e.ExtractStatus = "提现中";
		e.Status = 1;
		user.extracts.add(0, e);
		return StubServer.Response.json(ok());
	}

	private synchronized StubServer.Response storeExtract(JsonObject q) {
		User user = user(str(q, "userId"));
		if (user == null || !user.password.equals(str(q, "intePas"))) {
			return fail("登录密码错误");
		}
		Store store = store(str(q, "storeAppId"), str(q, "storeId"), str(q, "orgId"));
		if (store == null) {
			return fail("门店不存在");
		} else if (!user.userId.equals(store.ownerId)) {
			return fail("没有权限");
		}
		int points = num(q, "availIntegral");
		int money = num(q, "availMoney");
		String error = checkExtract(points, money, store.extractIntegral);
		if (error != null) {
			return fail(error);
		}
		store.extractIntegral -= points;
		store.availIntegral -= points;
		store.totalExtract += money;
		StoreDetail d = new StoreDetail();
		d.integralDate = now();
		d.integral = "-" + points;
		d.integralType = "2";
		d.integralText = "积分提现";
		store.details.add(0, d);
		StoreExtract e = new StoreExtract();
		e.integralDate = d.integralDate;
		e.money = money + "元";
		e.integralType = 1;
		store.extracts.add(0, e);
		return StubServer.Response.json(ok());
	}

	/** 提现检查：积分不超过可提现积分，金额按比例不超过其折算，且不低于提现下限。 */
	private String checkExtract(int points, int money, int extractIntegral) {
		if (points <= 0 || money <= 0) {
			return "提现数额必须大于0";
		} else if (points > extractIntegral || money > points / data.rate) {
			return "可提现积分不足";
		} else if (money < data.settings.get("31").IntegralLimit) {
			return "未达到提现下限";
		}
		return null;
	}

	private synchronized StubServer.Response records(JsonObject q) {
		User user = user(str(q, "userId"));
		if (user == null) {
			return fail("用户不存在");
		}
		Map<String, Object> a = ok();
		a.put("recordList", page(user.records, num(q, "pageIndex"), num(q, "pageSize")));
		return StubServer.Response.json(a);
	}

	private synchronized StubServer.Response extracts(JsonObject q) {
		User user = user(str(q, "userId"));
		if (user == null) {
			return fail("用户不存在");
		}
		Map<String, Object> a = ok();
		a.put("count", user.extracts.size());
		a.put("ExtractEntityList", page(user.extracts, num(q, "pageIndex"), num(q, "pageSize")));
		return StubServer.Response.json(a);
	}

	private synchronized StubServer.Response storeExtracts(JsonObject q) {
		Store store = store(str(q, "storeAppId"), str(q, "storeId"), str(q, "orgId"));
		if (store == null) {
			return fail("门店不存在");
		}
		Map<String, Object> a = ok();
		a.put("detailList", page(store.extracts, num(q, "pageIndex"), num(q, "pageSize")));
		return StubServer.Response.json(a);
	}

	private synchronized StubServer.Response storeScore(JsonObject q) {
		Store store = store(str(q, "storeAppId"), null, str(q, "orgId"));
		if (store == null) {
			return fail("门店不存在");
		}
		Map<String, Object> a = ok();
		a.put("totalIntegral", store.totalIntegral);
		a.put("totalExtract", store.totalExtract);
		a.put("availIntegral", String.valueOf(store.availIntegral));
		a.put("extractIntegral", store.extractIntegral);
		a.put("extractMoney", store.extractIntegral / data.rate);
		a.put("detailList", page(store.details, num(q, "pageIndex"), num(q, "pageSize")));
		return StubServer.Response.json(a);
	}

	private synchronized StubServer.Response share(JsonObject q) {
		Integer award = data.scoreTypes.get(String.valueOf(num(q, "scoreType")));
		User gainer = null;
		for (User u : data.users) {
			if (u.account.equals(str(q, "gainAccount"))) {
				gainer = u;
			}
		}
		if (user(str(q, "userId")) == null || gainer == null) {
			return fail("用户不存在");
		} else if (award == null) {
			return fail("没有此类积分");
		}
		gainer.totalIntegral += award;
		gainer.availIntegral += award;
		gainer.records.add(0, new Record("+" + award, "分享门店"));
		Map<String, Object> a = ok();
		a.put("Integral", award);
		return StubServer.Response.json(a);
	}

	private synchronized StubServer.Response storeList(JsonObject q) {
		List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();
		for (Store s : data.stores) {
			if (s.ownerId.equals(str(q, "userId"))) {
				Map<String, Object> m = new LinkedHashMap<String, Object>();
				m.put("appId", s.appId);
				m.put("storeId", s.storeId);
				m.put("orgId", s.orgId);
				m.put("storeName", s.storeName);
				m.put("createTime", s.createTime);
				list.add(m);
			}
		}
		Map<String, Object> a = ok();
		a.put("storeList", list);
		return StubServer.Response.json(a);
	}

	private User user(String userId) {
		for (User u : data.users) {
			if (u.userId.equals(userId)) {
				return u;
			}
		}
		return null;
	}

	/** 按门店应用 id 与门店 id 或组织 id 找门店；为 null 的条件不比较。 */
	private Store store(String appId, String storeId, String orgId) {
		for (Store s : data.stores) {
			if (s.appId.equals(appId) && (storeId == null || s.storeId.equals(storeId))
					&& (orgId == null || s.orgId.equals(orgId))) {
				return s;
			}
		}
		return null;
	}

	private static <T> List<T> page(List<T> list, int index, int size) {
		int from = Math.max(0, (index - 1) * size);
		return new ArrayList<T>(list.subList(Math.min(from, list.size()), Math.min(from + size, list.size())));
	}

	private static Map<String, Object> ok() {
		Map<String, Object> a = new LinkedHashMap<String, Object>();
		a.put("Code", "0");
		a.put("IsSuccess", true);
		a.put("Message", "成功");
		return a;
	}

	private static StubServer.Response fail(String message) {
		Map<String, Object> a = new LinkedHashMap<String, Object>();
		a.put("Code", "1");
		a.put("IsSuccess", false);
		a.put("Message", message);
		return StubServer.Response.json(a);
	}

	private static String str(JsonObject q, String key) {
		JsonElement e = q.get(key);
		return e == null || e.isJsonNull() ? null : e.getAsString();
	}

	/** 数字参数，字符串形式也可；缺少或不是整数时为 0。 */
	private static int num(JsonObject q, String key) {
		try {
			return Integer.parseInt(str(q, key).trim());
		} catch (RuntimeException e) {
			return 0;
		}
	}

	private static String today() {
		return new SimpleDateFormat("yyyy-MM-dd").format(new Date());
	}

	private static String now() {
		return new SimpleDateFormat("yyyy/MM/dd HH:mm").format(new Date());
	}
}
