/*
 * Carries a user's profile under data as ten string fields, from birthday to the logo reference.
 * Every value is kept as text exactly as received, with no parsing or validation, so callers
 * convert dates or other values themselves.
 */
package com.pribetro.wo.response;

/**
 * 用户信息
 * 
 */
public class GetUserProfileResponse extends BaseResponse {

	/**
	 * Static nested class with setters, so a profile can be built or edited without a response
	 * object.
	 */
	public static class UserProfile {

		/**
		 * A date held as a plain string; its format is whatever the sender supplied.
		 */
		private String birthday;
		private String career;
		private String city;
		private String email;
		private String fav;
		private String nickname;
		private String packages;
		private String qq;
		private String sex;
		private String userlogo;

		public String getBirthday() {
			return birthday;
		}

		public String getCareer() {
			return career;
		}

		public String getCity() {
			return city;
		}

		public String getEmail() {
			return email;
		}

		public String getFav() {
			return fav;
		}

		public String getNickname() {
			return nickname;
		}

		public String getPackages() {
			return packages;
		}

		public String getQq() {
			return qq;
		}

		public String getSex() {
			return sex;
		}

		public String getUserlogo() {
			return userlogo;
		}

		public void setBirthday(String birthday) {
			this.birthday = birthday;
		}

		public void setCareer(String career) {
			this.career = career;
		}

		public void setCity(String city) {
			this.city = city;
		}

		public void setEmail(String email) {
			this.email = email;
		}

		public void setFav(String fav) {
			this.fav = fav;
		}

		public void setNickname(String nickname) {
			this.nickname = nickname;
		}

		public void setPackages(String packages) {
			this.packages = packages;
		}

		public void setQq(String qq) {
			this.qq = qq;
		}

		public void setSex(String sex) {
			this.sex = sex;
		}

		public void setUserlogo(String userlogo) {
			this.userlogo = userlogo;
		}

	}

	/**
	 * No setter exists, so a response created with new has a null profile until it is filled
	 * reflectively.
	 */
	private UserProfile data;

	public UserProfile getData() {
		return data;
	}

}
