/*
 * Models a session record list: the data object carries a userlogo, a nickname and an array of
 * record items. Each item holds an sn, a datetime and int rtype, state and point values.
 */
package com.pribetro.wo.response;

import java.io.Serializable;

public class GetSessionRecordResponse extends BaseResponse {

	private GetSessionRecordList data;

	public GetSessionRecordList getData() {
		return data;
	}

	public static class GetSessionRecordItem implements Serializable {

		/**
		 * The fixed serialVersionUID keeps serialized items compatible while it is left unchanged.
		 */
		private static final long serialVersionUID = -5407575272066566254L;

		/*
		 * 流水编号
		 */
		private String sn;

		/*
		 * 日期
		 */
		private String datetime;

		/*
		 * 流量类型,0捐赠流量2索取流量1红包5送豆
		 */
		private int rtype;

		/*
		 * 0未接受1已接受2未发放3已发放
		 */
		private int state;

		/**
		 * point is an int, so an absent value reads as 0.
		 */
		private int point;

		public String getDatetime() {
			return datetime;
		}

		public int getPoint() {
			return point;
		}

		public int getRtype() {
			return rtype;
		}

		public String getSn() {
			return sn;
		}

		public int getState() {
			return state;
		}

		public void setDatetime(String datetime) {
			this.datetime = datetime;
		}

		public void setPoint(int point) {
			this.point = point;
		}

		public void setRtype(int rtype) {
			this.rtype = rtype;
		}

		public void setSn(String sn) {
			this.sn = sn;
		}

		public void setState(int state) {
			this.state = state;
		}

	}

	public static class GetSessionRecordList {

		private String userlogo;

		private String nickname;

		/**
		 * Held as an array rather than a List, and null when unset. getItems returns this same
		 * array, so changes made through it alter this object.
		 */
		private GetSessionRecordItem[] items;

		public GetSessionRecordItem[] getItems() {
			return items;
		}

		public String getNickname() {
			return nickname;
		}

		public String getUserlogo() {
			return userlogo;
		}

		public void setItems(GetSessionRecordItem[] items) {
			this.items = items;
		}

		public void setNickname(String nickname) {
			this.nickname = nickname;
		}

		public void setUserlogo(String userlogo) {
			this.userlogo = userlogo;
		}

	}

}
