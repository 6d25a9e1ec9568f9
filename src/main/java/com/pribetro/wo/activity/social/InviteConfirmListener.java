/*
 * Click handler for the invite dialog's confirm button: it starts the recommender binding on the
 * activity first, then closes the dialog.
 */
package com.pribetro.wo.activity.social;

import android.app.Dialog;
import android.view.View;

/**
 * 确定邀请按钮事件
 */
class InviteConfirmListener implements View.OnClickListener {
	final RecommendPhoneActivity activity;
	private final Dialog dialog;
	InviteConfirmListener(RecommendPhoneActivity activity, Dialog dialog) {
		super();
		this.activity = activity;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		activity.bindRecommender();
		dialog.dismiss();
	}
}
