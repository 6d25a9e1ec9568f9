/*
 * Response listing purchasable packages. GetFlowPackageListResponseData holds activityinfo, spec
 * and a list of FlowPackageInfor entries. Each entry has cash, giftpoint, unitpoint and title as
 * strings, an int fbid, and an fburl string. Both nested classes have a getter and a setter for
 * every field, and the outer class reaches them only through getData.
 */
package com.pribetro.wo.response;

import java.util.List;

public class GetBuyPackageListResponse extends BaseResponse {

	
	public static class FlowPackageInfor{
		/**
		 * An explicit no-argument constructor, so an entry can be created empty and then filled
		 * one field at a time through the setters.
		 */
		public FlowPackageInfor (){}
		/**
		 * cash, giftpoint and unitpoint are stored as strings, so any arithmetic needs parsing
		 * first and must cope with text that does not parse.
		 */
		private String cash;
		private int fbid;
		private String fburl;
		private String giftpoint;
		private String title;
		private String unitpoint;
		
		public String getCash() {
			return cash;
		}
		public int getFbid() {
			return fbid;
		}
		public String getFburl() {
			return fburl;
		}
		public String getGiftpoint() {
			return giftpoint;
		}
		public String getTitle() {
			return title;
		}
		public String getUnitpoint() {
			return unitpoint;
		}
		
		public void setCash(String cash) {
			this.cash = cash;
		}
		public void setFbid(int fbid) {
			this.fbid = fbid;
		}
		public void setFburl(String fburl) {
			this.fburl = fburl;
		}
		public void setGiftpoint(String giftpoint) {
			this.giftpoint = giftpoint;
		}
		public void setTitle(String title) {
			this.title = title;
		}
		public void setUnitpoint(String untipopint) {
			this.unitpoint = untipopint;
		}
	}
	
	public static class GetFlowPackageListResponseData{
		private String activityinfo;
		private List<FlowPackageInfor> items;
		private String spec;
		public String getActivityinfo() {
			return activityinfo;
		}
		public List<FlowPackageInfor> getItems() {
			return items;
		}
		public String getSpec() {
			return spec;
		}
		
		public void setActivityinfo(String info) {
			activityinfo = info;
		}
		/**
		 * Keeps the caller's list reference rather than a copy, so later changes to that list
		 * appear through getItems.
		 */
		public void setItems(List<FlowPackageInfor> items) {
			this.items = items;
		}
		public void setSpec(String spec) {
			this.spec = spec;
		}
		
	}
	
	private GetFlowPackageListResponseData data;

	public GetFlowPackageListResponseData getData() {
		return data;
	}
}
