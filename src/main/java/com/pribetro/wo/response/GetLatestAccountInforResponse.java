/*
 * Carries the latest account summary as a data object that mixes int and string fields. The two
 * password flags are stored as ints and can be read raw through getIsSetPayPass and
 * getIsSetQuickPass, or as booleans through isSetPayPass and isSetQuickPass, which map only 1 to
 * true. Every value is stored as given, with no checks.
 */
package com.pribetro.wo.response;

public class GetLatestAccountInforResponse extends BaseResponse {
	private LatestInfor data;

	public LatestInfor getData() {
		return data;
	}

	public static class LatestInfor {

		/**
		 * isSetPayPass() reads a stored 1 as true and reads every other value, including the
		 * default 0, as false.
		 */
		private int isSetPayPass;
		
		private int isSetQuickPass;

		/**
		 * 消豆接口,目前分大金额与小金额
		 */
		private String zs;

		/**
		 * 显示/隐藏,即领取连续登陆豆动画
		 */
		private String ss;

		/**
		 * 未读消息数量
		 */
		private int unReadMsgCount;

		private String warntip;

		/**
		 * 流量账户提示 0：小于8M 1：大于8M
		 */
		private String fe;

		/**
		 * 现金账户提示 0：小于1元 1：大于1元
		 */
		private String fs;

		/**
		 * 即将解散组,显示20个豆/红包提示
		 */
		private String gs;

		/**
		 * 连续登陆领取的豆数
		 */
		private String fu;

		/**
		 * 用户的剩余豆数(分开显示)
		 */
		private int balance;

		/**
		 * 累计贡献豆数
		 */
		private int tp;

		/**
		 * 累计奖励人数
		 */
		private int tr;

		/**
		 * 账号详情
		 */
		private int rate1;

		private String ft;

		public int getBalance() {
			return balance;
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

		public int getIsSetPayPass() {
			return isSetPayPass;
		}

		public int getIsSetQuickPass() {
			return isSetQuickPass;
		}

		public int getRate1() {
			return rate1;
		}

		public String getSs() {
			return ss;
		}

		public int getTp() {
			return tp;
		}

		public int getTr() {
			return tr;
		}

		public int getUnReadMsgCount() {
			return unReadMsgCount;
		}

		public String getWarntip() {
			return warntip;
		}

		public String getZs() {
			return zs;
		}

		/**
		 * For example, a stored 1 gives true, while 0, 2 or -1 all give false. The explicit 0
		 * branch and the final return give the same result, so only the value 1 changes the
		 * outcome.
		 */
		public boolean isSetPayPass() {
			if (isSetPayPass == 0){
				return false;
			}else if (isSetPayPass == 1){
				return true;
			}
			return false;
		}
		
		/**
		 * Uses the same mapping as isSetPayPass, applied to isSetQuickPass: only a stored 1
		 * returns true.
		 */
		public boolean isSetQuickPass() {
			if (isSetQuickPass == 0){
				return false;
			}else if (isSetQuickPass == 1){
				return true;
			}
			return false;
		}
			

		public void setBalance(int balance) {
			this.balance = balance;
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

		/**
		 * Stores any int without a check; values other than 0 and 1 are accepted here but read as
		 * false by isSetPayPass.
		 */
		public void setIsSetPayPass(int isSetPayPass) {
			this.isSetPayPass = isSetPayPass;
		}
		
		public void setIsSetQuickPass(int isSetQuickPass) {
			this.isSetQuickPass = isSetQuickPass;
		}
		
		public void setRate1(int rate1) {
			this.rate1 = rate1;
		}

		public void setSs(String ss) {
			this.ss = ss;
		}

		public void setTp(int tp) {
			this.tp = tp;
		}

		public void setTr(int tr) {
			this.tr = tr;
		}

		public void setUnReadMsgCount(int unReadMsgCount) {
			this.unReadMsgCount = unReadMsgCount;
		}

		public void setWarntip(String warntip) {
			this.warntip = warntip;
		}

		public void setZs(String zs) {
			this.zs = zs;
		}

	}

}
