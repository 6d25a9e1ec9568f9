/*
 * Response carrying an UpdateInfor payload of four strings: newversion, updatetype, updateurl and
 * versiondesc. Neither class assigns its fields, so every getter returns null until the object is
 * populated.
 */
package com.pribetro.wo.response;

public class CheckUpdateResponse extends BaseResponse {

	private UpdateInfor data;

	public static class UpdateInfor {
		private String newversion;
		private String updatetype;
		private String updateurl;
		private String versiondesc;
		
		public String getNewversion() {
			return newversion;
		}
		public String getUpdatetype() {
			return updatetype;
		}
		public String getUpdateurl() {
			return updateurl;
		}
		public String getVersiondesc() {
			return versiondesc;
		}
	}

	public UpdateInfor getData() {
		return data;
	}
	
}
