package com.pribetro.wo.response;

// no data field
public class BindNewPhoneResponse extends BaseResponse {

}
