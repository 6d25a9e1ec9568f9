/*
 * Models one page of reward records: the data object holds the page number, the total page count
 * and a list of entries. Each entry has a datetime, a phone, a userlogo and an int points value.
 */
package com.pribetro.wo.response;

import java.util.List;

public class GetRewardRecordResponse extends BaseResponse {

	private GetRewardRecordResponseData data;

	public GetRewardRecordResponseData getData() {
		return data;
	}

	public static class GetRewardRecordItem {
		private String datetime;

		private String phone;

		private String userlogo;

		/**
		 * An absent points value reads as 0.
		 */
		private int points;

		public String getDatetime() {
			return datetime;
		}

		public String getPhone() {
			return phone;
		}

		public int getPoints() {
			return points;
		}

		public String getUserlogo() {
			return userlogo;
		}

		public void setDatetime(String datetime) {
			this.datetime = datetime;
		}

		public void setPhone(String phone) {
			this.phone = phone;
		}

		public void setPoints(int points) {
			this.points = points;
		}

		public void setUserlogo(String userlogo) {
			this.userlogo = userlogo;
		}

	}

	/**
	 * This class has getters only, so items stays null and both page numbers stay 0 unless they
	 * are filled without setters.
	 */
	public static class GetRewardRecordResponseData {

		private List<GetRewardRecordItem> items;

		private int pageno;

		private int totalpages;

		public List<GetRewardRecordItem> getItems() {
			return items;
		}

		public int getPageno() {
			return pageno;
		}

		public int getTotalpages() {
			return totalpages;
		}

	}

}
