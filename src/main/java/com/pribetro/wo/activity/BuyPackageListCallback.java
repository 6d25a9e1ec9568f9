/*
 * Handles the server reply for the list of purchasable packages. It parses the JSON with Gson and,
 * on a success code, stores the whole response on BuyFlowActivity and passes its items to
 * packageAdapter. Loading is dismissed first on every path. Network errors and parse failures show
 * the same generic message.
 */
package com.pribetro.wo.activity;

import com.android.volley.VolleyError;
import com.pribetro.wo.R;
import com.pribetro.wo.request.ResponseListener;
import com.pribetro.wo.response.GetBuyPackageListResponse;
import com.pribetro.wo.util.ResponseUtil;
import com.pribetro.wo.util.ToastUtil;
import com.google.gson.Gson;

class BuyPackageListCallback implements ResponseListener
{
    final BuyFlowActivity activity;
    BuyPackageListCallback(BuyFlowActivity buyFlowActivity)
    {
        activity = buyFlowActivity;
    }

    @Override
    public void onError(VolleyError error)
    {
        activity.dismissLoading();
        ToastUtil.show(activity.getApplicationContext(), R.string.common_get_data_error);

    }

    @Override
    public void onSuccess(String response)
    {
        activity.dismissLoading();
        try
        {
            Gson gson = new Gson();
            // An empty body makes fromJson return null, so tmp.getCode() throws and the catch
            // shows the generic message.
            GetBuyPackageListResponse tmp = gson.fromJson(response, GetBuyPackageListResponse.class);
            if (ResponseUtil.isSuccess(tmp.getCode()))
            {
                activity.packageList = tmp;
                // A success reply with no data or null items is still stored, but the adapter
                // keeps its current list.
                if (activity.packageList.getData() != null && activity.packageList.getData().getItems() != null)
                {
                    activity.packageAdapter.setPackages(activity.packageList.getData().getItems());
                }
            }
            else
            {
                // A non-success code shows the server message. Parse failures show a
                // generic message.
                ToastUtil.show(activity.getApplicationContext(), tmp.getMessage());
            }
        }
        catch (Exception e)
        {
            ToastUtil.show(activity.getApplicationContext(), R.string.common_get_data_error);
        }

    }
}
