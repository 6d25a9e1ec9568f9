package com.pribetro.wo.response;

/**
 * Reply of register, login and voice verification: the signed-in user. The flags arrive as ints;
 * only 1 counts as set.
 */
public class RegisterResponse extends BaseResponse {

	private RegisterResponseData data;

	public RegisterResponseData getData() {
		return data;
	}

	public static class RegisterResponseData {
		private String token;
		private String nickname;
		/**
		 * The bound phone number, empty when none is bound.
		 */
		private String isBindPhone;
		private String userlogo;
		private String userid;
		private String operators;
		private int isSetPayPass;
		private int isSetQuickPass;
		private int isSetCircle;
		private int isWoPai60;
		private int pushState;

		public String getToken() {
			return token;
		}

		public String getNickname() {
			return nickname;
		}

		public String getIsBindPhone() {
			return isBindPhone;
		}

		public String getUserlogo() {
			return userlogo;
		}

		public String getUserid() {
			return userid;
		}

		public String getOperators() {
			return operators;
		}

		public boolean isSetPayPass() {
			return isSetPayPass == 1;
		}

		public boolean isSetQuickPass() {
			return isSetQuickPass == 1;
		}

		public boolean isSetCircle() {
			return isSetCircle == 1;
		}

		public boolean isWoPai60() {
			return isWoPai60 == 1;
		}

		public int getPushState() {
			return pushState;
		}
	}
}
