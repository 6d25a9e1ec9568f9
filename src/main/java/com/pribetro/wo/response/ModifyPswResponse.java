package com.pribetro.wo.response;

/**
 * 修改密码/找回 响应类
 */
public class ModifyPswResponse extends BaseResponse {

}
