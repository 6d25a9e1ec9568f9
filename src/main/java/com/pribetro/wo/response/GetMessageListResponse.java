/*
 * Models one page of a message list. The data object holds the page number, the total page count
 * and the message items, and each item can embed a user record in user_msg_data.
 * GetMessageListResponseData has getters only, while the item and user types also have setters.
 * MessageListItem is also reused by GetNewMessageResponse, which nests a single item inside its
 * own data.
 */
package com.pribetro.wo.response;

import java.util.List;

public class GetMessageListResponse extends BaseResponse {

	private GetMessageListResponseData data;

	public GetMessageListResponseData getData() {
		return data;
	}

	/**
	 * This class has only getters and no constructor, so items stays null and both page numbers
	 * stay 0 unless they are set without setters.
	 */
	public static class GetMessageListResponseData {

		private List<MessageListItem> items;

		private int pageno;

		private int totalpages;

		public List<MessageListItem> getItems() {
			return items;
		}

		public int getPageno() {
			return pageno;
		}

		public int getTotalpages() {
			return totalpages;
		}

	}

	public static class GetMessageUserData {

		private String userid;

		private String username;

		private String userlogo;

		/**
		 * deal is an int, so an absent value reads as 0, while contribution is kept as text.
		 */
		private int deal;

		private String contribution;

		private String userphone;

		public String getContribution() {
			return contribution;
		}

		public int getDeal() {
			return deal;
		}

		public String getUserid() {
			return userid;
		}

		public String getUserlogo() {
			return userlogo;
		}

		public String getUsername() {
			return username;
		}

		public String getUserphone() {
			return userphone;
		}

		public void setContribution(String contribution) {
			this.contribution = contribution;
		}

		public void setDeal(int deal) {
			this.deal = deal;
		}

		public void setUserid(String userid) {
			this.userid = userid;
		}

		public void setUserlogo(String userlogo) {
			this.userlogo = userlogo;
		}

		public void setUsername(String username) {
			this.username = username;
		}

		public void setUserphone(String userphone) {
			this.userphone = userphone;
		}

	}

	public static class MessageListItem {

		private String mid;

		private String title;

		private String messagedate;

		private String descrition;

		private int messagetype;

		/**
		 * read and messagetype are plain ints with no mapping in this class; a missing value reads
		 * as 0.
		 */
		private int read;

		private String mlogo;

		/**
		 * This nested user record is null when the item carries none, so check it before reading
		 * its fields.
		 */
		private GetMessageUserData user_msg_data;

		private String linkurl;

		public String getDescrition() {
			return descrition;
		}

		public String getLinkurl() {
			return linkurl;
		}

		public String getMessagedate() {
			return messagedate;
		}

		public int getMessagetype() {
			return messagetype;
		}

		public String getMid() {
			return mid;
		}

		public String getMlogo() {
			return mlogo;
		}

		public int getRead() {
			return read;
		}

		public String getTitle() {
			return title;
		}

		public GetMessageUserData getUser_msg_data() {
			return user_msg_data;
		}

		public void setDescrition(String descrition) {
			this.descrition = descrition;
		}

		public void setLinkurl(String linkurl) {
			this.linkurl = linkurl;
		}

		public void setMessagedate(String messagedate) {
			this.messagedate = messagedate;
		}

		public void setMessagetype(int messagetype) {
			this.messagetype = messagetype;
		}

		public void setMid(String mid) {
			this.mid = mid;
		}

		public void setMlogo(String mlogo) {
			this.mlogo = mlogo;
		}

		public void setRead(int read) {
			this.read = read;
		}

		public void setTitle(String title) {
			this.title = title;
		}

		public void setUser_msg_data(GetMessageUserData user_msg_data) {
			this.user_msg_data = user_msg_data;
		}
	}
}
