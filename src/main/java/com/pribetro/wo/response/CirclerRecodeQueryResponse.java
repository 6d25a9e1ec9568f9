/*
 * Holds one page of flow circle earnings: data carries the page count, the total tr and the item
 * list, and each item is either a record or a heading row. An item's date and title are its only
 * fields with setters, so they are the only ones that can change once it exists.
 */
package com.pribetro.wo.response;

import java.util.List;

/**
 * One page of the flow circle earnings records, with tr, the total earned.
 */
public class CirclerRecodeQueryResponse extends BaseResponse {

	private CirclerRecodeQueryData data;

	public CirclerRecodeQueryData getData() {
		return data;
	}

	public static class CirclerRecodeQueryData {
		private int totalpages;
		private int tr;
		private List<CirclerRecodeQueryItem> items;

		public int getTotalpages() {
			return totalpages;
		}

		public int getTr() {
			return tr;
		}

		public List<CirclerRecodeQueryItem> getItems() {
			return items;
		}
	}

	/**
	 * A record, or a date heading (title true) that the screen builds.
	 */
	public static class CirclerRecodeQueryItem {
		private String date;
		private String name;
		private String phone;
		private int points;
		private String source;
		private String userlogo;
		/**
		 * A record whose title is never set keeps the boolean default false, so an item counts as
		 * a heading only after setTitle(true).
		 */
		private boolean title;

		public String getDate() {
			return date;
		}

		/**
		 * Lets a heading row be given its date, or a record's date be rewritten in place.
		 */
		public void setDate(String date) {
			this.date = date;
		}

		public String getName() {
			return name;
		}

		public String getPhone() {
			return phone;
		}

		public int getPoints() {
			return points;
		}

		public String getSource() {
			return source;
		}

		public String getUserlogo() {
			return userlogo;
		}

		public boolean isTitle() {
			return title;
		}

		public void setTitle(boolean title) {
			this.title = title;
		}
	}
}
