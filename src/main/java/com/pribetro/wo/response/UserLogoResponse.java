package com.pribetro.wo.response;

/**
 * Reply of the avatar upload: the stored avatar's address.
 */
public class UserLogoResponse extends BaseResponse {

	private UserLogoData data;

	public UserLogoData getData() {
		return data;
	}

	public static class UserLogoData {
		private String userlogo;

		public String getUserlogo() {
			return userlogo;
		}
	}
}
