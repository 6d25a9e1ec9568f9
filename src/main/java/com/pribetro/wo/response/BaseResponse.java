/*
 * Holds a status code, a message, sign and signstr behind getters only; nothing here assigns them,
 * so they stay 0 or null until filled.
 */
package com.pribetro.wo.response;

public class BaseResponse {

	private int code;
	private String message;
	private String sign;
	private String signstr;
	
	public int getCode() {
		return code;
	}
	public String getMessage() {
		return message;
	}
	public String getSign() {
		return sign;
	}
	public String getSignstr() {
		return signstr;
	}
}
