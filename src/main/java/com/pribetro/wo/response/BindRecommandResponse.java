/*
 * Response whose data payload is a UserInfo holding bindphone and name; UserInfo can be filled
 * through its setters, while the outer data field has only a getter.
 */
package com.pribetro.wo.response;

public class BindRecommandResponse extends BaseResponse {

	private UserInfo data;
	public static class UserInfo {
		private String bindphone;
		private String name;
		
		public String getBindphone() {
			return bindphone;
		}
		public String getName() {
			return name;
		}
		public void setBindphone(String phone){
			bindphone = phone;
		}
		public void setName(String username){
			name = username;
		}
	}
	
	public UserInfo getData() {
		return data;
	}
	
}
