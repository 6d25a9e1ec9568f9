package com.pribetro.wo.response;

/**
 * Reply of the circle description and of joining the circle: text and an image path.
 */
public class GetJoinCircleDescResponse extends BaseResponse {

	private GetJoinCircleDescData data;

	public GetJoinCircleDescData getData() {
		return data;
	}

	public static class GetJoinCircleDescData {
		private String desc;
		private String img;

		public String getDesc() {
			return desc;
		}

		public String getImg() {
			return img;
		}
	}
}
