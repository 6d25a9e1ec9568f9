/*
 * Adds nothing to RegisterResponse; it only gives login replies their own type.
 */
package com.pribetro.wo.response;

public class LoginResponse extends RegisterResponse {

}
