/*
 * Models one page of red-gift records: the data object holds the page number, the total page count
 * and the item list. Each item keeps datetime, title, desc and linkurl as text, and quantity,
 * unitpoint, rid, rtype, state, rmin and rmax as ints.
 */
package com.pribetro.wo.response;

import java.util.List;

public class GetRedGiftListResponse extends BaseResponse {
	private RedGiftListData data;

	public RedGiftListData getData() {
		return data;
	}

	/**
	 * This class has getters only, so items stays null and both page numbers stay 0 unless they
	 * are set without setters.
	 */
	public static class RedGiftListData {
		private List<RedGiftListDataItem> items;

		private int pageno;

		private int totalpages;

		public List<RedGiftListDataItem> getItems() {
			return items;
		}

		public int getPageno() {
			return pageno;
		}

		public int getTotalpages() {
			return totalpages;
		}

	}

	public static class RedGiftListDataItem {

		private String datetime;

		private String title;

		private String desc;

		private String linkurl;

		private int quantity;

		private int unitpoint;

		private int rid;

		private int rtype;

		/**
		 * state and rtype are raw ints with no mapping in this class; an absent value reads as 0.
		 */
		private int state;

		/**
		 * rmin and rmax are stored separately, with no check that rmin is at most rmax; when
		 * unset, both read 0.
		 */
		private int rmin;

		private int rmax;

		public String getDatetime() {
			return datetime;
		}

		public String getDesc() {
			return desc;
		}

		public String getLinkurl() {
			return linkurl;
		}

		public int getQuantity() {
			return quantity;
		}

		public int getRid() {
			return rid;
		}

		public int getRmax() {
			return rmax;
		}

		public int getRmin() {
			return rmin;
		}

		public int getRtype() {
			return rtype;
		}

		public int getState() {
			return state;
		}

		public String getTitle() {
			return title;
		}

		public int getUnitpoint() {
			return unitpoint;
		}

		public void setDatetime(String datetime) {
			this.datetime = datetime;
		}

		public void setDesc(String desc) {
			this.desc = desc;
		}

		public void setLinkurl(String linkurl) {
			this.linkurl = linkurl;
		}

		public void setQuantity(int quantity) {
			this.quantity = quantity;
		}

		public void setRid(int rid) {
			this.rid = rid;
		}

		public void setRmax(int rmax) {
			this.rmax = rmax;
		}

		public void setRmin(int rmin) {
			this.rmin = rmin;
		}

		public void setRtype(int rtype) {
			this.rtype = rtype;
		}

		public void setState(int state) {
			this.state = state;
		}

		public void setTitle(String title) {
			this.title = title;
		}

		public void setUnitpoint(int unitpoint) {
			this.unitpoint = unitpoint;
		}

	}
}
