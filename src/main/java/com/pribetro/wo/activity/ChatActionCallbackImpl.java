package com.pribetro.wo.activity;

import com.pribetro.wo.manager.FreeBalanceCallback;
import com.pribetro.wo.manager.UserPreferenceStore;

/**
 * Chooses the next step after the balance check: the transfer, without a password, when funds
 * suffice, otherwise the dialog for whichever payment setup is still missing.
 */
class ChatActionCallbackImpl implements FreeBalanceCallback {
	final ChatShareClickListener listener;

	ChatActionCallbackImpl(ChatShareClickListener listener) {
		this.listener = listener;
	}

	@Override
	public void onSufficient() {
		// Cleared first, so transfer always receives null as its second argument.
		this.listener.activity.keyboardDialog = null;
		this.listener.activity.transfer(null, listener.activity.keyboardDialog);
	}

	@Override
	public void onInsufficient() {
		// Order matters: payment password first, then quick pass; only with both set is the
		// password prompt shown.
		if (!UserPreferenceStore.isPayPwdSet(listener.activity)) {//设置支付密码
			listener.activity.showSetPasswordDialog();
		} else {
			if (!UserPreferenceStore.isQuickPassSet(listener.activity)) {//未升级
				this.listener.activity.showUpgradeDialog();
			} else {//输入支付密码
				listener.activity.showPayPasswordDialog();
			}
			
		}
	}
}
