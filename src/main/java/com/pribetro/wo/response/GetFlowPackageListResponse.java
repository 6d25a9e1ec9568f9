/*
 * Models a flow-package list reply as plain getter/setter holders. The outer response exposes a
 * data object that carries two lists of package entries, items and items_province, plus the des
 * and phoneinfo strings. Package entries keep fid as a long and myUseType as an int, while cash,
 * opoints, points, validate, promotions and imgurl stay as text, so callers must convert them. No
 * value is checked or converted, and any reference field that is never set stays null.
 */
package com.pribetro.wo.response;

import java.io.Serializable;
import java.util.List;

public class GetFlowPackageListResponse extends BaseResponse {
	/**
	 * This field has only a getter, so this class never assigns it; it stays null until it is
	 * filled from outside.
	 */
	private GetFlowPackageListResponseData data;

	public GetFlowPackageListResponseData getData() {
		return data;
	}

	/**
	 * Implements Serializable, so entries can go where a serializable value is required; the fixed
	 * serialVersionUID keeps stored forms compatible while it is left unchanged.
	 */
	public static class FlowPackageInfor implements Serializable {

		private static final long serialVersionUID = -1252720894955995166L;

		private long fid;

		private String title;

		private String cash;

		private String opoints;

		private String points;

		private String validate;

		private String promotions;

		private String imgurl;

		private int myUseType;

		public String getCash() {
			return cash;
		}

		public long getFid() {
			return fid;
		}

		public String getImgurl() {
			return imgurl;
		}

		public int getMyUseType() {
			return myUseType;
		}

		public String getOpoints() {
			return opoints;
		}

		public String getPoints() {
			return points;
		}

		public String getPromotions() {
			return promotions;
		}

		public String getTitle() {
			return title;
		}

		public String getValidate() {
			return validate;
		}

		public void setCash(String cash) {
			this.cash = cash;
		}

		public void setFid(long fid) {
			this.fid = fid;
		}

		public void setImgurl(String imgurl) {
			this.imgurl = imgurl;
		}

		public void setMyUseType(int myUseType) {
			this.myUseType = myUseType;
		}

		public void setOpoints(String opoints) {
			this.opoints = opoints;
		}

		public void setPoints(String points) {
			this.points = points;
		}

		public void setPromotions(String promotions) {
			this.promotions = promotions;
		}

		public void setTitle(String title) {
			this.title = title;
		}

		public void setValidate(String validate) {
			this.validate = validate;
		}
	}

	public static class GetFlowPackageListResponseData {

		private List<FlowPackageInfor> items;

		private List<FlowPackageInfor> items_province;

		private String des;

		private String phoneinfo;

		public String getDes() {
			return des;
		}

		public List<FlowPackageInfor> getItems() {
			return items;
		}

		public List<FlowPackageInfor> getItems_province() {
			return items_province;
		}

		public String getPhoneinfo() {
			return phoneinfo;
		}

		public void setDes(String des) {
			this.des = des;
		}

		public void setItems(List<FlowPackageInfor> items) {
			this.items = items;
		}

		public void setItems_province(List<FlowPackageInfor> items_province) {
			this.items_province = items_province;
		}

		public void setPhoneinfo(String phoneinfo) {
			this.phoneinfo = phoneinfo;
		}
	}
	
}
