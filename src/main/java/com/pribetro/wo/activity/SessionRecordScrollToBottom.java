/*
 * Runnable posted by SessionRecordCallback that reaches the activity through that callback and
 * selects the position equal to the adapter's count, showing the newest row.
 */
package com.pribetro.wo.activity;

class SessionRecordScrollToBottom implements Runnable {

	final SessionRecordCallback owner;

	SessionRecordScrollToBottom(SessionRecordCallback sessionRecordCallback) {
		this.owner = sessionRecordCallback;
	}

	@Override
	public void run() {
		owner.activity.listView.setSelection(owner.activity.adapter.getCount());
	}

}
