package com.pribetro.wo.response;

/**
 * Reply of the flow circle main page: its banners and the user's circle figures.
 */
public class GetSocialMainResponse extends BaseResponse {

	private GetSocialMainData data;

	public GetSocialMainData getData() {
		return data;
	}

	public static class GetSocialMainData {
		private BannerItem[] banneritems;
		private SocialMainData circleinfo;

		public BannerItem[] getBanneritems() {
			return banneritems;
		}

		public SocialMainData getCircleinfo() {
			return circleinfo;
		}
	}

	public static class BannerItem extends GetMainBannerResponse.BannerItem {
	}

	/**
	 * The inviter (invitename, invitephone), the members and the earnings of the user's circle.
	 */
	public static class SocialMainData {
		private int indirectmember;
		private String invitename;
		private String invitephone;
		private int membercount;
		private int totalprofit;
		private int unReadCirlceMsgCount;
		private int yestodayprofit;

		public int getIndirectmember() {
			return indirectmember;
		}

		public String getInvitename() {
			return invitename;
		}

		public String getInvitephone() {
			return invitephone;
		}

		public int getMembercount() {
			return membercount;
		}

		public int getTotalprofit() {
			return totalprofit;
		}

		public int getUnReadCirlceMsgCount() {
			return unReadCirlceMsgCount;
		}

		public int getYestodayprofit() {
			return yestodayprofit;
		}
	}
}
