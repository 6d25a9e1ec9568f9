package com.pribetro.wo.response;

import java.util.List;

/**
 * One page of the transfer and cash records, with tp, the total of the account.
 */
public class TransferCashRecordResponse extends BaseResponse {

	private TransferCashRecordData data;

	public TransferCashRecordData getData() {
		return data;
	}

	public static class TransferCashRecordData {
		private int tp;
		private List<TransferCashResponseDataItem> items;

		public int getTp() {
			return tp;
		}

		public List<TransferCashResponseDataItem> getItems() {
			return items;
		}
	}

	/**
	 * state is the text shown as is.
	 */
	public static class TransferCashResponseDataItem {
		private String datetime;
		private String desc;
		private int points;
		private String state;

		public String getDatetime() {
			return datetime;
		}

		public String getDesc() {
			return desc;
		}

		public int getPoints() {
			return points;
		}

		public String getState() {
			return state;
		}
	}
}
