// The operator's data for the replacement of the app's service (stubs/server, for runs and tests):
// what a real operator would hold and edit (start page, banners, menu, version, package and ticket
// catalogues, activities, recharge codes, rules and spec texts), seeded when the server starts.
// Image paths are served by WoServer on any host; page paths are served as small HTML pages.
package com.pribetro.server;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class Seed {

	static Map<String, Object> map(Object... kv) {
		Map<String, Object> m = new LinkedHashMap<String, Object>();
		for (int i = 0; i < kv.length; i += 2) {
			m.put((String) kv[i], kv[i + 1]);
		}
		return m;
	}

	static final String START_IMAGE = "http://portal.example/images/start/splash.png";
	static final String START_LINK = "/wap/start.html";

	/** The banner list's version: a client that sends it back gets "unchanged". */
	static final String BANNER_TIME = "20150921180014";
	static final List<Map<String, Object>> BANNERS = Arrays.asList(
			map("imageurl", "/images/banner/redpack.png", "linkurl", "app://openredpack"),
			map("imageurl", "/images/banner/circle.png", "linkurl", "app://openflowcircle"),
			map("imageurl", "/images/banner/signin.png", "linkurl", "/wap/activity/signin.html"));

	static final List<Map<String, Object>> CIRCLE_BANNERS = Arrays.asList(
			map("imageurl", "/images/circle/banner1.png", "linkurl", "app://jf/openinvite"),
			map("imageurl", "/images/circle/banner2.png", "linkurl", "/wap/activity/circle.html"));

	static final String MENU_VERSION = "1";

	static Map<String, Object> menuItem(int mid, String title, String url, int login, int order, int newflag, String drawable) {
		return map("mid", mid, "mtitle", title, "murl", url, "islogin", login, "orderid", order, "newflag", newflag,
				"drawable", drawable, "micon", "/images/menu/" + mid + ".png", "bicon", "/images/menu/" + mid + "b.png",
				"sharelink", "");
	}

	static final List<Map<String, Object>> MENU_INDEX = Arrays.asList(
			menuItem(101, "签到有礼", "app://openregistration", 1, 1, 0, "icon_gift_heart"),
			menuItem(102, "赚流量", "app://pribetro_earn", 0, 2, 0, "gold_coin_icon"),
			menuItem(103, "购买流量币", "app://pribetro_buy", 1, 3, 0, "icon_bill"),
			menuItem(104, "送流量币", "app://pribetro_send", 1, 4, 0, "share_icon"),
			menuItem(105, "发红包", "app://openredpack", 1, 5, 1, "red_pack_icon"),
			menuItem(106, "兑换流量包", "app://pribetro_flowtophone", 1, 6, 0, "menu_wopai"),
			menuItem(107, "充值码充值", "app://openexchangecode", 1, 7, 0, "icon_default_square"),
			menuItem(108, "流量圈", "app://openflowcircle", 1, 8, 0, "social_avatar"));
	static final List<Map<String, Object>> MENU_SERVICE = Arrays.asList(
			menuItem(201, "账户明细", "app://openeaccountdetailed", 1, 1, 0, "icon_bill"),
			menuItem(202, "流量券", "app://openeflowticket", 1, 2, 0, "icon_default_square"),
			menuItem(203, "活动推荐", "app://openactivity", 0, 3, 0, "gold_coin_icon"));
	static final List<Map<String, Object>> MENU_MY = Arrays.asList(
			menuItem(301, "流量商城", "app://pribetro_openmarket", 0, 1, 0, "icon_bill"),
			menuItem(302, "常见问题", "/wap/help.html", 0, 2, 0, "icon_default_square"));

	static final Map<String, Object> AD = map("adimgurl", "http://portal.example/images/ad/1.png",
			"adlinkurl", "/wap/activity/ad.html", "version", "1");

	/** The latest app version; the app's own versionName is 1.0, so it is current. */
	static final String VERSION = "1.0";
	/** Versions below this one must update (a forced update, updatetype 2). */
	static final String MIN_VERSION = "0.5";
	static final String VERSION_URL = "http://www.download.example/app/download";
	static final String VERSION_DESC = "修复已知问题，提升稳定性";

	/** Flow-coin packages to buy (fbid, title, coins, price in yuan, gift coins). */
	static final List<Map<String, Object>> FB_PACKAGES = Arrays.asList(
			map("fbid", 1, "title", "10流量币", "unitpoint", "10", "cash", "1", "giftpoint", "0", "fburl", "/images/fb/1.png"),
			map("fbid", 2, "title", "50流量币", "unitpoint", "50", "cash", "5", "giftpoint", "0", "fburl", "/images/fb/2.png"),
			map("fbid", 3, "title", "100流量币", "unitpoint", "100", "cash", "10", "giftpoint", "5", "fburl", "/images/fb/3.png"),
			map("fbid", 4, "title", "500流量币", "unitpoint", "500", "cash", "50", "giftpoint", "50", "fburl", "/images/fb/4.png"));
	static final String FB_ACTIVITY = "充100流量币送5个，充500流量币送50个";
	static final String FB_SPEC = "1元可购买10个流量币。流量币可用于兑换流量包、赠送好友和发红包。";

	static final String[] OPERATORS = { "联通", "移动", "电信" };

	/** The base plan of a number, by operator: title, flow in M, SMS, call minutes. */
	static final Object[][] PLANS = { { "联通基础套餐", 500, 100, 200 }, { "移动基础套餐", 300, 100, 100 },
			{ "电信基础套餐", 400, 50, 150 } };

	/** Flow packages, by operator: national then province-only; price 10 coins a megabyte. */
	static final List<Map<String, Object>> PACKAGES = new ArrayList<Map<String, Object>>();
	static {
		int[] sizes = { 10, 30, 50, 100 };
		for (int o = 0; o < OPERATORS.length; o++) {
			for (int k = 0; k < sizes.length; k++) {
				PACKAGES.add(flowPackage((o + 1) * 1000 + k + 1, o, false, sizes[k]));
			}
			PACKAGES.add(flowPackage((o + 1) * 1000 + 101, o, true, 20));
			PACKAGES.add(flowPackage((o + 1) * 1000 + 102, o, true, 200));
		}
	}

	static Map<String, Object> flowPackage(long fid, int operator, boolean province, int megabytes) {
		return map("fid", fid, "operator", operator, "province", province, "flow", megabytes,
				"title", (province ? "省内" : "全国") + OPERATORS[operator] + "流量包" + megabytes + "M",
				"points", megabytes * 10, "opoints", megabytes * 12, "cash", String.valueOf(megabytes),
				"validate", "当月有效", "promotions", province ? "限本省使用" : "",
				"imgurl", "/images/package/" + fid + ".png");
	}
	static final String PACKAGE_DES = "兑换的流量包即时充入手机号码，当月有效，月底清零。10个流量币可兑换1M流量。";

	/** Tickets each new account receives: a 10M package ticket and a 5-coin ticket. */
	static final List<Map<String, Object>> WELCOME_TICKETS = Arrays.asList(
			map("category", 1, "flow", 10, "point", 100, "min", 0, "days", 30, "sup_title", "10M流量包",
					"lim_title", "限10M流量包使用", "desc", "可抵扣一个10M流量包的全部流量币",
					"sup_icon", "/images/ticket/package.png", "theader", "/images/ticket/header1.png"),
			map("category", 2, "flow", 0, "point", 5, "min", 50, "days", 30, "sup_title", "5流量币",
					"lim_title", "满50流量币可用", "desc", "兑换流量包时抵扣5个流量币",
					"sup_icon", "/images/ticket/coin.png", "theader", "/images/ticket/header2.png"));

	/**
	 * Activities: id, type (0 earn list, with offer walls app://jf/… that the app leaves out; 1
	 * recommended), title, link, picture, what saled counts.
	 */
	static final List<Map<String, Object>> ACTIVITIES = Arrays.asList(
			activity("1", 0, "每日签到领流量币", "app://openregistration", "signin"),
			activity("2", 0, "邀请好友赚流量币", "app://jf/openinvite", "invite"),
			activity("6", 0, "下载应用赚流量币", "app://jf/openwaps", "offerwall"),
			activity("7", 0, "体验应用赚流量币", "app://jf/dianru", "offerwall"),
			activity("8", 0, "做任务赚流量币", "app://jf/youlian", "offerwall"),
			activity("3", 0, "加入流量圈", "app://openflowcircle", "circle"),
			activity("4", 0, "发红包", "app://openredpack", "packet"),
			activity("5", 0, "充值码兑换流量币", "app://openexchangecode", "rcode"),
			activity("9", 0, "购买流量币", "app://pribetro_buy", "buy"),
			activity("10", 0, "送流量币给好友", "app://pribetro_send", "give"),
			activity("13", 0, "流量币兑换话费", "app://pribetro_flowtophone", "phone"),
			activity("14", 0, "领取流量券", "app://openeflowticket", "ticket"),
			activity("11", 1, "新用户流量券大放送", "/wap/activity/ticket.html", "ticket"),
			activity("12", 1, "流量包兑换季", "/wap/activity/package.html", "exchange"));

	static Map<String, Object> activity(String id, int type, String title, String url, String kind) {
		return map("activityid", id, "type", type, "title", title, "url", url, "kind", kind,
				"description", title, "imgurl", "/images/activity/" + id + ".png",
				"starttime", "2015-09-01", "endtime", "2099-12-31", "actdate", "2015-09-01", "validitydate", "2099-12-31");
	}

	/** Recharge codes (17 characters), each worth 100 coins, each usable once: WO000000000000001 … 020. */
	static final List<String> RECHARGE_CODES = new ArrayList<String>();
	static {
		for (int i = 1; i <= 20; i++) {
			RECHARGE_CODES.add("WO" + String.format("%015d", i));
		}
	}
	static final int RECHARGE_CODE_POINTS = 100;
	static final String RECHARGE_CODE_DESC = "流量银行充值码";

	static final String JOIN_CIRCLE_DESC = "加入流量圈，好友每次签到，你都能获得流量币收益；好友越多，收益越多。";
	static final String JOIN_CIRCLE_IMAGE = "/images/circle/join.png";

	static final String SIGNIN_RULE = "每天签到一次获得5个流量币，连续签到每天多得1个，最多10个。";

	static final String CARRYOVER_DESC = "当月未用完的流量可结转至下月，结转的流量可兑换为流量币。";
	static final String DETAIL_SPEC = "套餐数据按日更新，仅供参考，以运营商账单为准。";

	/** getspec texts by type. */
	static final Map<String, Object> SPECS = map("1",
			"充值码为17位字符，每个充值码只能使用一次。可存入流量银行账户换成流量币，或为本机号码充值流量。");

	static final String DEFAULT_AVATAR = "/images/avatar/default.png";

	/** Pages on the other hosts that the app links to: path and title. */
	static final Map<String, Object> PAGES = map(
			"/wap/start.html", "流量银行",
			"/wap/activity/signin.html", "每日签到",
			"/wap/activity/circle.html", "流量圈",
			"/wap/activity/ad.html", "活动",
			"/wap/activity/ticket.html", "新用户流量券大放送",
			"/wap/activity/package.html", "流量包兑换季",
			"/wap/help.html", "常见问题",
			"/liuliangquan.html", "流量圈用户协议",
			"/llq/question1.html", "流量圈常见问题",
			"/public/flowgroupstatic/question.html", "流量圈常见问题",
			"/public/flowgroupstatic/about.html", "关于流量圈",
			"/public/wopaijz/desc.html", "结转流量说明",
			"/wap/info", "关于我们",
			"/wap/feedback", "意见反馈",
			"/Mall/View", "流量商城");
}
