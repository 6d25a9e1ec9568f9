package com.pribetro.wo.activity.detail;

import android.text.InputFilter;
import android.text.Spanned;

class DecimalInputFilter implements InputFilter {
	final FlowVeriseActivity activity;

	DecimalInputFilter(FlowVeriseActivity flowVeriseActivity) {
		this.activity = flowVeriseActivity;
	}

	@Override
	public CharSequence filter(CharSequence source, int start, int end,
			Spanned dest, int dstart, int dend) {
		// Returning null accepts the input unchanged.
		CharSequence result = null;

		if (!"".equals(source.toString())) {
			String[] contents = dest.toString().split("\\.");
			if (contents.length > 1) {
				int dotLength = contents[1].length();
				// The limit is two decimal places. With dest "1.25", addLength is 1 and typing "3"
				// after the point is trimmed to nothing. With dest "1.2", addLength is 0 and the input is
				// accepted.
				int addLength = dotLength + 1 - 2;
				if (addLength > 0 && dstart > dest.toString().indexOf('.')) {
					result = source.subSequence(start, end - addLength);
				}
			}
		}
		return result;
	}

}
