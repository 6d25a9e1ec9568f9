/*
 * Models a paged ticket list sent back by the server. The response's data holds one TicketData
 * page, which carries the page number, the total page count, a type code and a list of TicketItem
 * entries. Each item bundles display text, colour strings, an icon reference, a point value and
 * two flags. The outer class only exposes data for reading, while the nested types have both
 * getters and setters.
 */
package com.pribetro.wo.response;

import java.io.Serializable;
import java.util.List;

public class GetTicketResponse extends BaseResponse {

	/**
	 * Declared static, so an item can exist without an enclosing GetTicketResponse, and
	 * Serializable, so a single item can be written through Java serialization on its own.
	 */
	public static class TicketItem implements Serializable {

		/**
		 * Fixed serial version: changing this number makes items serialized earlier fail to read
		 * back, while keeping it lets added or removed fields be tolerated.
		 */
		private static final long serialVersionUID = -1059443227110786338L;

		private int category;

		private String desc;

		private boolean isOpen;

		/**
		 * Kept as an int rather than a boolean, so callers test it against a number; no range is
		 * enforced here.
		 */
		private int isbest;
		/**
		 * 标签名称
		 */
		private String lim_title;
		/**
		 * 标签颜色
		 */
		private String lim_title_color;

		/**
		 * Like isOpen, follows the JavaBeans boolean pattern (isSelect() and setSelect()), so
		 * bean-based tools see a property named select, while field-based mapping uses the name
		 * isSelect.
		 */
		private boolean isSelect;

		private int point;
		/**
		 * 副标题
		 */
		private String sub_title;

		private String sub_title_color;

		private String sup_icon;

		private String sup_title;

		private String sup_title_color;

		private String theader;

		private String tid;

		public int getCategory() {
			return category;
		}

		public String getDesc() {
			return desc;
		}

		public int getIsbest() {
			return isbest;
		}

		public String getLim_title() {
			return lim_title;
		}

		public String getLim_title_color() {
			return lim_title_color;
		}

		public int getPoint() {
			return point;
		}

		public String getSub_title() {
			return sub_title;
		}

		public String getSub_title_color() {
			return sub_title_color;
		}

		public String getSup_icon() {
			return sup_icon;
		}

		public String getSup_title() {
			return sup_title;
		}

		public String getSup_title_color() {
			return sup_title_color;
		}

		public String getTheader() {
			return theader;
		}

		public String getTid() {
			return tid;
		}

		public boolean isOpen() {
			return isOpen;
		}

		public boolean isSelect() {
			return isSelect;
		}

		public void setCategory(int category) {
			this.category = category;
		}

		public void setDesc(String desc) {
			this.desc = desc;
		}

		public void setIsbest(int isbest) {
			this.isbest = isbest;
		}

		public void setLim_title(String lim_title) {
			this.lim_title = lim_title;
		}

		public void setLim_title_color(String lim_title_color) {
			this.lim_title_color = lim_title_color;
		}

		public void setOpen(boolean isOpen) {
			this.isOpen = isOpen;
		}

		public void setPoint(int point) {
			this.point = point;
		}

		public void setSelect(boolean isSelect) {
			this.isSelect = isSelect;
		}

		public void setSub_title(String sub_title) {
			this.sub_title = sub_title;
		}

		public void setSub_title_color(String sub_title_color) {
			this.sub_title_color = sub_title_color;
		}

		public void setSup_icon(String sup_icon) {
			this.sup_icon = sup_icon;
		}

		public void setSup_title(String sup_title) {
			this.sup_title = sup_title;
		}

		public void setSup_title_color(String sup_title_color) {
			this.sup_title_color = sup_title_color;
		}

		public void setTheader(String theader) {
			this.theader = theader;
		}

		public void setTid(String tid) {
			this.tid = tid;
		}

	}

	/**
	 * Unlike TicketItem this page holder is not Serializable, so writing a whole TicketData with
	 * Java serialization throws NotSerializableException.
	 */
	public static class TicketData {

		/**
		 * getItems hands back this same list, so changes made through the getter change the page;
		 * the field is null until something fills it.
		 */
		private List<TicketItem> items;
		/**
		 * 第几页
		 */
		private int pageno;

		/**
		 * 总页数
		 */
		private int totalpages;

		private int type;

		public List<TicketItem> getItems() {
			return items;
		}

		public int getPageno() {
			return pageno;
		}

		public int getTotalpages() {
			return totalpages;
		}

		public int getType() {
			return type;
		}

		public void setItems(List<TicketItem> items) {
			this.items = items;
		}

		public void setPageno(int pageno) {
			this.pageno = pageno;
		}

		public void setTotalpages(int totalpages) {
			this.totalpages = totalpages;
		}

		public void setType(int type) {
			this.type = type;
		}

	}

	/**
	 * Only a getter is declared, so the field is null until filled reflectively; read it with a
	 * null check.
	 */
	private TicketData data;

	public TicketData getData() {
		return data;
	}
}
