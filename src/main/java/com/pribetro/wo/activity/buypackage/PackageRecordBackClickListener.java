/*
 * Finishes the exchange record screen when its tip layout is tapped.
 */
package com.pribetro.wo.activity.buypackage;

import android.view.View;

class PackageRecordBackClickListener implements View.OnClickListener {
	final PackageRecordListActivity activity;

	PackageRecordBackClickListener(PackageRecordListActivity target) {
		activity = target;
	}

	@Override
	public void onClick(View v) {
		activity.finish();

	}

}
