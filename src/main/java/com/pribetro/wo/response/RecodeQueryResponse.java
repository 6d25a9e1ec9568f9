/*
 * Describes a phone-credit voucher query: the points it uses, a code token, a description and the
 * points applied.
 */
package com.pribetro.wo.response;

public class RecodeQueryResponse extends BaseResponse{
	private RecodeQueryResponseData data;
	
	public RecodeQueryResponseData getData() {
		return data;
	}

	/**
	 * fpoints is an int but tpoint a String, so comparing them needs tpoint to be parsed first.
	 */
	public static class RecodeQueryResponseData {
		/**
		 * 话费券使用积分 
		 */
		private int fpoints;
		/**
		 * 验证码 
		 */
		private String rcodetoken;
		/**
		 * 券描述 
		 */
		private String rdesc;
		/**
		 * 券应用积分 
		 */
		private String tpoint;
		
		public int getFpoints() {
			return fpoints;
		}
		public String getRcodetoken() {
			return rcodetoken;
		}
		public String getRdesc() {
			return rdesc;
		}
		public String getTpoint() {
			return tpoint;
		}
		
		
	}
}
