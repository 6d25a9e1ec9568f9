/*
 * Applies the home page refresh response to HomeFragment. It stops the list's refresh, parses the
 * JSON with Gson, and on a success code stores server busy state, flow, coin balance, referral and
 * earnings figures, circle totals and unread counts while updating the matching views. The flow
 * figure has two sources: for operator types 1 and 2 it is computed locally from GetFlowService,
 * and for other types it is read from the response and saved through setFeNew. The main page
 * update time is stored only for a success code, even when the data block is absent.
 */
package com.pribetro.wo.home;

import android.text.Html;
import android.text.TextUtils;
import android.view.View;

import com.android.volley.VolleyError;
import com.pribetro.wo.manager.SharedPreferencesHelper;
import com.pribetro.wo.manager.UserPreferenceStore;
import com.pribetro.wo.request.ResponseListener;
import com.pribetro.wo.response.RefreshMainPageResponse;
import com.pribetro.wo.service.GetFlowService;
import com.pribetro.wo.util.ResponseUtil;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import java.math.RoundingMode;
import java.text.DecimalFormat;

class RefreshMainPageCallback implements ResponseListener {
    final HomeFragment fragment;

    RefreshMainPageCallback(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onError(VolleyError volleyError) {
        // An error only stops the list's refresh indicator; stored values and views stay as they
        // were.
        fragment.mainListViewPic.stopRefresh();
    }

    @Override
    public void onSuccess(String responseString) {
        if (fragment.getActivity() != null) {
            // Refresh is stopped before parsing, so bad JSON or a failure code still ends it.
            fragment.mainListViewPic.stopRefresh();
            RefreshMainPageResponse entity = null;
            try {
                Gson gson = new Gson();
                entity = gson.fromJson(responseString, RefreshMainPageResponse.class);
            } catch (JsonSyntaxException e) {
                e.printStackTrace();
                return;
            }

            if (entity != null && ResponseUtil.isSuccess(entity.getCode())) {
                RefreshMainPageResponse.LatestInfor info = entity.getData();
                if (info != null) {
                    int holiday = info.getServerbusy();
                    SharedPreferencesHelper.putInt(fragment.getActivity(), SharedPreferencesHelper.Field.KEY_SERVER_BUSY, holiday);

                    int ci = ResponseUtil.parseOperatorType(UserPreferenceStore.getOperators(fragment.getActivity()));
                    // For these operator types a stored KEY_VERISE_TOTLE value only decides
                    // whether an amount is shown; the amount itself is recomputed as total flow
                    // minus used flow.
                    if (ci == 1 || ci == 2) {
                        String verisetotle = SharedPreferencesHelper.getString(fragment.getActivity(), SharedPreferencesHelper.Field.KEY_VERISE_TOTLE, "");
                        if (!TextUtils.isEmpty(verisetotle)) {
                            float verise = GetFlowService.getTotalFlow(fragment.getActivity()) - GetFlowService.getUsedFlow(fragment.getActivity());
                            // A negative remainder is clamped to zero, so the view never shows a
                            // minus amount.
                            if (verise < 0) {
                                verise = 0;
                            }
                            DecimalFormat df = new DecimalFormat("0.##");
                            df.setRoundingMode(RoundingMode.DOWN);
                            // The remainder is divided by 1024 and truncated, not rounded, to at
                            // most two decimals: 4000 gives 3.90625, which is shown as 3.9M.
                            String fv = df.format(verise / 1024F);
                            fragment.flowAmountView.setText(Html.fromHtml(fv + "<font><small><small>M</small></small></font>"));
                        } else {
                            fragment.flowAmountView.setText("--");
                        }
                    } else {
                        String value = info.getFe();

                        if (TextUtils.isEmpty(value)) {
                            fragment.flowAmountView.setText("--");
                        } else {
                            // A value that is not a number leaves fv at 0 and shows 0.0M. A float
                            // always prints with at least one decimal, so 12 shows as 12.0M.
                            float fv = 0;
                            try {
                                fv = Float.parseFloat(value);
                            } catch (NumberFormatException e) {
                                e.printStackTrace();
                            }
                            fragment.flowAmountView.setText(Html.fromHtml(fv + "<font><small><small>M</small></small></font>"));
                        }

                        // The raw response value is saved even when empty, which keeps
                        // LoggedInClickListener from opening flow detail until a non-empty value
                        // arrives.
                        UserPreferenceStore.setFeNew(fragment.getActivity(), value);
                    }

                    fragment.flowCoinAmountView.setText(Html.fromHtml(info.getBalance() + "<font><small><small>个</small></small></font>"));
                    UserPreferenceStore.setLiuliangbi(fragment.getActivity(), info.getBalance());

                    UserPreferenceStore.setRecommendFriendName(fragment.getActivity(), info.getInvitename());
                    UserPreferenceStore.setRecommendFriendPhone(fragment.getActivity(), info.getInvitephone());
                    // Each counter falls back to 0 when its string is missing or not a number,
                    // because the parse failure is caught and logged.
                    int recommendTotalNum = 0;
                    try {
                        recommendTotalNum = Integer.parseInt(info.getMembercount());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    long totalEarnings = 0;
                    try {
                        totalEarnings = Long.parseLong(info.getTotalprofit());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    long yesterdayEarnings = 0;
                    try {
                        yesterdayEarnings = Long.parseLong(info.getYestodayprofit());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    UserPreferenceStore.setRecommendTotalNum(fragment.getActivity(), recommendTotalNum);
                    UserPreferenceStore.setTotalEarnings(fragment.getActivity(), totalEarnings);
                    UserPreferenceStore.setYesterdayEarnings(fragment.getActivity(), yesterdayEarnings);

                        // A C1 of 0 stores the circle setting as false and shows one label; any
                        // other value stores true and shows the other label.
                        if (info.getC1() == 0) {
                            UserPreferenceStore.setCircleSet(fragment.getActivity(), false);
                            fragment.joinCircleOrGo.setText("加入");
                        } else {
                            UserPreferenceStore.setCircleSet(fragment.getActivity(), true);
                            fragment.joinCircleOrGo.setText("进入");
                        }


                    long circleTotalPerson = info.getC2();
                    SharedPreferencesHelper.putLong(fragment.getActivity(), SharedPreferencesHelper.Field.KEY_CIRCLE_TOTAL_PERSON, circleTotalPerson);
                    long circleTotalFlow = info.getC3();
                    SharedPreferencesHelper.putLong(fragment.getActivity(), SharedPreferencesHelper.Field.KEY_CIRCLE_TOTAL_FLOW, circleTotalFlow);

                    fragment.circleStatsView.setNum(circleTotalPerson, circleTotalFlow);

                    int messageNum = info.getUnReadMsgCount();
                    SharedPreferencesHelper.putInt(fragment.getActivity(), SharedPreferencesHelper.Field.KEY_MESSAGE_UNREAD_NUM, messageNum);
                    int circleNum = info.getUnReadCirlceMsgCount();
                    SharedPreferencesHelper.putInt(fragment.getActivity(), SharedPreferencesHelper.Field.KEY_SOCIAL_UNREAD_NUM, circleNum);

                    // The badge adds both unread counts. It is hidden at 0, and above 99 it gets a
                    // plus suffix, so 150 shows as 150+.
                    int num = messageNum + circleNum;
                    if (num != 0) {
                        fragment.unreadCountView.setVisibility(View.VISIBLE);
                        if (num > 99) {
                            fragment.unreadCountView.setText(num + "+");
                        } else {
                            fragment.unreadCountView.setText(num + "");
                        }
                    } else {
                        fragment.unreadCountView.setVisibility(View.GONE);
                    }

                }
                // Written only for a success code, so a failure code or bad JSON leaves the
                // previous time in place.
                SharedPreferencesHelper.putLong(fragment.getActivity(), SharedPreferencesHelper.Field.KEY_MAIN_UPDATA_LASTTIME, System.currentTimeMillis());
            }
        }
    }
}
