/*
 * Describes one invitable contact as an xUtils database row keyed by phone number, with a
 * registration flag and a generic flag. Pinyin, title and the title marker live only in memory and
 * are not stored in the table.
 */
package com.pribetro.wo.response;

import com.lidroid.xutils.db.annotation.Id;
import com.lidroid.xutils.db.annotation.Transient;

import java.io.Serializable;

public class InviteUserEntity implements Serializable {

	private static final long serialVersionUID = -1321953665247668531L;

	private boolean isFlag;
	private boolean isRegistered;
	private String name;
	/**
	 * Primary key: two entries with the same phone map to the same row.
	 */
	@Id
	private String phone;
	/**
	 * Transient fields are left out of the table, so pinyin, title and isTitle come back empty
	 * after a reload and must be set again.
	 */
	@Transient
	private String pinyin;
	@Transient
	private String title;
	@Transient
	private boolean isTitle;
	
	
	public String getName() {
		return name;
	}

	public String getPhone() {
		return phone;
	}

	public String getPinyin() {
		return pinyin;
	}

	public String getTitle() {
		return title;
	}

	public boolean isFlag() {
		return isFlag;
	}

	public boolean isRegistered() {
		return isRegistered;
	}

	public boolean isTitle() {
		return isTitle;
	}

	public void setFlag(boolean isFlag) {
		this.isFlag = isFlag;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	public void setPinyin(String pinyin) {
		this.pinyin = pinyin;
	}

	public void setRegistered(boolean isRegistered) {
		this.isRegistered = isRegistered;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	/**
	 * Overload of setTitle taking a boolean: it sets isTitle, not title, so setTitle(true) and
	 * setTitle("A") change different fields.
	 */
	public void setTitle(boolean isTitle) {
		this.isTitle = isTitle;
	}


}
