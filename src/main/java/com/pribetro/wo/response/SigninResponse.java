/*
 * Holds the daily sign-in result: a description, the total points, a result message and a rule
 * text.
 */
package com.pribetro.wo.response;

/**
 * 每日签到，返回的响应
 * 
 */
public class SigninResponse extends BaseResponse {

	/**
	 * Static nested class with setters, so a sign-in result can be built or adjusted without a
	 * response object.
	 */
	public static class SigninData {

		/**
		 * 结果描述
		 */
		private String desc;
		/**
		 * 总积分
		 */
		private int points;

		private String resultmsg;
		private String rule;

		public String getDesc() {
			return desc;
		}

		public int getPoints() {
			return points;
		}

		public String getResultmsg() {
			return resultmsg;
		}

		public String getRule() {
			return rule;
		}

		public void setDesc(String desc) {
			this.desc = desc;
		}

		public void setPoints(int points) {
			this.points = points;
		}

		public void setResultmsg(String resultmsg) {
			this.resultmsg = resultmsg;
		}

		public void setRule(String rule) {
			this.rule = rule;
		}

	}

	/**
	 * Readable only through getData; null until filled reflectively.
	 */
	private SigninData data;

	public SigninData getData() {
		return data;
	}
}
