/*
 * Holds the unread-message count under data; without setters, data stays null until filled
 * reflectively.
 */
package com.pribetro.wo.response;

/**
 * 获取未读消息数的响应
 * 
 */
public class GetUnReadMessageCountResponse extends BaseResponse {

	private UnReadMessageCount data;

	public UnReadMessageCount getData() {
		return data;
	}

	public static class UnReadMessageCount {

		private int count;

		public int getCount() {
			return count;
		}

	}
}
