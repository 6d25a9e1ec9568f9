/*
 * Returns the account balance, the remaining phone-credit allowance and the points deducted after
 * a recharge, all as ints with getters only.
 */
package com.pribetro.wo.response;

public class RechargeResponse extends BaseResponse{

	private RechargeResponseData data;
	
	public RechargeResponseData getData() {
		return data;
	}

	/**
	 * Static nested class with no setters, so its values stay 0 unless filled reflectively.
	 */
	public static class RechargeResponseData {
		/**
		 * 账户余额
		 */
		private int balance;
		/**
		 * 可充值赠送 话费
		 */
		private int phonebalance;
		/**
		 * 扣除积分 
		 */
		private int points;
		public int getBalance() {
			return balance;
		}
		public int getPhonebalance() {
			return phonebalance;
		}
		public int getPoints() {
			return points;
		}
		
		
	}
}
