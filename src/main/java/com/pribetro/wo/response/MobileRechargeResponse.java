/*
 * Wraps the result of a recharge paid with points: the new point total, an order id, the remaining
 * phone-credit allowance and the points spent.
 */
package com.pribetro.wo.response;

public class MobileRechargeResponse extends BaseResponse{
	private MobileRechargeResponseData data;
	
	public MobileRechargeResponseData getData() {
		return data;
	}



	public static class MobileRechargeResponseData {
		/**
		 * 充值后总积分数 
		 */
		private String balance;
		/**
		 * The only field with a setter, so the order id can be replaced after parsing while the
		 * other values stay as received.
		 */
		private String orderid;
		/**
		 * 剩余可送话费额度
		 */
		private String phonebalance;
		/**
		 * 消费积分数
		 */
		private int points;
		
		public String getBalance() {
			return balance;
		}
		public String getOrderid() {
			return orderid;
		}
		public String getPhonebalance() {
			return phonebalance;
		}
		public int getPoints() {
			return points;
		}
		public void setOrderid(String orderid) {
			this.orderid = orderid;
		}
		
		
	}
}
