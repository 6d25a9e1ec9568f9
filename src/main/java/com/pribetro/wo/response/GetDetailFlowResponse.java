/*
 * Response for a detail view. GetDetailFlowResponseData pairs eight summary strings (desc_c, spec,
 * and the r and t forms of calltime, flow and sms) with a list of GetDetailFlowItem rows. Each row
 * holds title, expiration and the fields e, f, t and u. Every value is a string, and both nested
 * classes have a getter and a setter for every field; the outer data field has only a getter.
 */
package com.pribetro.wo.response;

import java.util.List;

public class GetDetailFlowResponse extends BaseResponse {
	public static class GetDetailFlowItem{
		private String e;
		private String expiration;
		private String f;
		private String t;
		private String title;
		private String u;
		/**
		 * Getters return the stored string unchanged, so an unset field comes back as null rather
		 * than an empty string.
		 */
		public String getE() {
			return e;
		}
		public String getExpiration() {
			return expiration;
		}
		public String getF() {
			return f;
		}
		public String getT() {
			return t;
		}
		public String getTitle() {
			return title;
		}
		public String getU() {
			return u;
		}
		
		public void setE(String e) {
			this.e = e;
		}
		public void setExpiration(String expir) {
			this.expiration = expir;
		}
		public void setF(String f) {
			this.f = f;
		}
		public void setT(String t) {
			this.t = t;
		}
		public void setTitle(String title) {
			this.title = title;
		}
		public void setU(String u) {
			this.u = u;
		}
		
		
	}

	public static class GetDetailFlowResponseData{
		private String desc_c;
		private List<GetDetailFlowItem> items;
		/**
		 * Each r field (rcalltime, rflow, rsms) has a matching t field (tcalltime, tflow, tsms).
		 * All six are strings, so any arithmetic between a pair needs both values parsed first.
		 */
		private String rcalltime;
		private String rflow;
		private String rsms;
		private String spec;
		private String tcalltime;
		private String tflow;
		private String tsms;
		public String getDesc_c() {
			return desc_c;
		}
		public List<GetDetailFlowItem> getItems() {
			return items;
		}
		public String getRcalltime() {
			return rcalltime;
		}
		public String getRflow() {
			return rflow;
		}
		public String getRsms() {
			return rsms;
		}
		public String getSpec() {
			return spec;
		}
		public String getTcalltime() {
			return tcalltime;
		}
		public String getTflow() {
			return tflow;
		}
		public String getTsms() {
			return tsms;
		}
		
		public void setDesc_c(String desc) {
			this.desc_c = desc;
		}
		/**
		 * Stores the list reference without copying, so later changes the caller makes to that
		 * list show through getItems.
		 */
		public void setItems(List<GetDetailFlowItem> items) {
			this.items = items;
		}
		public void setRcalltime(String rcall) {
			this.rcalltime = rcall;
		}
		public void setRflow(String rflow) {
			this.rflow = rflow;
		}
		public void setRsms(String rsms) {
			this.rsms = rsms;
		}
		public void setSpec(String spec) {
			this.spec = spec;
		}
		public void setTcalltime(String tcall) {
			this.tcalltime = tcall;
		}
		public void setTflow(String tflow) {
			this.tflow = tflow;
		}
		public void setTsms(String tsms) {
			this.tsms = tsms;
		}
		
		
	}
	
	/**
	 * data is only ever read through getData, with no setter here, so it stays null until the
	 * response is populated.
	 */
	private GetDetailFlowResponseData data;
	public GetDetailFlowResponseData getData() {
		return data;
	}
}
