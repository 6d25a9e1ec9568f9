/*
 * Returns the tapped contact's 11-digit number to the calling screen in the "mobile" result extra,
 * then closes the picker.
 */
package com.pribetro.wo.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

class ContactPickListener implements AdapterView.OnItemClickListener {
	final ContactSelectActivity contactActivity;
	ContactPickListener(ContactSelectActivity activity){
		this.contactActivity = activity;
	}
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		Intent data = new Intent();
		// The position indexes the screen's contacts list directly, which works because the
		// adapter was built on that same list.
		data.putExtra("mobile", contactActivity.contacts.get(position).getMobile());
		contactActivity.setResult(Activity.RESULT_OK, data);
		contactActivity.finish();
	}
}
