/*
 * Reuses RegisterSmsCodeResponse unchanged, adding no fields or methods of its own.
 */
package com.pribetro.wo.response;

public class ForgotPswResponse extends RegisterSmsCodeResponse {

}
