/*
 * Describes one page of an activity list. GetActivityListResponseData holds the items along with
 * pageno and totalpages. Each GetActivityListResponseDataItem carries strings such as title, url,
 * imgurl and several dates, an int saled, and a drawableId. Apart from drawableId, which the
 * constructor sets, only actdate, starttime and endtime can be changed after creation; the other
 * fields have getters only.
 */
package com.pribetro.wo.response;

import java.util.List;

public class GetActivityListResponse extends BaseResponse {

	public static class GetActivityListResponseData{
		public List<GetActivityListResponseDataItem> getItems() {
			return items;
		}
		public int getPageno() {
			return pageno;
		}
		public int getTotalpages() {
			return totalpages;
		}
		private List<GetActivityListResponseDataItem> items;
		private int pageno;
		private int totalpages;
	}
	
	public static class GetActivityListResponseDataItem{
		/**
		 * This is the only constructor, so there is no no-argument form: any code using new must
		 * pass picId, and that value becomes drawableId.
		 */
		public GetActivityListResponseDataItem(int picId){
			drawableId = picId;
		}
		public String getActdate() {
			return actdate;
		}
		public String getActivityid() {
			return activityid;
		}
		public String getDescription() {
			return description;
		}
		public int getDrawableId() {
			return drawableId;
		}
		public String getEndtime() {
			return endtime;
		}
		public String getImgurl() {
			return imgurl;
		}
		public int getSaled() {
			return saled;
		}
		public String getStarttime() {
			return starttime;
		}
		public String getTitle() {
			return title;
		}
		public String getUrl() {
			return url;
		}
		public String getValiditydate() {
			return validitydate;
		}
		
		
		private String actdate;
		private String activityid;
		private String description;
		/**
		 * Field initializers run before the constructor body, so the picId argument always
		 * overwrites this 0.
		 */
		private int drawableId = 0;
		private String endtime;
		private String imgurl;
		private int saled;
		private String starttime;
		private String title;
		private String url;
		private String validitydate;
		
		
		/**
		 * Only the three date fields have setters; every other field except drawableId stays as it
		 * was when the object was created.
		 */
		public void setActdate(String actdate) {
			this.actdate = actdate;
		}
		public void setEndtime(String endtime) {
			this.endtime = endtime;
		}
		public void setStarttime(String starttime) {
			this.starttime = starttime;
		}
		
	}
	private GetActivityListResponseData data;
	
	public GetActivityListResponseData getData() {
		return data;
	}
}
