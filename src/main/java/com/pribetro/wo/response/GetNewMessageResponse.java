/*
 * Parses a new-message reply with Gson into a response whose data wraps one MessageListItem from
 * GetMessageListResponse.
 */
package com.pribetro.wo.response;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

public class GetNewMessageResponse extends BaseResponse {

	private MessageItem data;

	public MessageItem getData() {
		return data;
	}

	public void setData(MessageItem data) {
		this.data = data;
	}

	/**
	 * Returns null after printing the stack trace when the text is malformed JSON. Only
	 * JsonSyntaxException is caught, so other Gson errors reach the caller, and callers must
	 * null-check the result.
	 */
	public static GetNewMessageResponse parse(String responseJson) {
		GetNewMessageResponse response = null;
		try {
			response = (new Gson()).fromJson(responseJson,
					GetNewMessageResponse.class);
		} catch (JsonSyntaxException e) {
			e.printStackTrace();
		}
		return response;
	}

	public class MessageItem {

		private GetMessageListResponse.MessageListItem data;

		public GetMessageListResponse.MessageListItem getData() {
			return data;
		}

		public void setData(GetMessageListResponse.MessageListItem data) {
			this.data = data;
		}

	}
}
