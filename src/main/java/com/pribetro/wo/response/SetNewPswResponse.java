/*
 * Reply to setting a new password; its data is an empty package-private inner class, so only the
 * base fields carry information.
 */
package com.pribetro.wo.response;

/**
 * 设置新密码
 * 
 */
public class SetNewPswResponse extends BaseResponse {

	class Data {

	}

	private Data data;

	public Data getData() {
		return data;
	}

	public void setData(Data data) {
		this.data = data;
	}

}
