/*
 * Response for a paged list. GetCarryOverDetailsData holds desc_c, the current pageno, totalpages
 * and a list of GetCarryOverDetailsItem rows. Each row is five strings: date_m, flow_r, flow_t,
 * flow_u and points_c. Both nested classes have a getter and a setter for every field, while the
 * outer data field has only a getter.
 */
package com.pribetro.wo.response;

import java.util.List;

public class GetCarryOverDetailsResponse extends BaseResponse {
	public static class GetCarryOverDetailsItem{
		/**
		 * Every row field is a string, so any numeric comparison or sum across rows means parsing
		 * each value first.
		 */
		private String date_m;
		private String flow_r;
		private String flow_t;
		private String flow_u;
		private String points_c;
		public String getDate_m() {
			return date_m;
		}
		public String getFlow_r() {
			return flow_r;
		}
		public String getFlow_t() {
			return flow_t;
		}
		public String getFlow_u() {
			return flow_u;
		}
		public String getPoints_c() {
			return points_c;
		}
		
		public void setDate_m(String date_m) {
			this.date_m = date_m;
		}
		public void setFlow_r(String flow_r) {
			this.flow_r = flow_r;
		}
		public void setFlow_t(String flow_t) {
			this.flow_t = flow_t;
		}
		public void setFlow_u(String flow_u) {
			this.flow_u = flow_u;
		}
		public void setPoints_c(String points_c) {
			this.points_c = points_c;
		}
		
	}
	
	public static class GetCarryOverDetailsData{
		private String desc_c;
		private List<GetCarryOverDetailsItem> items;
		/**
		 * pageno and totalpages are plain ints that default to 0, so an unfilled object reports
		 * page 0 of 0 pages.
		 */
		private int pageno;
		private int totalpages;
		public String getDesc_c() {
			return desc_c;
		}
		public List<GetCarryOverDetailsItem> getItems() {
			return items;
		}
		public int getPageno() {
			return pageno;
		}
		public int getTotalpages() {
			return totalpages;
		}
		
		public void setDesc_c(String desc) {
			this.desc_c = desc;
		};
		/**
		 * Stores the given list reference as is, so a null argument leaves getItems returning null
		 * and callers must check before iterating.
		 */
		public void setItems(List<GetCarryOverDetailsItem> items) {
			this.items = items;
		};
		public void setPageno(int pageno) {
			this.pageno = pageno;
		};
		public void setTotalpages(int totalpages) {
			this.totalpages = totalpages;
		};
		
	}
	
	private GetCarryOverDetailsData data;
	public GetCarryOverDetailsData getData() {
		return data;
	}
}
