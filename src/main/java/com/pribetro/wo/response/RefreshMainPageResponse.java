/*
 * Carries the figures shown when the main page refreshes: withdrawable and total earnings,
 * yesterday's earnings, assets, point totals, member counts, a server-busy indicator, inviter
 * details and unread counts for circles and system messages. Most amounts are strings exactly as
 * received, while balance, serverbusy and the two unread counts are ints. The nested LatestInfor
 * has a getter and a setter for every field, and the outer response exposes it only through
 * getData.
 */
package com.pribetro.wo.response;

/**
 * 首页刷新通用类
 *
 */
public class RefreshMainPageResponse extends BaseResponse {

	/**
	 * Static nested class, so a LatestInfor can be created and updated without an enclosing
	 * response.
	 */
	public static class LatestInfor {
		/**
		 * 总共可提收益
		 */
		private String tp;
		/**
		 * 可提收益;(可取)
		 */
		private int balance; 
		/**
		 * 昨日收益
		 */
		private String yestodayprofit;;
		/**
		 * 总收益
		 */
		private String totalprofit;;
		/**
		 * 账号总资产
		 */
		private String ft;
		/**
		 * 积分总值
		 */
		private String tr;
		/**
		 * 会员数量
		 */
		private String membercount;;
		/**
		 * 直属会员数
		 */
		private String zs;;
		/**
		 * 下属会员数
		 */
		private String gs;
		/**
		 * 下属单位数
		 */
		private String ss;
		/**
		 * 服务器忙的判断
		 */
		private int serverbusy;

		private int c1;

		private long c2;

		private long c3;

		private String fs;

		private String fe;

		private String fu;

		/**
		 * Inviter name and phone are kept as given, with no format check on the phone.
		 */
		private String invitename;

		private String invitephone;

		/**
		 * 所有圈的未读消息数
		 */
		private int unReadCirlceMsgCount;
		/**
		 * 系统消息未读数
		 */
		private int unReadMsgCount;

		/**
		 * Returns the withdrawable amount as an int; the other money figures are strings, so
		 * mixing them needs a parse first.
		 */
		public int getBalance() {
			return balance;
		}

		public int getC1() {
			return c1;
		}

		public long getC2() {
			return c2;
		}

		public long getC3() {
			return c3;
		}

		public String getFe() {
			return fe;
		}

		public String getFs() {
			return fs;
		}

		public String getFt() {
			return ft;
		}

		public String getFu() {
			return fu;
		}

		public String getGs() {
			return gs;
		}

		public String getInvitename() {
			return invitename;
		}

		public String getInvitephone() {
			return invitephone;
		}

		public String getMembercount() {
			return membercount;
		}

		/**
		 * An int rather than a boolean; this class gives its values no meaning, so callers compare
		 * it against the server's own codes.
		 */
		public int getServerbusy() {
			return serverbusy;
		}

		public String getSs() {
			return ss;
		}

		public String getTotalprofit() {
			return totalprofit;
		}

		public String getTp() {
			return tp;
		}

		public String getTr() {
			return tr;
		}

		/**
		 * Circle and system unread counts are kept apart; a combined total must add
		 * getUnReadCirlceMsgCount and getUnReadMsgCount.
		 */
		public int getUnReadCirlceMsgCount() {
			return unReadCirlceMsgCount;
		}

		public int getUnReadMsgCount() {
			return unReadMsgCount;
		}

		public String getYestodayprofit() {
			return yestodayprofit;
		}

		public String getZs() {
			return zs;
		}

		public void setBalance(int balance) {
			this.balance = balance;
		}

		public void setC1(int c1) {
			this.c1 = c1;
		}

		public void setC2(long c2) {
			this.c2 = c2;
		}

		public void setC3(long c3) {
			this.c3 = c3;
		}

		public void setFe(String fe) {
			this.fe = fe;
		}

		public void setFs(String fs) {
			this.fs = fs;
		}

		public void setFt(String ft) {
			this.ft = ft;
		}

		public void setFu(String fu) {
			this.fu = fu;
		}

		public void setGs(String gs) {
			this.gs = gs;
		}

		public void setInvitename(String invitename) {
			this.invitename = invitename;
		}

		public void setInvitephone(String invitephone) {
			this.invitephone = invitephone;
		}

		public void setMembercount(String membercount) {
			this.membercount = membercount;
		}

		public void setServerbusy(int serverbusy) {
			this.serverbusy = serverbusy;
		}

		public void setSs(String ss) {
			this.ss = ss;
		}

		public void setTotalprofit(String totalprofit) {
			this.totalprofit = totalprofit;
		}

		public void setTp(String tp) {
			this.tp = tp;
		}

		public void setTr(String tr) {
			this.tr = tr;
		}

		/**
		 * With these setters the unread counts can be changed in place, for example set to 0,
		 * without building a new response.
		 */
		public void setUnReadCirlceMsgCount(int unReadCirlceMsgCount) {
			this.unReadCirlceMsgCount = unReadCirlceMsgCount;
		}

		public void setUnReadMsgCount(int unReadMsgCount) {
			this.unReadMsgCount = unReadMsgCount;
		}

		public void setYestodayprofit(String yestodayprofit) {
			this.yestodayprofit = yestodayprofit;
		}

		public void setZs(String zs) {
			this.zs = zs;
		}

	}

	/**
	 * Only a getter is declared, so the field stays null until filled reflectively; check it
	 * before use.
	 */
	private LatestInfor data;

	public LatestInfor getData() {
		return data;
	}

}
