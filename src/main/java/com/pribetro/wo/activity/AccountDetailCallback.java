/*
 * Handles the network reply for the account detail screen's two record lists. The reply is parsed
 * as a recharge page when the activity's hasMoreRecharge flag is set, and as a cash-transfer page
 * otherwise. On a success code with a non-empty item list, it shows the total, appends the items
 * to the activity's list, advances that list's page counter and stores the total through
 * UserPreferenceStore. The adapter is notified on any success code, and the list's load state is
 * reset to done after either branch.
 */
package com.pribetro.wo.activity;

import com.pribetro.wo.util.CustomAppListView;
import com.android.volley.VolleyError;
import com.pribetro.wo.manager.UserPreferenceStore;
import com.pribetro.wo.request.ResponseListener;
import com.pribetro.wo.response.RechargeRecordQueryResponse;
import com.pribetro.wo.response.TransferCashRecordResponse;
import com.pribetro.wo.util.ResponseUtil;
import com.google.gson.Gson;

class AccountDetailCallback implements ResponseListener {

    final AccountDetailActivity activity;

    AccountDetailCallback(AccountDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(VolleyError error) {
        activity.dismissLoading();
    }

    @Override
    public void onSuccess(String response) {
        // The loader is hidden before parsing, so it is dismissed even when parsing throws below.
        activity.dismissLoading();

        try {
            // When the list view is null nothing is updated, and the load state is left as it was.
            if (activity.listView != null) {

                // The reply is decoded according to this flag, so the flag has to match the kind
                // of request that produced the reply.
                if (activity.hasMoreRecharge) {
                    RechargeRecordQueryResponse rechargeResponse = new Gson()
                            .fromJson(response, RechargeRecordQueryResponse.class);

                    if (ResponseUtil.isSuccess(rechargeResponse.getCode())) {

                        if (rechargeResponse.getData() != null
                                && rechargeResponse.getData().getItems() != null
                                && rechargeResponse.getData().getItems()
                                .size() > 0) {

                            // The shown total comes from the reply itself, not from a sum of the
                            // items appended so far.
                            int totalFlow = rechargeResponse.getData()
                                    .getTr();
                            activity.flowText.setText(String.valueOf(totalFlow));
                            activity.rechargeRecords.addAll(rechargeResponse.getData()
                                    .getItems());
                            // The page counter only moves when items arrived, so an empty page
                            // leaves it unchanged.
                            activity.rechargePage++;
                            UserPreferenceStore.setTr(
                                    activity, totalFlow);
                        }

                        // This runs on every success code, even when nothing was added.
                        activity.rechargeAdapter.notifyDataSetChanged();
                    }

                } else {

                    TransferCashRecordResponse cashResponse = new Gson()
                            .fromJson(response, TransferCashRecordResponse.class);

                    if (ResponseUtil.isSuccess(cashResponse.getCode())) {

                        if (cashResponse.getData() != null
                                && cashResponse.getData().getItems() != null
                                && cashResponse.getData().getItems().size() > 0) {

                            int totalCash = cashResponse.getData().getTp();
                            activity.coinText.setText(String.valueOf(totalCash));
                            activity.transferRecords.addAll(cashResponse.getData()
                                    .getItems());
                            activity.transferPage++;
                            UserPreferenceStore.setTp(
                                    activity, totalCash);
                        }

                        // This runs on every success code, even when nothing was added.
                        activity.transferAdapter.notifyDataSetChanged();
                    }

                }

                activity.listView.setLoadState(CustomAppListView.LOAD_DONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
