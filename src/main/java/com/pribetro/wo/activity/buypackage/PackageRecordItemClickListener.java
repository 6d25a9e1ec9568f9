/*
 * Opens the pay-success details screen for a tapped exchange record. It reads the record at
 * position minus one from the record adapter and parses its prices. It passes phone, package name,
 * prices, state and order id on as intent extras.
 */
package com.pribetro.wo.activity.buypackage;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.pribetro.wo.response.GetFlowpackageExchangeResponse.GetFlowpackageExchangeItem;

class PackageRecordItemClickListener implements AdapterView.OnItemClickListener {
	final PackageRecordListActivity activity;

	PackageRecordItemClickListener(PackageRecordListActivity target) {
		activity = target;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// Row 0 is skipped, and row n maps to adapter item n-1, so the list's first row is not a
		// record.
		if (position >= 1) {
			GetFlowpackageExchangeItem record = (GetFlowpackageExchangeItem) activity.recordAdapter
					.getItem(position - 1);
			Intent intent = new Intent(activity,
					BuyPackagePaySuccessActivity.class);
			intent.putExtra("phonenum", record.getPhonenum());
			intent.putExtra("PACKAGE_TYPE", record.getPg_name());

			String n_price = record.getN_price();
			// A null or non-numeric price only prints a stack trace and leaves pay at 0; the same
			// holds for discount below.
			int pay = 0;

			try {
				pay = Integer.parseInt(n_price);
			} catch (NumberFormatException e) {
				e.printStackTrace();
			}

			String p_price = record.getP_price();
			int discount = 0;
			try {
				discount = Integer.parseInt(p_price);
			} catch (NumberFormatException e) {
				e.printStackTrace();
			}

			// The amount due is pay minus discount, floored at zero. For example, pay 30 and
			// discount 10 give 20, while pay 5 and discount 10 give 0.
			int amountDue = pay - discount;
			if (amountDue < 0) {
				amountDue = 0;
			}

			String price = record.getO_price();

			try {
				Integer.parseInt(price);
			} catch (NumberFormatException e) {
				e.printStackTrace();
			}
			intent.putExtra("PACKAGE_YYH", discount);
			// With a discount of 10, the name becomes "10流量币抵用券".
			if (discount > 0) {
				intent.putExtra("TICKET_NAME", discount + "流量币抵用券");
			} else {
				intent.putExtra("TICKET_NAME", "无抵用券");
			}

			// PACKAGE_VALUE carries the parsed pay, and PACKAGE_HXZF carries the floored amount
			// due.
			intent.putExtra("PACKAGE_VALUE", pay);
			intent.putExtra("PACKAGE_HXZF", amountDue);
			intent.putExtra("PACKAGE_STATE", record.getState_desc());
			intent.putExtra("PACKAGE_ORDERID", record.getOrderid());

			activity.startActivity(intent);

		}
	}

}
