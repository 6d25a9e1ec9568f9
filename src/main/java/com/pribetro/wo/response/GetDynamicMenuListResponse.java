/*
 * Response describing menus. GetDynamicMenuListData holds a menuver string and three lists of one
 * item type: indexitems, myitems and serviceitems. Each GetDynamicMenuListItem has ints islogin,
 * mid, newflag, orderid and picPath, plus strings bicon, micon, mtitle, murl, drawable and
 * sharelink. Both nested classes have a getter and a setter for every field; the outer data field
 * has only a getter.
 */
package com.pribetro.wo.response;

import java.util.List;

public class GetDynamicMenuListResponse extends BaseResponse {

	public static class GetDynamicMenuListItem{
		/**
		 * An explicit no-argument constructor, so an item can be created empty and filled field by
		 * field through the setters.
		 */
		public GetDynamicMenuListItem (){}
		private String bicon;
		private String drawable;
		/**
		 * islogin and newflag are ints rather than booleans, so readers compare them against
		 * numbers; both default to 0 when unset.
		 */
		private int islogin;
		private String micon;
		private int mid;
		private String mtitle;
		private String murl;
		private int newflag;
		/**
		 * orderid is stored per item, but nothing here sorts the lists by it, so any ordering must
		 * be done by the code that reads them.
		 */
		private int orderid;
		/**
		 * picPath is an int while drawable is a string; they are stored and returned
		 * independently, so setting one leaves the other unchanged.
		 */
		private int picPath;
		private String sharelink;
		
		public String getBicon() {
			return bicon;
		}
		public String getDrawable() {
			return drawable;
		}
		public int getIslogin() {
			return islogin;
		}
		public String getMicon() {
			return micon;
		}
		public int getMid() {
			return mid;
		}
		public String getMtitle() {
			return mtitle;
		}
		public String getMurl() {
			return murl;
		}
		public int getNewflag() {
			return newflag;
		}
		public int getOrderid() {
			return orderid;
		}
		public int getPicPath() {
			return picPath;
		}
		public String getSharelink() {
			return sharelink;
		}
		
		public void setBicon(String bicon) {
			this.bicon = bicon;
		}
		public void setDrawable(String drawable) {
			this.drawable = drawable;
		}
		public void setIslogin(int islogin) {
			this.islogin = islogin;
		}
		public void setMicon(String micon) {
			this.micon = micon;
		}
		public void setMid(int mid) {
			this.mid = mid;
		}
		public void setMtitle(String mtitle) {
			this.mtitle = mtitle;
		}
		public void setMurl(String murl) {
			this.murl = murl;
		}
		public void setNewflag(int newflag) {
			this.newflag = newflag;
		}
		public void setOrderid(int orderid) {
			this.orderid = orderid;
		}
		public void setPicPath(int picpath) {
			this.picPath = picpath;
		}
		public void setSharelink(String share) {
			this.sharelink = share;
		}
		
	}

	public static class GetDynamicMenuListData{
		private List<GetDynamicMenuListItem> indexitems;
		/**
		 * menuver is a string, so comparing two versions is a text comparison unless the caller
		 * parses them.
		 */
		private String menuver;
		private List<GetDynamicMenuListItem> myitems;
		private List<GetDynamicMenuListItem> serviceitems;
		public List<GetDynamicMenuListItem> getIndexitems() {
			return indexitems;
		}
		public String getMenuver() {
			return menuver;
		}
		public List<GetDynamicMenuListItem> getMyitems() {
			return myitems;
		}
		public List<GetDynamicMenuListItem> getServiceitems() {
			return serviceitems;
		}
		
		/**
		 * Each list setter keeps the given reference without copying, and null is stored as is, so
		 * readers must null-check every list before iterating.
		 */
		public void setIndexitems(List<GetDynamicMenuListItem> index) {
			this.indexitems = index;
		}
		
		public void setMenuver(String ver) {
			this.menuver = ver;
		}
		public void setMyitems(List<GetDynamicMenuListItem> myitems) {
			this.myitems = myitems;
		}
		public void setServiceitems(List<GetDynamicMenuListItem> services) {
			this.serviceitems = services;
		}
		
		
	}
	
	private GetDynamicMenuListData data;
	public GetDynamicMenuListData getData() {
		return data;
	}
}
