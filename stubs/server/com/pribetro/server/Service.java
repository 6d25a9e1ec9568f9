// The endpoints and the in-memory state of the replacement for the app's service (stubs/server, for
// runs and tests): accounts, passwords as the app sends them, tokens, balances and their records,
// transfers, red packets, messages, tickets, package exchanges, sign-ins, recharge codes and the
// flow circle. Every answer is computed from the request and this state; the operator's data is in
// Seed. Reply codes are ResponseUtil's table; FAILED stands for any other refusal, whose message the
// app shows.
package com.pribetro.server;

import static com.pribetro.server.Seed.map;

import com.pribetro.wo.util.ResponseUtil;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.TreeSet;
import java.util.UUID;

/**
 * handle is the single entry point, synchronized like pay, claim and readMessage. It refuses
 * everything but refreshmainpage while busy is set, looks up the token's Account, stamps
 * lastActive and switches on the endpoint name, so the handlers listed in WITH_TOKEN always get a
 * non-null account. Replies are code, message and data maps built by reply, ok and fail, and lists
 * are cut into pages by page. Verification needs sent first: it stores a six-digit code per phone
 * in codes, and the handler that checks the code removes it. A purchase needs createorder before
 * pay(tradeno) credits the coins.
 */
class Service {

	/** A refusal outside ResponseUtil's table of codes: the app shows the message. */
	static final int FAILED = 1;
	/** Wrong passwords in a row before the account needs voice verification. */
	static final int MAX_WRONG = 3;
	/** Coins of one tip (打赏). */
	static final int TIP = 1;

	static class Account {
		String uid, phone, weibo, password, payPassword, nickname, userlogo = Seed.DEFAULT_AVATAR;
		String sex = "", birthday = "", city = "", qq = "", email = "", fav = "", career = "";
		boolean quickPass, circle, voiceLock;
		int pushState = 1, operator = -1, freeLimit, wrongTries, smsTotal, callTotal;
		long balance, created, lastActive;
		Account recommender;
		final List<Entry> entries = new ArrayList<Entry>();
		final List<Message> messages = new ArrayList<Message>();
		final List<Ticket> tickets = new ArrayList<Ticket>();
		final List<Map<String, Object>> exchanges = new ArrayList<Map<String, Object>>();
		final List<FlowItem> flow = new ArrayList<FlowItem>();
		final TreeSet<String> signDays = new TreeSet<String>();
		final List<Entry> circleRecords = new ArrayList<Entry>();
		final List<Entry> rewards = new ArrayList<Entry>();
		final Map<String, String> tipped = new HashMap<String, String>();
		final List<Claim> received = new ArrayList<Claim>();
	}

	/** A coin movement (signed points), a circle earning or a tip received; peer is the other side. */
	static class Entry {
		long time = System.currentTimeMillis(), points;
		String desc, source;
		Account peer;
	}

	static class Transfer {
		String sn;
		Account from, to;
		long points, time = System.currentTimeMillis();
	}

	static class Message {
		String mid, title, text;
		int type, messagetype;
		long time = System.currentTimeMillis();
		boolean read, notified;
		Map<String, Object> user;
	}

	static class Ticket {
		String tid;
		Map<String, Object> kind;
		long expires;
		boolean used;
	}

	static class FlowItem {
		String title, expiration;
		long totalK, usedK;
		int flag;
	}

	static class Packet {
		String rid, title;
		Account owner;
		int rtype, unitpoint;
		long time = System.currentTimeMillis();
		final List<Integer> parts = new ArrayList<Integer>();
		final List<Claim> claims = new ArrayList<Claim>();
	}

	static class Claim {
		Packet packet;
		Account who;
		int points;
		long time = System.currentTimeMillis();
	}

	static class Order {
		String tradeno;
		Account owner;
		long points;
		boolean paid;
	}

	final Random random = new Random();
	final List<Account> accounts = new ArrayList<Account>();
	final Map<String, Account> tokens = new HashMap<String, Account>();
	final Map<String, String> codes = new HashMap<String, String>(), lastSent = new HashMap<String, String>();
	final Map<String, List<String>> outbox = new HashMap<String, List<String>>();
	final Map<String, Long> registerCodeTimes = new HashMap<String, Long>();
	final List<Transfer> transfers = new ArrayList<Transfer>();
	final List<Packet> packets = new ArrayList<Packet>();
	final Map<String, Order> orders = new HashMap<String, Order>();
	final Set<String> usedCodes = new HashSet<String>();
	final Map<String, String> codeTokens = new HashMap<String, String>();
	final Map<String, byte[]> uploads = new HashMap<String, byte[]>();
	int serial;
	boolean busy, echo;

	/** Endpoints that answer login expired to an unknown token. */
	static final Set<String> WITH_TOKEN = new HashSet<String>(Arrays.asList("requestsmscodefp", "modifypassword",
			"setpaypassword", "bindphone", "refreshaccountinfo", "getdetailflow", "getcarryoverdetails", "getprofile",
			"setprofile", "setuserlogo", "setpushstate", "createorder", "rrecodequery", "cashrecodequery",
			"getflowpackagelistbyphonenum", "getflowticket", "getflowticketbyfid", "exchange",
			"flowpackageexchangequery", "transfercash", "getsessionrecord", "getfreebalance", "setfreebalance", "rcode",
			"paybyphonegetsms", "paybyphone", "genredenvelopes", "genredenvelopesex", "genredenvelopesex2",
			"redenvelopeslistdetail", "signin", "getsigninlist", "getmessagelist", "readallmsg", "getnewmessage",
			"rewardone", "getjoincircledesc", "joincircle", "getcirclemain", "getcirclefriends", "getbusinesscard",
			"circlerrecodequery", "getrewardrecord", "bindrecommand", "requestareward", "getrecentcontacts",
			"syncontact"));

	/** The reply to endpoint name (the last segment of the path), or null when there is no such endpoint. */
	synchronized Map<String, Object> handle(String name, Map<String, String> p, byte[] upload) {
		if (busy && !"refreshmainpage".equals(name)) {
			return fail(ResponseUtil.CODE_SERVER_BUSY, "系统繁忙，请稍后再试");
		}
		Account a = tokens.get(str(p, "token"));
		if (a == null && WITH_TOKEN.contains(name)) {
			return fail(ResponseUtil.CODE_LOGIN_EXPIRED, "登录已过期，请重新登录");
		}
		if (a != null) {
			a.lastActive = System.currentTimeMillis();
		}
		switch (name) {
		case "requestsmscode": return requestSmsCode(p);
		case "forgotpassword": return forgotPassword(p);
		case "requestsmscodefp": return a.phone == null ? fail(FAILED, "请先绑定手机号码") : sent(a.phone, "支付密码");
		case "regist": return regist(p);
		case "login": return login(p);
		case "setnewpassword": return setNewPassword(p);
		case "modifypassword": return modifyPassword(a, p);
		case "setpaypassword": return setPayPassword(a, p);
		case "bindphone": return bindPhone(a, p);
		case "reqVoiceVerification": return byPhone(str(p, "phonenum")) == null ? fail(FAILED, "该手机号码未注册")
				: sent(str(p, "phonenum"), "语音");
		case "reqFinishVerification": return finishVerification(p);
		case "getstartpage": return ok(map("imgurl", Seed.START_IMAGE, "linkurl", Seed.START_LINK));
		case "getbanner": return Seed.BANNER_TIME.equals(str(p, "updatetime"))
				? reply(ResponseUtil.CODE_BANNER_UNCHANGED, "没有新的banner", null)
				: ok(map("updatetime", Seed.BANNER_TIME, "items", Seed.BANNERS));
		case "getdynamicmenulist": return menu(p);
		case "refreshmainpage": return refreshMainPage(p);
		case "updateversion": return updateVersion(p);
		case "getmainaditem": return ok(Seed.AD);
		case "refreshaccountinfo": return accountInfo(a);
		case "getdetailflow": return detailFlow(a);
		case "getcarryoverdetails": return carryOver(a, p);
		case "getprofile": return ok(map("birthday", a.birthday, "career", a.career, "city", a.city, "email", a.email,
				"fav", a.fav, "nickname", a.nickname, "packages", a.flow.isEmpty() ? "" : a.flow.get(0).title, "qq", a.qq,
				"sex", a.sex, "userlogo", a.userlogo));
		case "setprofile": return setProfile(a, p);
		case "setuserlogo": return setUserLogo(a, upload);
		case "setpushstate": a.pushState = (int) num(p, "state"); return ok(null, "设置成功");
		case "getfbpackagelist": return ok(map("activityinfo", Seed.FB_ACTIVITY, "spec", Seed.FB_SPEC, "items", Seed.FB_PACKAGES));
		case "createorder": return createOrder(a, p);
		case "rrecodequery": return records(a, p, true);
		case "cashrecodequery": return records(a, p, false);
		case "getflowpackagelistbyphonenum": return packageList(a, p);
		case "getflowticket": return tickets(a, p);
		case "getflowticketbyfid": return ticketsFor(a, p);
		case "exchange": return exchange(a, p);
		case "flowpackageexchangequery": return page(p, newestFirst(a.exchanges), "pagecount", null);
		case "transfercash": return transferCash(a, p);
		case "getsessionrecord": return sessionRecord(a, p);
		case "getfreebalance": return ok(map("limitnum", String.valueOf(a.freeLimit)));
		case "setfreebalance": return setFreeBalance(a, p);
		case "rcodequery": return rcodeQuery(p);
		case "rcode": return rcode(a, p);
		case "getspec": return ok(map("spec", Seed.SPECS.containsKey(str(p, "type")) ? Seed.SPECS.get(str(p, "type")) : ""));
		case "paybyphonegetsms": return payByPhoneSms(a, p);
		case "paybyphone": return payByPhone(a, p);
		case "genredenvelopes":
		case "genredenvelopesex":
		case "genredenvelopesex2": return sendPacket(a, p);
		case "redenvelopeslistdetail": return p.containsKey("rid") ? packetDetail(a, p) : packetList(a, p);
		case "getactivitylistv2": return activities(p);
		case "signin": return signin(a);
		case "getsigninlist": return signinList(a);
		case "getmessagelist": return messages(a, p);
		case "readallmsg": return readAll(a);
		case "getnewmessage": return newMessage(a);
		case "rewardone": return rewardOne(a, p);
		case "getjoincircledesc": return ok(map("desc", Seed.JOIN_CIRCLE_DESC, "img", Seed.JOIN_CIRCLE_IMAGE));
		case "joincircle": a.circle = true; return ok(map("desc", Seed.JOIN_CIRCLE_DESC, "img", Seed.JOIN_CIRCLE_IMAGE), "加入成功");
		case "getcirclemain": return circleMain(a);
		case "getcirclefriends": return circleFriends(a, p);
		case "getbusinesscard": return businessCard(p);
		case "circlerrecodequery": return circleRecords(a, p);
		case "getrewardrecord": return rewardRecords(a, p);
		case "bindrecommand": return bindRecommender(a, p);
		case "requestareward": return requestReward(a, p);
		case "getrecentcontacts": return recentContacts(a);
		case "syncontact": return syncContacts(a, p);
		}
		return null;
	}

	// ---- replies and parameters

	static Map<String, Object> reply(int code, String message, Object data) {
		return map("code", code, "message", message, "data", data);
	}

	static Map<String, Object> ok(Object data) {
		return reply(ResponseUtil.CODE_SUCCESS, "成功", data);
	}

	static Map<String, Object> ok(Object data, String message) {
		return reply(ResponseUtil.CODE_SUCCESS, message, data);
	}

	static Map<String, Object> fail(int code, String message) {
		return reply(code, message, null);
	}

	static String str(Map<String, String> p, String key) {
		String v = p.get(key);
		return v == null || "null".equals(v) ? "" : v;
	}

	static long num(Map<String, String> p, String key) {
		try {
			return (long) Double.parseDouble(str(p, key));
		} catch (NumberFormatException e) {
			return 0;
		}
	}

	static int pageSize(Map<String, String> p, String sizeKey) {
		int size = (int) num(p, sizeKey);
		return size <= 0 ? 10 : size;
	}

	static int pageNo(Map<String, String> p) {
		return Math.max(1, (int) num(p, "pageno"));
	}

	static <T> List<T> pageOf(Map<String, String> p, List<T> all, String sizeKey) {
		int size = pageSize(p, sizeKey), from = Math.min(all.size(), (pageNo(p) - 1) * size);
		return all.subList(from, Math.min(all.size(), from + size));
	}

	/** One page of a list: pageno from 1, the page size under sizeKey (10 when absent). */
	static Map<String, Object> page(Map<String, String> p, List<?> all, String sizeKey, Map<String, Object> extra) {
		int size = pageSize(p, sizeKey);
		Map<String, Object> data = map("pageno", pageNo(p), "totalpages", (all.size() + size - 1) / size,
				"items", new ArrayList<Object>(pageOf(p, all, sizeKey)));
		if (extra != null) {
			data.putAll(extra);
		}
		return ok(data);
	}

	static <T> List<T> newestFirst(List<T> list) {
		List<T> copy = new ArrayList<T>(list);
		Collections.reverse(copy);
		return copy;
	}

	static String time(long t) {
		return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(t));
	}

	static String day(long t) {
		return new SimpleDateFormat("yyyy-MM-dd").format(new Date(t));
	}

	static String today() {
		return day(System.currentTimeMillis());
	}

	static String yesterday() {
		return day(System.currentTimeMillis() - 24L * 3600 * 1000);
	}

	String sn() {
		return new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()) + String.format("%04d", ++serial);
	}

	// ---- accounts

	Account byPhone(String phone) {
		for (Account a : accounts) {
			if (phone.equals(a.phone)) {
				return a;
			}
		}
		return null;
	}

	Account byUid(String uid) {
		for (Account a : accounts) {
			if (a.uid.equals(uid)) {
				return a;
			}
		}
		return null;
	}

	static boolean isPhone(String phone) {
		return phone.matches("1\\d{10}");
	}

	/** 0 China Unicom, 1 China Mobile, 2 China Telecom, -1 other. */
	static int operatorOf(String phone) {
		if (phone == null || !isPhone(phone)) {
			return -1;
		}
		String s = phone.substring(0, 3);
		if (s.matches("13[0-2]|145|15[56]|166|17[56]|18[56]")) {
			return 0;
		}
		if (s.matches("13[4-9]|147|15[0-27-9]|178|18[2-47-8]|198")) {
			return 1;
		}
		return s.matches("133|149|153|17[37]|18[019]|199") ? 2 : -1;
	}

	/** Texts the code in the outbox (standing in for the SMS network and the voice call). */
	Map<String, Object> sent(String phone, String purpose) {
		String code = String.format("%06d", random.nextInt(1000000));
		codes.put(phone, code);
		lastSent.put(phone, code);
		List<String> box = outbox.get(phone);
		if (box == null) {
			outbox.put(phone, box = new ArrayList<String>());
		}
		box.add("【流量银行】您的" + purpose + "验证码是" + code + "，请勿泄露给他人。");
		if (echo) {
			System.out.println(phone + " " + box.get(box.size() - 1));
		}
		return ok(null, "语音".equals(purpose) ? "语音验证码已发送，请注意接听电话" : "验证码已发送");
	}

	boolean codeMatches(String phone, String code) {
		return phone != null && !code.isEmpty() && code.equals(codes.get(phone));
	}

	Map<String, Object> requestSmsCode(Map<String, String> p) {
		String phone = str(p, "phonenum");
		if (!isPhone(phone)) {
			return fail(FAILED, "手机号码格式不正确");
		}
		if (byPhone(phone) != null) {
			return fail(FAILED, "该手机号码已注册");
		}
		// A new code within the app's 60 s countdown is refused as a code error (9).
		Long last = registerCodeTimes.get(phone);
		if (last != null && System.currentTimeMillis() - last < 60000) {
			return fail(ResponseUtil.CODE_SMS_CODE_ERROR, "验证码请求过于频繁，请稍后再试");
		}
		registerCodeTimes.put(phone, System.currentTimeMillis());
		return sent(phone, "注册");
	}

	/** type 1 forgotten login password (the number has an account), 2 bind and 3 new (it has none). */
	Map<String, Object> forgotPassword(Map<String, String> p) {
		String phone = str(p, "phonenum");
		if (!isPhone(phone)) {
			return fail(FAILED, "手机号码格式不正确");
		}
		Account a = byPhone(phone);
		if (num(p, "type") == 1 && a == null) {
			return fail(FAILED, "该手机号码未注册");
		}
		if (num(p, "type") != 1 && a != null) {
			return fail(FAILED, "该手机号码已被使用");
		}
		return sent(phone, num(p, "type") == 1 ? "找回密码" : "绑定手机");
	}

	Account create(String phone, String password) {
		Account a = new Account();
		a.uid = String.valueOf(10001 + accounts.size());
		a.password = password;
		a.created = a.lastActive = System.currentTimeMillis();
		a.nickname = phone == null ? "用户" + a.uid : "用户" + phone.substring(7);
		accounts.add(a);
		if (phone != null) {
			setPhone(a, phone);
		}
		long now = System.currentTimeMillis();
		for (Map<String, Object> kind : Seed.WELCOME_TICKETS) {
			Ticket t = new Ticket();
			t.tid = String.valueOf(++serial);
			t.kind = kind;
			t.expires = now + (Integer) kind.get("days") * 24L * 3600 * 1000;
			a.tickets.add(t);
		}
		message(a, 1, 1, "欢迎加入流量银行", "注册成功，送你" + Seed.WELCOME_TICKETS.size() + "张流量券，快去兑换流量包吧！", null);
		return a;
	}

	/** The number's plan from its operator becomes the account's first flow item. */
	void setPhone(Account a, String phone) {
		a.phone = phone;
		a.operator = operatorOf(phone);
		if (a.operator >= 0 && a.flow.isEmpty()) {
			Object[] plan = Seed.PLANS[a.operator];
			FlowItem f = new FlowItem();
			f.title = (String) plan[0];
			f.totalK = (Integer) plan[1] * 1024L;
			f.expiration = "";
			// Unicom's plan is a WoPai plan (isWoPai60): its row carries the carry-over link (f 1).
			f.flag = a.operator == 0 ? 1 : 0;
			a.flow.add(f);
			a.smsTotal = (Integer) plan[2];
			a.callTotal = (Integer) plan[3];
		}
	}

	String token(Account a) {
		String token = UUID.randomUUID().toString().replace("-", "");
		tokens.put(token, a);
		return token;
	}

	Map<String, Object> loginData(Account a, String token, String message) {
		return ok(map("token", token, "nickname", a.nickname, "isBindPhone", a.phone == null ? "" : a.phone,
				"userlogo", a.userlogo, "userid", a.uid, "operators", a.operator < 0 ? "" : Seed.OPERATORS[a.operator],
				"isSetPayPass", a.payPassword != null ? 1 : 0, "isSetQuickPass", a.quickPass ? 1 : 0,
				"isSetCircle", a.circle ? 1 : 0, "isWoPai60", a.operator == 0 ? 1 : 0, "pushState", a.pushState), message);
	}

	Map<String, Object> regist(Map<String, String> p) {
		String phone = str(p, "phonenum");
		if (!isPhone(phone)) {
			return fail(FAILED, "手机号码格式不正确");
		}
		if (byPhone(phone) != null) {
			return fail(FAILED, "该手机号码已注册");
		}
		if (!codeMatches(phone, str(p, "smscode"))) {
			return fail(ResponseUtil.CODE_SMS_CODE_ERROR, "验证码错误");
		}
		if (str(p, "password").isEmpty()) {
			return fail(FAILED, "密码不能为空");
		}
		codes.remove(phone);
		Account a = create(phone, str(p, "password"));
		Account inviter = p.containsKey("invitephone") ? byPhone(str(p, "invitephone")) : null;
		if (inviter == null && p.containsKey("invitecode")) {
			inviter = byUid(str(p, "invitecode"));
		}
		if (inviter != null) {
			bind(a, inviter);
		}
		return loginData(a, token(a), "注册成功");
	}

	/** A wrong password: the reply, which asks for voice verification from the MAX_WRONG-th in a row. */
	Map<String, Object> wrong(Account a, int code, String message) {
		if (++a.wrongTries >= MAX_WRONG) {
			a.voiceLock = true;
			return fail(ResponseUtil.CODE_VOICE_AUTH_REQUIRED, "密码错误次数过多，请进行语音验证");
		}
		return fail(code, message);
	}

	Map<String, Object> login(Map<String, String> p) {
		if (num(p, "type") == 1) {
			// Sina Weibo: the uid comes as phonenum; the account has no phone until one is bound.
			if (str(p, "access_token").isEmpty()) {
				return fail(FAILED, "微博授权失败");
			}
			Account a = null;
			for (Account x : accounts) {
				a = str(p, "phonenum").equals(x.weibo) ? x : a;
			}
			if (a == null) {
				a = create(null, null);
				a.weibo = str(p, "phonenum");
			}
			return loginData(a, token(a), "登录成功");
		}
		Account a = byPhone(str(p, "phonenum"));
		if (a == null) {
			return fail(FAILED, "该手机号码未注册");
		}
		if (a.voiceLock) {
			return fail(ResponseUtil.CODE_VOICE_AUTH_REQUIRED, "请进行语音验证");
		}
		if (!str(p, "password").equals(a.password)) {
			return wrong(a, FAILED, "密码错误");
		}
		a.wrongTries = 0;
		return loginData(a, token(a), "登录成功");
	}

	Map<String, Object> finishVerification(Map<String, String> p) {
		String phone = str(p, "phonenum");
		Account a = byPhone(phone);
		if (a == null) {
			return fail(FAILED, "该手机号码未注册");
		}
		if (!codeMatches(phone, str(p, "vercode"))) {
			return fail(ResponseUtil.CODE_SMS_CODE_ERROR, "验证码错误");
		}
		codes.remove(phone);
		a.voiceLock = false;
		a.wrongTries = 0;
		return loginData(a, token(a), "验证成功");
	}

	Map<String, Object> setNewPassword(Map<String, String> p) {
		String phone = str(p, "phonenum");
		Account a = byPhone(phone);
		if (a == null) {
			return fail(FAILED, "该手机号码未注册");
		}
		if (!codeMatches(phone, str(p, "smscode"))) {
			return fail(ResponseUtil.CODE_SMS_CODE_ERROR, "验证码错误");
		}
		if (str(p, "newpassword").isEmpty()) {
			return fail(FAILED, "密码不能为空");
		}
		codes.remove(phone);
		a.password = str(p, "newpassword");
		return ok(null, "密码重置成功");
	}

	/** type 1 login password, 3 pay password. */
	Map<String, Object> modifyPassword(Account a, Map<String, String> p) {
		boolean pay = num(p, "type") == 3;
		if (str(p, "newpassword").isEmpty()) {
			return fail(FAILED, "新密码不能为空");
		}
		if (!str(p, "oldpassword").equals(pay ? a.payPassword : a.password)) {
			return fail(pay ? ResponseUtil.CODE_PAY_PASSWORD_ERROR : FAILED, "原密码错误");
		}
		if (pay) {
			a.payPassword = str(p, "newpassword");
			a.quickPass = true;
		} else {
			a.password = str(p, "newpassword");
		}
		return ok(null, "修改成功");
	}

	/** A first pay password needs nothing more; replacing one needs the SMS code from requestsmscodefp. */
	Map<String, Object> setPayPassword(Account a, Map<String, String> p) {
		if (str(p, "newpassword").isEmpty()) {
			return fail(FAILED, "支付密码不能为空");
		}
		if (a.payPassword != null) {
			if (!codeMatches(a.phone, str(p, "smscode"))) {
				return fail(ResponseUtil.CODE_SMS_CODE_ERROR, "验证码错误");
			}
			codes.remove(a.phone);
		}
		a.payPassword = str(p, "newpassword");
		a.quickPass = true;
		return ok(null, "支付密码设置成功");
	}

	Map<String, Object> bindPhone(Account a, Map<String, String> p) {
		String phone = str(p, "phonenum");
		if (byPhone(phone) != null) {
			return fail(FAILED, "该手机号码已被使用");
		}
		if (!codeMatches(phone, str(p, "smscode"))) {
			return fail(ResponseUtil.CODE_SMS_CODE_ERROR, "验证码错误");
		}
		codes.remove(phone);
		setPhone(a, phone);
		return ok(null, "绑定成功");
	}

	Map<String, Object> setProfile(Account a, Map<String, String> p) {
		if (p.containsKey("nickname")) {
			a.nickname = str(p, "nickname");
		}
		a.sex = p.containsKey("sex") ? str(p, "sex") : a.sex;
		a.birthday = p.containsKey("birthday") ? str(p, "birthday") : a.birthday;
		a.city = p.containsKey("city") ? str(p, "city") : a.city;
		a.qq = p.containsKey("qq") ? str(p, "qq") : a.qq;
		a.email = p.containsKey("email") ? str(p, "email") : a.email;
		a.fav = p.containsKey("fav") ? str(p, "fav") : a.fav;
		a.career = p.containsKey("career") ? str(p, "career") : a.career;
		return ok(null, "提交成功");
	}

	Map<String, Object> setUserLogo(Account a, byte[] upload) {
		if (upload == null || upload.length == 0) {
			return fail(FAILED, "没有收到头像图片");
		}
		a.userlogo = "/upload/avatar/" + a.uid + "_" + (++serial) + ".png";
		uploads.put(a.userlogo, upload);
		return ok(map("userlogo", a.userlogo), "头像上传成功");
	}

	// ---- main screen

	Map<String, Object> menu(Map<String, String> p) {
		boolean current = Seed.MENU_VERSION.equals(str(p, "menuver"));
		List<Object> none = new ArrayList<Object>();
		return ok(map("menuver", Seed.MENU_VERSION, "indexitems", current ? none : Seed.MENU_INDEX,
				"serviceitems", current ? none : Seed.MENU_SERVICE, "myitems", current ? none : Seed.MENU_MY));
	}

	static int compareVersions(String a, String b) {
		String[] x = a.split("\\."), y = b.split("\\.");
		for (int i = 0; i < Math.max(x.length, y.length); i++) {
			int u = i < x.length && x[i].matches("\\d+") ? Integer.parseInt(x[i]) : 0;
			int v = i < y.length && y[i].matches("\\d+") ? Integer.parseInt(y[i]) : 0;
			if (u != v) {
				return u < v ? -1 : 1;
			}
		}
		return 0;
	}

	Map<String, Object> updateVersion(Map<String, String> p) {
		boolean old = compareVersions(str(p, "version"), Seed.VERSION) < 0;
		return ok(map("newversion", Seed.VERSION, "updatetype", !old ? "0" : compareVersions(str(p, "version"), Seed.MIN_VERSION) < 0 ? "2" : "1", "updateurl", old ? Seed.VERSION_URL : "",
				"versiondesc", old ? Seed.VERSION_DESC : ""), old ? "发现新版本" : "已是最新版本");
	}

	long sum(List<Entry> list, String source, boolean in, String day) {
		long s = 0;
		for (Entry e : list) {
			if ((source == null || source.equals(e.source)) && (e.points > 0) == in && (day == null || day.equals(day(e.time)))) {
				s += Math.abs(e.points);
			}
		}
		return s;
	}

	long profit(Account a, String day) {
		return sum(a.circleRecords, null, true, day);
	}

	int members(Account a, boolean indirect) {
		int n = 0;
		for (Account x : accounts) {
			if (indirect ? x.recommender != null && x.recommender.recommender == a : x.recommender == a) {
				n++;
			}
		}
		return n;
	}

	int unread(Account a, int type) {
		int n = 0;
		for (Message m : a.messages) {
			n += m.type == type && !m.read ? 1 : 0;
		}
		return n;
	}

	/** This month's flow in M: total, used, left; empty for an account with no number. */
	String[] flow(Account a) {
		if (a.flow.isEmpty()) {
			return new String[] { "", "", "" };
		}
		long t = 0, u = 0;
		for (FlowItem f : a.flow) {
			t += f.totalK;
			u += f.usedK;
		}
		return new String[] { String.valueOf(t / 1024), String.valueOf(u / 1024), String.valueOf((t - u) / 1024) };
	}

	Map<String, Object> refreshMainPage(Map<String, String> p) {
		int circle = 0;
		long claimed = 0;
		for (Account x : accounts) {
			circle += x.circle ? 1 : 0;
		}
		for (Packet k : packets) {
			for (Claim c : k.claims) {
				claimed += c.points;
			}
		}
		Map<String, Object> data = map("serverbusy", busy ? 1 : 0, "c2", circle, "c3", claimed);
		if (str(p, "token").isEmpty()) {
			return ok(data);
		}
		Account a = tokens.get(str(p, "token"));
		if (a == null) {
			return fail(ResponseUtil.CODE_LOGIN_EXPIRED, "登录已过期，请重新登录");
		}
		data.putAll(account(a));
		data.putAll(map("yestodayprofit", String.valueOf(profit(a, yesterday())), "totalprofit", String.valueOf(profit(a, null)),
				"membercount", String.valueOf(members(a, false)), "c1", a.circle ? 1 : 0,
				"invitename", a.recommender == null ? "" : a.recommender.nickname,
				"invitephone", a.recommender == null ? "" : a.recommender.phone,
				"unReadCirlceMsgCount", unread(a, 2), "unReadMsgCount", unread(a, 1)));
		return ok(data);
	}

	/** Balance, in and out totals, what was received, bought, spent and sent, this month's flow. */
	Map<String, Object> account(Account a) {
		String[] f = flow(a);
		return map("balance", a.balance, "tr", String.valueOf(sum(a.entries, null, true, null)),
				"tp", String.valueOf(sum(a.entries, null, false, null)),
				"zs", String.valueOf(sum(a.entries, "转赠", true, null) + sum(a.entries, "红包", true, null) + sum(a.entries, "打赏", true, null)),
				"gs", String.valueOf(sum(a.entries, "购买", true, null) + sum(a.entries, "充值码", true, null)),
				"ss", String.valueOf(sum(a.entries, "兑换", false, null)),
				"fs", String.valueOf(sum(a.entries, "转赠", false, null) + sum(a.entries, "红包", false, null) + sum(a.entries, "打赏", false, null)),
				"ft", f[0], "fu", f[1], "fe", f[2]);
	}

	Map<String, Object> accountInfo(Account a) {
		Map<String, Object> data = account(a);
		String[] f = flow(a);
		data.put("tr", Long.parseLong((String) data.get("tr")));
		data.put("tp", Long.parseLong((String) data.get("tp")));
		boolean low = !f[0].isEmpty() && Long.parseLong(f[2]) * 10 < Long.parseLong(f[0]);
		data.putAll(map("isSetPayPass", a.payPassword != null ? 1 : 0, "isSetQuickPass", a.quickPass ? 1 : 0,
				"unReadMsgCount", unread(a, 1), "warntip", low ? "本月流量即将用完，请及时兑换流量包" : "", "rate1", 10));
		return ok(data);
	}

	Map<String, Object> detailFlow(Account a) {
		String[] f = flow(a);
		List<Object> items = new ArrayList<Object>();
		for (FlowItem i : a.flow) {
			items.add(map("title", i.title, "t", String.valueOf(i.totalK), "u", String.valueOf(i.usedK),
					"e", String.valueOf(i.totalK - i.usedK), "f", String.valueOf(i.flag), "expiration", i.expiration));
		}
		boolean none = a.flow.isEmpty();
		// China Mobile's and China Telecom's users count their flow on the phone: no figure for them.
		boolean counted = a.operator == 1 || a.operator == 2;
		return ok(map("desc_c", Seed.CARRYOVER_DESC, "spec", Seed.DETAIL_SPEC, "tflow", f[0], "rflow", counted ? "" : f[1],
				"tsms", none ? "" : String.valueOf(a.smsTotal), "rsms", none ? "" : "0",
				"tcalltime", none ? "" : String.valueOf(a.callTotal), "rcalltime", none ? "" : "0", "items", items));
	}

	/** One row a month since the account was made: this month's flow, nothing carried into coins yet. */
	Map<String, Object> carryOver(Account a, Map<String, String> p) {
		String[] f = flow(a);
		List<Object> rows = new ArrayList<Object>();
		Calendar c = Calendar.getInstance();
		Calendar start = Calendar.getInstance();
		start.setTimeInMillis(a.created);
		while (!c.before(start) && !f[0].isEmpty()) {
			boolean now = rows.isEmpty();
			rows.add(map("date_m", new SimpleDateFormat("yyyy年MM月").format(c.getTime()), "flow_t", now ? f[0] : "0",
					"flow_u", now ? f[1] : "0", "flow_r", now ? f[2] : "0", "points_c", "0"));
			c.add(Calendar.MONTH, -1);
			c.set(Calendar.DAY_OF_MONTH, c.getActualMaximum(Calendar.DAY_OF_MONTH));
		}
		return page(p, rows, "pagesize", map("desc_c", Seed.CARRYOVER_DESC));
	}

	// ---- money

	void entry(Account a, long points, String desc, String source, Account peer) {
		Entry e = new Entry();
		e.points = points;
		e.desc = desc;
		e.source = source;
		e.peer = peer;
		a.entries.add(e);
		a.balance += points;
	}

	Message message(Account to, int type, int messagetype, String title, String text, Map<String, Object> user) {
		Message m = new Message();
		m.mid = String.valueOf(++serial);
		m.type = type;
		m.messagetype = messagetype;
		m.title = title;
		m.text = text;
		m.user = user;
		to.messages.add(m);
		return m;
	}

	/**
	 * The pay-password check of a payment: none needed up to the password-free limit, else the pay
	 * password as the app sends it; null when the payment may go on.
	 */
	Map<String, Object> checkPay(Account a, String cashpass, long amount) {
		if (a.voiceLock) {
			return fail(ResponseUtil.CODE_VOICE_AUTH_REQUIRED, "请进行语音验证");
		}
		if (cashpass.isEmpty() && amount <= a.freeLimit) {
			return null;
		}
		if (a.payPassword == null) {
			return fail(FAILED, "请先设置支付密码");
		}
		if (cashpass.isEmpty()) {
			return fail(ResponseUtil.CODE_PAY_PASSWORD_ERROR, "超出免密支付额度，请输入支付密码");
		}
		if (!cashpass.equals(a.payPassword)) {
			return wrong(a, ResponseUtil.CODE_PAY_PASSWORD_ERROR, "支付密码错误");
		}
		a.wrongTries = 0;
		return null;
	}

	Map<String, Object> records(Account a, Map<String, String> p, boolean in) {
		List<Object> items = new ArrayList<Object>();
		for (Entry e : newestFirst(a.entries)) {
			if (in && e.points > 0) {
				items.add(map("datetime", time(e.time), "points", e.points, "rdesc", e.desc, "source", e.source, "validdate", ""));
			} else if (!in && e.points < 0) {
				items.add(map("datetime", time(e.time), "desc", e.desc, "points", -e.points, "state", "成功"));
			}
		}
		return page(p, items, "pagecount", in ? map("tr", sum(a.entries, null, true, null)) : map("tp", sum(a.entries, null, false, null)));
	}

	Map<String, Object> createOrder(Account a, Map<String, String> p) {
		long fbid = num(p, "fbid");
		Order o = new Order();
		if (fbid >= 0) {
			Map<String, Object> pack = null;
			for (Map<String, Object> m : Seed.FB_PACKAGES) {
				pack = ((Integer) m.get("fbid")) == fbid ? m : pack;
			}
			if (pack == null) {
				return fail(FAILED, "流量币套餐不存在");
			}
			o.points = Long.parseLong((String) pack.get("unitpoint")) + Long.parseLong((String) pack.get("giftpoint"));
		} else {
			o.points = num(p, "points");
		}
		if (o.points <= 0) {
			return fail(FAILED, "请输入购买数量");
		}
		o.owner = a;
		o.tradeno = "T" + sn();
		orders.put(o.tradeno, o);
		return ok(map("tradeno", o.tradeno), "订单已创建");
	}

	/** The order is paid: its coins reach the buyer. */
	synchronized boolean pay(String tradeno) {
		Order o = orders.get(tradeno);
		if (o == null || o.paid) {
			return false;
		}
		o.paid = true;
		entry(o.owner, o.points, "购买" + o.points + "个流量币", "购买", null);
		message(o.owner, 1, 1, "购买成功", "你购买的" + o.points + "个流量币已到账。", null);
		return true;
	}

	Map<String, Object> payByPhoneSms(Account a, Map<String, String> p) {
		Order o = orders.get(str(p, "tradeid"));
		if (o == null || o.owner != a || o.paid) {
			return fail(FAILED, "订单不存在或已支付");
		}
		return a.phone == null ? fail(FAILED, "请先绑定手机号码") : sent(a.phone, "话费支付");
	}

	Map<String, Object> payByPhone(Account a, Map<String, String> p) {
		Order o = orders.get(str(p, "tradeid"));
		if (o == null || o.owner != a || o.paid) {
			return fail(FAILED, "订单不存在或已支付");
		}
		if (!codeMatches(a.phone, str(p, "smscode"))) {
			return fail(ResponseUtil.CODE_SMS_CODE_ERROR, "验证码错误");
		}
		// Paying by phone bill is a billing service, which this replacement does not stand in for: the
		// order stays unpaid (only the payment's notice, WoServer.orderPaid, pays it).
		codes.remove(a.phone);
		return fail(FAILED, "话费支付未完成，请稍后重试");
	}

	static Map<String, Object> flowPackage(long fid) {
		for (Map<String, Object> m : Seed.PACKAGES) {
			if (((Long) m.get("fid")) == fid) {
				return m;
			}
		}
		return null;
	}

	Map<String, Object> packageList(Account a, Map<String, String> p) {
		String phone = str(p, "phonenum");
		int operator = operatorOf(phone);
		if (operator < 0) {
			return fail(FAILED, "暂不支持该号码");
		}
		List<Object> national = new ArrayList<Object>(), province = new ArrayList<Object>();
		for (Map<String, Object> m : Seed.PACKAGES) {
			if ((Integer) m.get("operator") == operator) {
				Map<String, Object> item = map("fid", m.get("fid"), "title", m.get("title"), "cash", m.get("cash"),
						"opoints", String.valueOf(m.get("opoints")), "points", String.valueOf(m.get("points")),
						"validate", m.get("validate"), "promotions", m.get("promotions"), "imgurl", m.get("imgurl"),
						"myUseType", a.balance >= (Integer) m.get("points") ? 0 : 1);
				((Boolean) m.get("province") ? province : national).add(item);
			}
		}
		return ok(map("des", Seed.PACKAGE_DES, "phoneinfo", phone + " " + Seed.OPERATORS[operator],
				"items", national, "items_province", province));
	}

	static boolean usable(Ticket t) {
		return !t.used && t.expires > System.currentTimeMillis();
	}

	static boolean fits(Ticket t, Map<String, Object> pack) {
		return (Integer) t.kind.get("category") == 1 ? t.kind.get("flow").equals(pack.get("flow"))
				: (Integer) pack.get("points") >= (Integer) t.kind.get("min");
	}

	static int deduction(Ticket t, Map<String, Object> pack) {
		int points = (Integer) pack.get("points");
		return (Integer) t.kind.get("category") == 1 ? points : Math.min(points, (Integer) t.kind.get("point"));
	}

	static Map<String, Object> ticket(Ticket t, boolean best) {
		Map<String, Object> k = t.kind;
		return map("tid", t.tid, "category", k.get("category"), "desc", k.get("desc"), "isOpen", false, "isSelect", false,
				"isbest", best ? 1 : 0, "point", k.get("point"), "lim_title", k.get("lim_title"), "lim_title_color", "999999",
				"sub_title", "有效期至" + day(t.expires), "sub_title_color", "999999", "sup_icon", k.get("sup_icon"),
				"sup_title", k.get("sup_title"), "sup_title_color", "F87979", "theader", k.get("theader"));
	}

	/** type 0 unused, 1 used, 2 expired. */
	Map<String, Object> tickets(Account a, Map<String, String> p) {
		long type = num(p, "type");
		List<Object> items = new ArrayList<Object>();
		for (Ticket t : newestFirst(a.tickets)) {
			if (type == 0 ? usable(t) : type == 1 ? t.used : !t.used && !usable(t)) {
				items.add(ticket(t, false));
			}
		}
		return page(p, items, "pagecount", map("type", type));
	}

	Map<String, Object> ticketsFor(Account a, Map<String, String> p) {
		Map<String, Object> pack = flowPackage(num(p, "fid"));
		List<Ticket> fit = new ArrayList<Ticket>();
		Ticket best = null;
		for (Ticket t : a.tickets) {
			if (pack != null && usable(t) && fits(t, pack)) {
				fit.add(t);
				best = best == null || deduction(t, pack) > deduction(best, pack) ? t : best;
			}
		}
		List<Object> items = new ArrayList<Object>();
		for (Ticket t : fit) {
			items.add(ticket(t, t == best));
		}
		return ok(map("pageno", 1, "totalpages", 1, "type", 0, "items", items));
	}

	Map<String, Object> exchange(Account a, Map<String, String> p) {
		String phone = str(p, "phonenum");
		Map<String, Object> pack = flowPackage(num(p, "fid"));
		if (pack == null) {
			return fail(FAILED, "流量包不存在");
		}
		if ((Integer) pack.get("operator") != operatorOf(phone)) {
			return fail(FAILED, "该流量包不支持此号码");
		}
		Ticket ticket = null;
		if (num(p, "tid") != 0) {
			for (Ticket t : a.tickets) {
				ticket = t.tid.equals(String.valueOf(num(p, "tid"))) && usable(t) && fits(t, pack) ? t : ticket;
			}
			if (ticket == null) {
				return fail(FAILED, "流量券不可用");
			}
		}
		int price = (Integer) pack.get("points"), off = ticket == null ? 0 : deduction(ticket, pack), due = price - off;
		Map<String, Object> refused = due > 0 ? checkPay(a, str(p, "cashpass"), due) : null;
		if (refused != null) {
			return refused;
		}
		if (a.balance < due) {
			return fail(FAILED, "流量币余额不足");
		}
		if (ticket != null) {
			ticket.used = true;
		}
		entry(a, -due, "兑换" + pack.get("title") + "（" + phone + "）", "兑换", null);
		Account to = byPhone(phone);
		if (to != null) {
			FlowItem f = new FlowItem();
			f.title = (String) pack.get("title");
			f.totalK = (Integer) pack.get("flow") * 1024L;
			f.flag = 3;
			f.expiration = (String) pack.get("validate");
			to.flow.add(f);
		}
		String orderid = "E" + sn();
		a.exchanges.add(map("sn", orderid, "orderid", orderid, "phonenum", phone, "pg_name", pack.get("title"),
				"n_price", String.valueOf(price), "o_price", String.valueOf(pack.get("opoints")), "p_price", String.valueOf(off),
				"datetime", time(System.currentTimeMillis()), "state_desc", "充值成功"));
		message(a, 1, 1, "流量包兑换成功", pack.get("title") + "已充值到" + phone + "。", null);
		return ok(map("balance", String.valueOf(a.balance), "orderid", orderid,
				"phonebalance", to == null ? "" : flow(to)[2], "points", due), "兑换成功");
	}

	Map<String, Object> transferCash(Account a, Map<String, String> p) {
		long points = num(p, "points");
		Account to = byPhone(str(p, "phonenum"));
		if (points <= 0) {
			return fail(FAILED, "请输入转赠数量");
		}
		if (to == null) {
			return fail(FAILED, "对方还不是流量银行用户");
		}
		if (to == a) {
			return fail(FAILED, "不能转赠给自己");
		}
		Map<String, Object> refused = checkPay(a, str(p, "cashpass"), points);
		if (refused != null) {
			return refused;
		}
		if (a.balance < points) {
			return fail(FAILED, "流量币余额不足");
		}
		Transfer t = new Transfer();
		t.sn = sn();
		t.from = a;
		t.to = to;
		t.points = points;
		transfers.add(t);
		entry(a, -points, "转赠给" + to.nickname, "转赠", to);
		entry(to, points, "来自" + a.nickname + "的转赠", "转赠", a);
		message(to, 1, 1, "收到流量币", a.nickname + "（" + a.phone + "）送给你" + points + "个流量币。", null);
		return ok(null, "转赠成功");
	}

	/** The transfers between the caller and one phone: the last pages before record sn ("0" the newest). */
	Map<String, Object> sessionRecord(Account a, Map<String, String> p) {
		Account peer = byPhone(str(p, "phone"));
		List<Transfer> between = new ArrayList<Transfer>();
		for (Transfer t : transfers) {
			if (peer != null && (t.from == a && t.to == peer || t.from == peer && t.to == a)) {
				between.add(t);
			}
		}
		int end = between.size();
		for (int i = 0; i < between.size(); i++) {
			end = between.get(i).sn.equals(str(p, "sn")) ? i : end;
		}
		int pages = (int) (num(p, "pages") > 0 ? num(p, "pages") : 5);
		List<Object> items = new ArrayList<Object>();
		for (Transfer t : between.subList(Math.max(0, end - pages), end)) {
			items.add(map("sn", t.sn, "datetime", String.valueOf(t.time), "rtype", t.from == a ? 1 : 0, "state", 1,
					"point", t.points));
		}
		return ok(map("userlogo", peer == null ? "" : peer.userlogo, "nickname", peer == null ? "" : peer.nickname, "items", items));
	}

	Map<String, Object> setFreeBalance(Account a, Map<String, String> p) {
		if (a.voiceLock) {
			return fail(ResponseUtil.CODE_VOICE_AUTH_REQUIRED, "请进行语音验证");
		}
		if (a.payPassword == null) {
			return fail(FAILED, "请先设置支付密码");
		}
		if (!str(p, "cashpass").equals(a.payPassword)) {
			return wrong(a, ResponseUtil.CODE_PAY_PASSWORD_ERROR, "支付密码错误");
		}
		a.wrongTries = 0;
		a.freeLimit = (int) Math.max(0, num(p, "limitnum"));
		return ok(null, "设置成功");
	}

	Map<String, Object> rcodeQuery(Map<String, String> p) {
		String code = str(p, "rcode").trim().toUpperCase();
		if (!Seed.RECHARGE_CODES.contains(code) || usedCodes.contains(code)) {
			return fail(FAILED, "充值码无效或已使用");
		}
		String token = UUID.randomUUID().toString().replace("-", "");
		codeTokens.put(token, code);
		return ok(map("fpoints", Seed.RECHARGE_CODE_POINTS, "rcodetoken", token, "rdesc", Seed.RECHARGE_CODE_DESC,
				"tpoint", "流量银行"));
	}

	/** type 1 into the caller's coins, 2 as flow onto the phone (10 coins a megabyte). */
	Map<String, Object> rcode(Account a, Map<String, String> p) {
		String code = codeTokens.get(str(p, "rcodetoken"));
		if (code == null || usedCodes.contains(code)) {
			return fail(FAILED, "充值码无效或已使用");
		}
		String phone = p.containsKey("phonenum") && !str(p, "phonenum").isEmpty() ? str(p, "phonenum") : a.phone;
		Account to = phone == null ? a : byPhone(phone);
		// Flow goes to a phone: any number of an operator served takes it, with or without an account.
		if ("2".equals(str(p, "type")) && operatorOf(phone) < 0) {
			return fail(FAILED, "该号码不能充值流量");
		}
		usedCodes.add(code);
		if ("2".equals(str(p, "type"))) {
			FlowItem f = new FlowItem();
			f.title = Seed.RECHARGE_CODE_DESC + Seed.RECHARGE_CODE_POINTS / 10 + "M";
			f.totalK = Seed.RECHARGE_CODE_POINTS / 10 * 1024L;
			f.flag = 3;
			f.expiration = "当月有效";
			if (to != null) {
				to.flow.add(f);
			}
		} else {
			entry(a, Seed.RECHARGE_CODE_POINTS, "充值码充值", "充值码", null);
		}
		return ok(map("balance", a.balance, "phonebalance", to == null || to.flow.isEmpty() ? 0 : Long.parseLong(flow(to)[2]),
				"points", Seed.RECHARGE_CODE_POINTS), "充值成功");
	}

	// ---- red packets

	/** Fixed (unitpoint × quantity) or random (totalpoint split into count parts); the coins leave now. */
	Map<String, Object> sendPacket(Account a, Map<String, String> p) {
		Packet k = new Packet();
		boolean randomSplit = p.containsKey("totalpoint");
		long count = randomSplit ? num(p, "count") : num(p, "quantity");
		long total = randomSplit ? num(p, "totalpoint") : num(p, "unitpoint") * count;
		if (count <= 0 || total < count) {
			return fail(FAILED, "红包金额或个数不正确");
		}
		Map<String, Object> refused = checkPay(a, str(p, "cashpass"), total);
		if (refused != null) {
			return refused;
		}
		if (a.balance < total) {
			return fail(FAILED, "流量币余额不足");
		}
		k.rtype = randomSplit ? 1 : 0;
		k.unitpoint = randomSplit ? 0 : (int) num(p, "unitpoint");
		long left = total;
		for (long i = count; i > 0; i--) {
			int part = (int) (!randomSplit ? k.unitpoint : i == 1 ? left : 1 + random.nextInt((int) (2 * (left - i) / i) + 1));
			k.parts.add(part);
			left -= part;
		}
		String title = str(p, "title").isEmpty() ? str(p, "desc") : str(p, "title");
		k.title = title.isEmpty() ? "恭喜发财，大吉大利" : title;
		k.owner = a;
		k.rid = String.valueOf(++serial);
		packets.add(k);
		entry(a, -total, "发红包", "红包", null);
		return ok(map("rid", k.rid, "url", "/bonus/" + k.rid), "红包已生成");
	}

	Packet packet(String rid) {
		for (Packet k : packets) {
			if (k.rid.equals(rid)) {
				return k;
			}
		}
		return null;
	}

	/** A claim through the packet's page: the next part, once per account. */
	synchronized String claim(String rid, String token) {
		Packet k = packet(rid);
		Account a = tokens.get(token);
		if (k == null) {
			return "红包不存在";
		}
		if (a == null) {
			return k.title + "<br>登录流量银行后领取红包";
		}
		if (a == k.owner) {
			return k.title + "<br>已领取" + k.claims.size() + "/" + k.parts.size() + "个";
		}
		for (Claim c : a.received) {
			if (c.packet == k) {
				return k.title + "<br>" + (c.points > 0 ? "你已领取" + c.points + "个流量币" : "红包已被领完");
			}
		}
		Claim c = new Claim();
		c.packet = k;
		c.who = a;
		if (k.claims.size() < k.parts.size()) {
			c.points = k.parts.get(k.claims.size());
			k.claims.add(c);
			entry(a, c.points, "领取" + k.owner.nickname + "的红包", "红包", k.owner);
		}
		a.received.add(c);
		return k.title + "<br>" + (c.points > 0 ? "恭喜你领到" + c.points + "个流量币" : "红包已被领完");
	}

	static Map<String, Object> packetItem(Packet k) {
		int min = Integer.MAX_VALUE, max = 0;
		for (int part : k.parts) {
			min = Math.min(min, part);
			max = Math.max(max, part);
		}
		return map("datetime", time(k.time), "title", k.title, "desc", "已领取" + k.claims.size() + "/" + k.parts.size() + "个",
				"linkurl", "/bonus/" + k.rid, "quantity", k.parts.size(), "unitpoint", k.unitpoint, "rid", Integer.parseInt(k.rid),
				"rtype", k.rtype, "state", k.claims.size() < k.parts.size() ? 0 : 1, "rmin", min, "rmax", max);
	}

	/** type 1 the packets sent, 2 those received (state 1 got a part, 0 came too late). */
	Map<String, Object> packetList(Account a, Map<String, String> p) {
		List<Object> items = new ArrayList<Object>();
		if (num(p, "type") == 2) {
			for (Claim c : newestFirst(a.received)) {
				Map<String, Object> item = packetItem(c.packet);
				item.putAll(map("datetime", time(c.time), "unitpoint", c.points, "state", c.points > 0 ? 1 : 0,
						"desc", c.packet.owner.nickname + "的红包" + (c.points > 0 ? "，领到" + c.points + "个流量币" : "，已被领完")));
				items.add(item);
			}
		} else {
			for (Packet k : newestFirst(packets)) {
				if (k.owner == a) {
					items.add(packetItem(k));
				}
			}
		}
		return page(p, items, "pagecount", null);
	}

	/** One packet of the caller's: its parts, the claimed ones with who and when. */
	Map<String, Object> packetDetail(Account a, Map<String, String> p) {
		Packet k = packet(str(p, "rid"));
		if (k == null || k.owner != a) {
			return fail(FAILED, "红包不存在");
		}
		List<Object> items = new ArrayList<Object>();
		for (int i = 0; i < k.parts.size(); i++) {
			Claim c = i < k.claims.size() ? k.claims.get(i) : null;
			items.add(map("datetime", c == null ? "" : time(c.time), "title", c == null ? "未领取" : c.who.nickname,
					"desc", c == null ? "" : c.who.phone, "linkurl", "/bonus/" + k.rid, "quantity", 1, "unitpoint", k.parts.get(i),
					"rid", Integer.parseInt(k.rid), "rtype", k.rtype, "state", c == null ? 0 : 1, "rmin", k.parts.get(i), "rmax", k.parts.get(i)));
		}
		return page(p, items, "pagecount", null);
	}

	// ---- earning

	Map<String, Object> activities(Map<String, String> p) {
		List<Object> items = new ArrayList<Object>();
		for (Map<String, Object> m : Seed.ACTIVITIES) {
			if (((Integer) m.get("type")) == num(p, "type")) {
				Map<String, Object> item = new LinkedHashMap<String, Object>(m);
				item.put("saled", saled((String) item.remove("kind")));
				item.remove("type");
				items.add(item);
			}
		}
		return page(p, items, "pagecount", null);
	}

	/** How many took part, by what the activity is. */
	int saled(String kind) {
		int n = 0;
		for (Account x : accounts) {
			n += "signin".equals(kind) && x.signDays.contains(today()) || "invite".equals(kind) && x.recommender != null
					|| "circle".equals(kind) && x.circle ? 1 : 0;
			for (Ticket t : x.tickets) {
				n += "ticket".equals(kind) && t.used ? 1 : 0;
			}
			n += "exchange".equals(kind) ? x.exchanges.size() : 0;
		}
		return n + ("packet".equals(kind) ? packets.size() : 0) + ("rcode".equals(kind) ? usedCodes.size() : 0);
	}

	Map<String, Object> signin(Account a) {
		if (a.signDays.contains(today())) {
			return fail(FAILED, "今天已经签到过了");
		}
		int streak = 1;
		while (a.signDays.contains(day(System.currentTimeMillis() - streak * 24L * 3600 * 1000))) {
			streak++;
		}
		a.signDays.add(today());
		int points = Math.min(10, 4 + streak);
		entry(a, points, "每日签到", "签到", null);
		Account r = a.recommender;
		if (r != null && r.circle) {
			int share = Math.max(1, points / 10);
			Entry e = new Entry();
			e.points = share;
			e.source = "好友签到";
			e.peer = a;
			r.circleRecords.add(e);
			entry(r, share, "流量圈收益", "流量圈", a);
			message(r, 2, 11, a.nickname + "签到", a.nickname + "签到，为你贡献了" + share + "个流量币", user(a, r));
		}
		return ok(map("desc", "已连续签到" + streak + "天", "points", points, "resultmsg", "签到成功，获得" + points + "个流量币",
				"rule", Seed.SIGNIN_RULE), "签到成功");
	}

	Map<String, Object> signinList(Account a) {
		String month = today().substring(0, 8);
		StringBuilder days = new StringBuilder();
		for (String d : a.signDays) {
			if (d.startsWith(month)) {
				days.append(days.length() > 0 ? "," : "").append(Integer.parseInt(d.substring(8)));
			}
		}
		return ok(map("datalist", days.toString(), "today", String.valueOf(Integer.parseInt(today().substring(8)))));
	}

	// ---- messages

	static Map<String, Object> messageItem(Message m) {
		return map("mid", m.mid, "title", m.title, "messagedate", new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(m.time)),
				"descrition", m.text, "messagetype", m.messagetype, "read", m.read ? 1 : 0,
				"mlogo", "/images/message/" + (m.type == 1 ? "system" : "circle") + ".png",
				"linkurl", "/wap/message/" + m.mid, "user_msg_data", m.user);
	}

	/** type 1 system, 2 circle; a circle page once listed counts as read. */
	Map<String, Object> messages(Account a, Map<String, String> p) {
		List<Object> items = new ArrayList<Object>();
		List<Message> shown = new ArrayList<Message>();
		for (Message m : newestFirst(a.messages)) {
			if (m.type == num(p, "type")) {
				items.add(messageItem(m));
				shown.add(m);
			}
		}
		Map<String, Object> reply = page(p, items, "pagecount", null);
		for (Message m : pageOf(p, shown, "pagecount")) {
			m.read = m.read || m.type == 2;
		}
		return reply;
	}

	Map<String, Object> readAll(Account a) {
		for (Message m : a.messages) {
			m.read = m.read || m.type == 1;
		}
		return ok(null, "已全部标为已读");
	}

	/** The oldest message not yet announced, announced once. */
	Map<String, Object> newMessage(Account a) {
		for (Message m : a.messages) {
			if (!m.notified && !m.read) {
				m.notified = true;
				return ok(map("data", messageItem(m)));
			}
		}
		return ok(null, "没有新消息");
	}

	/** A message's page, which marks it read. */
	synchronized String readMessage(String mid, String token) {
		Account a = tokens.get(token);
		for (Message m : a == null ? new ArrayList<Message>() : a.messages) {
			if (m.mid.equals(mid)) {
				m.read = true;
				return m.title + "<br>" + m.text;
			}
		}
		return null;
	}

	static Map<String, Object> user(Account of, Account viewer) {
		return map("userid", of.uid, "username", of.nickname, "userlogo", of.userlogo, "deal", 0,
				"contribution", String.valueOf(contribution(of, viewer)), "userphone", of.phone == null ? "" : of.phone);
	}

	/** The coins that member has brought the viewer through the circle. */
	static long contribution(Account member, Account viewer) {
		long s = 0;
		for (Entry e : viewer.circleRecords) {
			s += e.peer == member ? e.points : 0;
		}
		return s;
	}

	/** A tip of TIP coins to a user, from the friend list or from a message (mid), once a day per friend. */
	Map<String, Object> rewardOne(Account a, Map<String, String> p) {
		Account to = byUid(str(p, "userid"));
		if (to == null) {
			return fail(FAILED, "用户不存在");
		}
		if (to == a) {
			return fail(FAILED, "不能打赏自己");
		}
		Message m = null;
		for (Message x : a.messages) {
			m = x.mid.equals(str(p, "mid")) ? x : m;
		}
		if (p.containsKey("mid") && (m == null || m.user == null || !to.uid.equals(m.user.get("userid")))) {
			return fail(FAILED, "消息不存在");
		}
		if (m != null ? (Integer) m.user.get("deal") == 1 : today().equals(a.tipped.get(to.uid))) {
			return fail(FAILED, "已经打赏过了");
		}
		if (a.balance < TIP) {
			return fail(FAILED, "流量币余额不足");
		}
		if (m != null) {
			m.user.put("deal", 1);
		}
		a.tipped.put(to.uid, today());
		entry(a, -TIP, "打赏" + to.nickname, "打赏", to);
		entry(to, TIP, a.nickname + "的打赏", "打赏", a);
		Entry e = new Entry();
		e.points = TIP;
		e.peer = a;
		to.rewards.add(e);
		message(to, 2, 12, a.nickname + "打赏了你", a.nickname + "打赏了你" + TIP + "个流量币", user(a, to));
		return ok(null, "打赏成功，送出" + TIP + "个流量币");
	}

	// ---- circle

	Map<String, Object> circleMain(Account a) {
		return ok(map("banneritems", Seed.CIRCLE_BANNERS, "circleinfo", map("indirectmember", members(a, true),
				"invitename", a.recommender == null ? "" : a.recommender.nickname,
				"invitephone", a.recommender == null ? "" : a.recommender.phone, "membercount", members(a, false),
				"totalprofit", profit(a, null), "unReadCirlceMsgCount", unread(a, 2), "yestodayprofit", profit(a, yesterday()))));
	}

	/** A friend as the viewer sees it; oper 1 may be tipped, 2 quiet for a week (召回), 0 tipped today. */
	Map<String, Object> friend(Account f, Account viewer, long contribution) {
		int joinedToday = 0;
		for (Account x : accounts) {
			joinedToday += x.recommender == f && day(x.created).equals(today()) ? 1 : 0;
		}
		int oper = today().equals(viewer.tipped.get(f.uid)) ? 0
				: System.currentTimeMillis() - f.lastActive > 7L * 24 * 3600 * 1000 ? 2 : 1;
		return map("additioncount", joinedToday, "contribution", contribution, "friendscount", members(f, false),
				"nickname", f.nickname, "oper", f == viewer ? 0 : oper, "phone", f.phone == null ? "" : f.phone,
				"profit", profit(f, null), "userid", f.uid, "userlogo", f.userlogo);
	}

	/** The caller's direct members by what they brought (sort 1), with the caller and the recommender. */
	Map<String, Object> circleFriends(final Account a, Map<String, String> p) {
		List<Account> members = new ArrayList<Account>();
		for (Account x : accounts) {
			if (x.recommender == a) {
				members.add(x);
			}
		}
		Collections.sort(members, (x, y) -> Long.compare(contribution(y, a), contribution(x, a)));
		List<Object> items = new ArrayList<Object>();
		for (Account x : members) {
			items.add(friend(x, a, contribution(x, a)));
		}
		List<Object> recommand = new ArrayList<Object>();
		if (a.recommender != null) {
			recommand.add(friend(a.recommender, a, contribution(a, a.recommender)));
		}
		return page(p, items, "pagesize", map("myself", Arrays.asList(friend(a, a, profit(a, null))), "recommand", recommand));
	}

	Map<String, Object> businessCard(Map<String, String> p) {
		Account f = byPhone(str(p, "phone"));
		if (f == null) {
			return fail(FAILED, "该用户不存在");
		}
		return ok(map("invitename", f.recommender == null ? "" : f.recommender.nickname,
				"invitephone", f.recommender == null ? "" : f.recommender.phone, "membercount", members(f, false),
				"totalprofit", profit(f, null), "userlogo", f.userlogo, "yestodayprofit", profit(f, yesterday())));
	}

	Map<String, Object> circleRecords(Account a, Map<String, String> p) {
		List<Object> items = new ArrayList<Object>();
		for (Entry e : newestFirst(a.circleRecords)) {
			items.add(map("date", day(e.time), "name", e.peer.nickname, "phone", e.peer.phone == null ? "" : e.peer.phone,
					"points", e.points, "source", e.source, "userlogo", e.peer.userlogo, "title", false));
		}
		return page(p, items, "pagecount", map("tr", profit(a, yesterday())));
	}

	Map<String, Object> rewardRecords(Account a, Map<String, String> p) {
		List<Object> items = new ArrayList<Object>();
		for (Entry e : newestFirst(a.rewards)) {
			items.add(map("datetime", time(e.time), "phone", e.peer.phone == null ? "" : e.peer.phone,
					"userlogo", e.peer.userlogo, "points", e.points));
		}
		return page(p, items, "pagecount", null);
	}

	void bind(Account a, Account recommender) {
		a.recommender = recommender;
		message(recommender, 2, 10, a.nickname + "加入了你的流量圈", a.nickname + "成为你的流量圈好友，好友签到你也有收益。", user(a, recommender));
	}

	Map<String, Object> bindRecommender(Account a, Map<String, String> p) {
		Account r = byPhone(str(p, "bindphone"));
		if (r == null) {
			return fail(FAILED, "该号码还不是流量银行用户");
		}
		if (r == a) {
			return fail(FAILED, "不能绑定自己");
		}
		if (a.recommender != null) {
			return fail(FAILED, "你已经绑定过邀请人");
		}
		for (Account x = r; x != null; x = x.recommender) {
			if (x == a) {
				return fail(FAILED, "不能绑定你邀请的好友");
			}
		}
		bind(a, r);
		a.circle = true;
		return ok(map("bindphone", r.phone, "name", r.nickname), "绑定成功");
	}

	/** 求打赏: a message with a tip button to the recommender and every direct member. */
	Map<String, Object> requestReward(Account a, Map<String, String> p) {
		Set<Account> to = new LinkedHashSet<Account>();
		if (a.recommender != null) {
			to.add(a.recommender);
		}
		for (Account x : accounts) {
			if (x.recommender == a) {
				to.add(x);
			}
		}
		if (to.isEmpty()) {
			return fail(FAILED, "你还没有流量圈好友");
		}
		String text = str(p, "message").isEmpty() ? "求打赏，求支持！" : str(p, "message");
		for (Account x : to) {
			message(x, 2, 11, a.nickname + "求打赏", text, user(a, x));
		}
		return ok(null, "已向" + to.size() + "位好友求打赏");
	}

	/** Who the caller has sent coins to or got coins from, the latest first (not flagged registered: the app opens the chat only for those). */
	Map<String, Object> recentContacts(Account a) {
		Set<Account> peers = new LinkedHashSet<Account>();
		int n = 0;
		for (Transfer t : newestFirst(transfers)) {
			if (t.from == a || t.to == a) {
				peers.add(t.from == a ? t.to : t.from);
				n++;
			}
		}
		List<Object> items = new ArrayList<Object>();
		for (Account x : peers) {
			items.add(map("name", x.nickname, "phone", x.phone, "isFlag", false, "isRegistered", false));
		}
		return ok(map("ver", String.valueOf(n), "items", items));
	}

	/** Which of the given phones have accounts, with the caller's invite code and share text. */
	Map<String, Object> syncContacts(Account a, Map<String, String> p) {
		Map<String, String> items = new LinkedHashMap<String, String>();
		for (String phone : str(p, "phonenumlist").split(",")) {
			if (!phone.trim().isEmpty()) {
				items.put(phone.trim(), byPhone(phone.trim()) != null ? "1" : "0");
			}
		}
		return ok(map("desc", "我在用流量银行，送流量、抢红包。注册时填写邀请码" + a.uid + "，一起赚流量！http://flow.example/llq/jiaru?uid="
				+ a.uid, "invitecode", a.uid, "items", items, "version", (int) num(p, "ver")));
	}
}
