/*
 * Click handler for the pay password field in the activity's dialog. It trims the entry and checks
 * it. If the entry passes, it submits the red packet with the amount, count and packet id fixed at
 * construction, and passes the dialog along.
 */
package com.pribetro.wo.activity.redpacket;

import android.text.TextUtils;
import android.view.View;

import com.pribetro.wo.util.ToastUtil;

class PayPwdConfirmListener implements View.OnClickListener {
	final SendPacketActivty activity;
	private final int amount;
	private final int count;
	private final String packetId;

	PayPwdConfirmListener(SendPacketActivty activty, int amount, int count, String packetId) {
		this.activity = activty;
		this.amount = amount;
		this.count = count;
		this.packetId = packetId;
	}
	
	@Override
	public void onClick(View v) {
		String pass = activity.payPwdEdit.getText().toString().trim();
		if(TextUtils.isEmpty(pass)) {
			ToastUtil.show(activity, "请输入支付密码");
		} else if(pass.length() != 6) {
			ToastUtil.show(activity, "请输入6位数字密码");
		} else {
			activity.submitRedPacket(pass, amount, count, packetId, activity.dialog);
		}
	}
}
