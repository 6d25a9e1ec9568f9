/*
 * Response whose GetBusinessCardData payload holds an invite name and phone, an int membercount, a
 * userlogo string, and totalprofit and yestodayprofit as longs. Every payload field has a getter
 * and a setter, while the outer data field has only a getter.
 */
package com.pribetro.wo.response;

public class GetBusinessCardResponse extends BaseResponse {


	public static class GetBusinessCardData{
		private String invitename;
		private String invitephone;
		private int membercount;
		/**
		 * Declared as long rather than int, so values above 2,147,483,647 still fit without
		 * overflowing.
		 */
		private long totalprofit;
		private String userlogo;
		private long yestodayprofit;
		
		public String getInvitename() {
			return invitename;
		}
		public String getInvitephone() {
			return invitephone;
		}
		public int getMembercount() {
			return membercount;
		}
		public long getTotalprofit() {
			return totalprofit;
		}
		public String getUserlogo() {
			return userlogo;
		}
		public long getYestodayprofit() {
			return yestodayprofit;
		}
		
		public void setInvitename(String name){
			invitename = name;
		}
		public void setInvitephone(String phone){
			invitephone = phone;
		}
		public void setMembercount(int mc){
			membercount = mc;
		}
		public void setTotalprofit(long tp){
			totalprofit = tp;
		}
		public void setUserlogo(String url){
			userlogo = url;
		}
		public void setYestodayprofit(long yp){
			// Assigns the argument directly with no checks, so negative values are stored as
			// given.
			yestodayprofit = yp;
		}
		
	}
	
	public GetBusinessCardData getData() {
		return data;
	}
	
	private GetBusinessCardData data;
}
