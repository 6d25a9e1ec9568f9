/*
 * Copies each new wheel index into FlowVeriseActivity.selectedDay while the day picker scrolls.
 * The ok button in onClick later commits that index to overDate.
 */
package com.pribetro.wo.activity.detail;

import kankan.wheel.widget.OnWheelChangedListener;
import kankan.wheel.widget.WheelView;

class WheelScrollListener implements OnWheelChangedListener {
	final FlowVeriseActivity activity;

	WheelScrollListener(FlowVeriseActivity flowVeriseActivity) {
		this.activity = flowVeriseActivity;
	}

	@Override
	public void onChanged(WheelView wheel, int oldValue, int newValue) {

		activity.selectedDay = newValue;
	}

}
