/*
 * Wraps one spec string in data behind getters only; when unset, both stay null.
 */
package com.pribetro.wo.response;

public class GetSepcResponse extends BaseResponse {

	private SpecData data;

	public SpecData getData() {
		return data;
	}

	public static class SpecData {

		private String spec;

		public String getSpec() {
			return spec;
		}
	}
}
