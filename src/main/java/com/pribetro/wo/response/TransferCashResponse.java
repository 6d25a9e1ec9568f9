package com.pribetro.wo.response;

/**
 * Reply of a transfer to another user; only code and message are read.
 */
public class TransferCashResponse extends BaseResponse {

}
