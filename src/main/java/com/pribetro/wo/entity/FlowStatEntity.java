/*
 * Database row for the xUtils DB layer, stored in table "FlowStaEntity" and keyed by the @Id field
 * recordId. It holds a type, start and end times, a count and an amount, with plain getters and
 * setters.
 */
package com.pribetro.wo.entity;

import com.pribetro.wo.response.BaseResponse;
import com.lidroid.xutils.db.annotation.Id;
import com.lidroid.xutils.db.annotation.Table;

@Table(name="FlowStaEntity")
public class FlowStatEntity extends  BaseResponse{
  @Id
	private long recordId;
	private int type;
	private long startTime;
	private long endTime;
	private int count;
	public long getRecordId() {
		return recordId;
	}
	public void setType(int type) {
		this.type = type;
	}
	public void setStartTime(long startTime) {
		this.startTime = startTime;
	}
	public int getType() {
		return type;
	}
	public void setCount(int count) {
		this.count = count;
	}
	public void setEndTime(long endTime) {
		this.endTime = endTime;
	}
	public long getStartTime() {
		return startTime;
	}
	public void setAmount(int amount) {
		this.amount = amount;
	}
	public long getEndTime() {
		return endTime;
	}
	public int getAmount() {
		return amount;
	}
	private int amount;
}
