/*
 * Models one page of point records. Data holds the page number, the total pages, a record total tr
 * and a list of items, each with a time, points, a description, a source and an expiry date. Every
 * field is read-only except tr.
 */
package com.pribetro.wo.response;

import java.util.List;

public class RechargeRecordQueryResponse extends BaseResponse{
	/**
	 * Only getters are declared, so item fields keep their defaults (null or 0) unless filled
	 * reflectively.
	 */
	public static class RechargeRecordQueryResponseDataItem{
		/**
		 * 时间
		 */
		private String datetime;
		/**
		 * 积分
		 */
		private int points;
		/**
		 * 描述
		 */
		private String rdesc;
		
		/**
		 * 来源
		 */
		private String source;
		/**
		 * 失效期 
		 */
		private String validdate;
		
		public String getDatetime() {
			return datetime;
		}
		public int getPoints() {
			return points;
		}
		public String getRdesc() {
			return rdesc;
		}
		public String getSource() {
			return source;
		}
		public String getValiddate() {
			return validdate;
		}
	}	
	public static class RechargeRecordQueryResponseData{
		
		/**
		 * Has no setter, so it is null until filled; iterate only after a null check.
		 */
		private List<RechargeRecordQueryResponseDataItem> items;
		/**
		 * 页号
		 */
		private int pageno;
		/**
		 * 总页数 
		 */
		private int totalpages;
		/**
		 * totalrecords 总记录数
		 */
		private int tr;
		
		
		public List<RechargeRecordQueryResponseDataItem> getItems() {
			return items;
		}
		public int getPageno() {
			return pageno;
		}
		public int getTotalpages() {
			return totalpages;
		}
		public int getTr() {
			return tr;
		}
		/**
		 * setTr is the page's only setter, so a caller can overwrite the total count without
		 * touching the items or page numbers.
		 */
		public void setTr(int tr) {
			this.tr = tr;
		}
		
	}
	private RechargeRecordQueryResponseData data;

	public RechargeRecordQueryResponseData getData() {
		return data;
	}

	
	
}
