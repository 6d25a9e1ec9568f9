/*
 * Describes one page of flow-package exchange records: the data object holds the current page
 * number, the total page count and a list of record items. Each item keeps sn, phonenum, pg_name,
 * three price strings, datetime, orderid and state_desc all as text, so nothing is parsed or
 * validated here.
 */
package com.pribetro.wo.response;

import java.util.List;

public class GetFlowpackageExchangeResponse extends BaseResponse {
	/**
	 * There is no setter for this field, so it stays null unless it is filled from outside this
	 * class.
	 */
	private GetFlowpackageExchangeData data;

	public GetFlowpackageExchangeData getData() {
		return data;
	}

	public static class GetFlowpackageExchangeData {

		private List<GetFlowpackageExchangeItem> items;

		/**
		 * pageno and totalpages default to 0 when never set, so a totalpages of 0 cannot be told
		 * apart from a missing value.
		 */
		private int pageno;

		private int totalpages;

		public List<GetFlowpackageExchangeItem> getItems() {
			return items;
		}

		public int getPageno() {
			return pageno;
		}

		public int getTotalpages() {
			return totalpages;
		}

		public void setItems(
				List<GetFlowpackageExchangeItem> items) {
			this.items = items;
		}

		public void setPageno(int pageno) {
			this.pageno = pageno;
		}

		public void setTotalpages(int totalpages) {
			this.totalpages = totalpages;
		}

	}

	public static class GetFlowpackageExchangeItem {

		private String sn;

		private String phonenum;

		private String pg_name;

		/**
		 * n_price, o_price and p_price are kept as strings, so any arithmetic on them needs a
		 * parse that may fail on empty or non-numeric text.
		 */
		private String n_price;

		private String o_price;

		private String p_price;

		private String datetime;

		private String orderid;

		private String state_desc;

		public String getDatetime() {
			return datetime;
		}

		public String getN_price() {
			return n_price;
		}

		public String getO_price() {
			return o_price;
		}

		public String getOrderid() {
			return orderid;
		}

		public String getP_price() {
			return p_price;
		}

		public String getPg_name() {
			return pg_name;
		}

		public String getPhonenum() {
			return phonenum;
		}

		public String getSn() {
			return sn;
		}

		public String getState_desc() {
			return state_desc;
		}

		public void setDatetime(String datetime) {
			this.datetime = datetime;
		}

		public void setN_price(String n_price) {
			this.n_price = n_price;
		}

		public void setO_price(String o_price) {
			this.o_price = o_price;
		}

		public void setOrderid(String orderid) {
			this.orderid = orderid;
		}

		public void setP_price(String p_price) {
			this.p_price = p_price;
		}

		public void setPg_name(String pg_name) {
			this.pg_name = pg_name;
		}

		public void setPhonenum(String phonenum) {
			this.phonenum = phonenum;
		}

		public void setSn(String sn) {
			this.sn = sn;
		}

		public void setState_desc(String state_desc) {
			this.state_desc = state_desc;
		}

	}
}
