/*
 * Takes the package-list reply fetched for a phone number and fills the recharge screen with it.
 * On a success code with data, it stores the response on the activity and shows the phone info
 * line. It then hands the main items to the first fragment and the province items to the second,
 * and picks which tab to show. Exceptions, missing data and non-success codes each end in a toast,
 * and a non-success code shows the server's own message.
 */
package com.pribetro.wo.activity.buypackage;

import android.view.View;

import com.android.volley.VolleyError;
import com.pribetro.wo.R;
import com.pribetro.wo.request.ResponseListener;
import com.pribetro.wo.response.GetFlowPackageListResponse;
import com.pribetro.wo.util.ResponseUtil;
import com.pribetro.wo.util.ToastUtil;
import com.google.gson.Gson;

class FlowPackageListCallback implements ResponseListener {
	final RechargeFlowToMobileActivity activity;

	FlowPackageListCallback(RechargeFlowToMobileActivity target) {
		activity = target;
	}

	@Override
	public void onError(VolleyError arg0) {
		// The loading indicator is closed first in both callbacks, so it never stays up after a
		// reply or an error.
		activity.dismissLoading();
		ToastUtil.show(activity.getApplicationContext(), R.string.common_get_data_error);
	}

	@Override
	public void onSuccess(String result) {
		activity.dismissLoading();
		// Any exception, including malformed JSON or a null field, is reported with a toast; the
		// loading indicator is already dismissed.
		try {
			GetFlowPackageListResponse response = new Gson().fromJson(result,
					GetFlowPackageListResponse.class);
			if (ResponseUtil.isSuccess(response.getCode())) {
				activity.packageList = response;
				// packageList has just been given a parsed response, so the real guard is
				// getData(); null data falls through to the generic error toast.
				if (activity.packageList != null
						&& activity.packageList.getData() != null) {
					activity.phoneInfoText.setText(activity.packageList
							.getData().getPhoneinfo());
					activity.phoneInfoText.setVisibility(View.VISIBLE);

					// Both fragments are refreshed even when one of the lists is null or empty.
					activity.mainFragment.showPackages(activity.packageList
							.getData().getItems());
					activity.provinceFragment.showPackages(activity.packageList
							.getData().getItems_province());

					// The province tab (index 1) is chosen only when the main list is null or
					// empty and the province list has at least one item. For example, 0 main and 3
					// province items select tab 1, while 0 and 0 stay on tab 0.
					if ((activity.packageList.getData().getItems() == null || activity.packageList
							.getData().getItems().size() == 0)
							&& activity.packageList.getData()
									.getItems_province() != null
							&& activity.packageList.getData()
									.getItems_province().size() > 0) {
						activity.viewPager.setCurrentItem(1);
					} else {
						activity.viewPager.setCurrentItem(0);
					}
				} else {
					ToastUtil.show(activity.getApplicationContext(), R.string.common_get_data_error);
				}
			} else {
				ToastUtil.show(activity.getApplicationContext(),
						response.getMessage());
			}
		} catch (Exception e) {
			e.printStackTrace();
			ToastUtil.show(activity.getApplicationContext(), R.string.common_get_data_error);
		}

	}

}
