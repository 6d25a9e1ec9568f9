/*
 * Holds the reply to a registration SMS-code request: an untyped data value and a rand string.
 */
package com.pribetro.wo.response;

/**
 * 注册验证码回调
 */
public class RegisterSmsCodeResponse extends BaseResponse{
	
	private Object data;

	private String rand;

	public Object getData() {
		return data;
	}

	public String getRand() {
		return rand;
	}
	
	
}
