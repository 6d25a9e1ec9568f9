/*
 * Response describing a circle of friends. GetCircleFriendsData holds three lists of the same
 * GetCircleFriendsItem type, named items, myself and recommand, plus totalpages. Each row has ints
 * for additioncount, contribution, friendscount, oper and profit, and strings for nickname, phone,
 * userid and userlogo. Both nested classes have a getter and a setter for every field; the outer
 * data field has only a getter.
 */
package com.pribetro.wo.response;

import java.util.List;

public class GetCircleFriendsResponse extends BaseResponse {

	public static class GetCircleFriendsItem{
		private int additioncount;
		/**
		 * contribution and profit are ints here, unlike the long profit fields of
		 * GetBusinessCardData, so values above 2,147,483,647 cannot be held.
		 */
		private int contribution;
		private int friendscount;
		private String nickname;
		/**
		 * oper is an int with no named values in this class, so any meaning of its numbers lies
		 * with the code that reads it.
		 */
		private int oper;
		private String phone;
		private int profit;
		private String userid;
		private String userlogo;
		public int getAdditioncount() {
			return additioncount;
		}
		public int getContribution() {
			return contribution;
		}
		public int getFriendscount() {
			return friendscount;
		}
		public String getNickname() {
			return nickname;
		}
		public int getOper() {
			return oper;
		}
		public String getPhone() {
			return phone;
		}
		public int getProfit() {
			return profit;
		}
		public String getUserid() {
			return userid;
		}
		public String getUserlogo() {
			return userlogo;
		}
		
		public void setAdditioncount(int ac) {
			additioncount = ac;
		};
		public void setContribution(int c) {
			contribution = c;
		};
		public void setFriendscount(int fc) {
			friendscount = fc;
		};
		public void setNickname(String nn) {
			nickname = nn;
		};
		public void setOper(int o) {
			oper = o;
		};
		public void setPhone(String phone) {
			this.phone = phone;
		};
		public void setProfit(int p) {
			profit = p;
		};
		public void setUserid(String uid) {
			userid = uid;
		};
		public void setUserlogo(String ulogo) {
			userlogo = ulogo;
		};
		
	}
	
	public static class GetCircleFriendsData{
		private List<GetCircleFriendsItem> items;
		/**
		 * myself is a list, not a single item, so readers must handle a null list as well as zero,
		 * one or several entries.
		 */
		private List<GetCircleFriendsItem> myself;
		private List<GetCircleFriendsItem> recommand;
		/**
		 * Only totalpages is carried, with no pageno, so the response does not state which page it
		 * holds.
		 */
		private int totalpages;
		public List<GetCircleFriendsItem> getItems() {
			return items;
		}
		public List<GetCircleFriendsItem> getMyself() {
			return myself;
		}
		public List<GetCircleFriendsItem> getRecommand() {
			return recommand;
		}
		public int getTotalpages() {
			return totalpages;
		}
		
		/**
		 * Each list setter stores the given reference without copying, so the data object and the
		 * caller share one list.
		 */
		public void setItems(List<GetCircleFriendsItem> items) {
			this.items = items;
		};
		public void setMyself(List<GetCircleFriendsItem> myself) {
			this.myself = myself;
		};
		public void setRecommand(List<GetCircleFriendsItem> recommand) {
			this.recommand = recommand;
		};
		public void setTotalpages(int tp) {
			totalpages = tp;
		};
		
	}
	
	
	private GetCircleFriendsData data;

	public GetCircleFriendsData getData() {
		return data;
	}
}
