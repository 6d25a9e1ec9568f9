/*
 * Processes the main-menu reply: on a success code it stores the menu data as JSON and records the
 * server's menu version for the next request. Network errors are ignored, and any exception during
 * handling is swallowed.
 */
package com.pribetro.wo.manager;

import android.content.Context;

import com.android.volley.VolleyError;
import com.pribetro.wo.request.ResponseListener;
import com.pribetro.wo.response.GetDynamicMenuListResponse;
import com.pribetro.wo.response.GetDynamicMenuListResponse.GetDynamicMenuListData;
import com.pribetro.wo.util.ResponseUtil;
import com.google.gson.Gson;

class MainMenuResponseListener implements ResponseListener {

    private final Context context;

    MainMenuResponseListener(Context context) {
        this.context = context;
    }

    @Override
    public void onError(VolleyError error) {
        // 不做任何处理
    }

    @Override
    public void onSuccess(String jsonString) {
        try {
            final Gson gson = new Gson();
            GetDynamicMenuListResponse response = gson.fromJson(jsonString, GetDynamicMenuListResponse.class);
            if (response == null)
                return;

            int code = response.getCode();
            if (ResponseUtil.isSuccess(code)) {
                GetDynamicMenuListData data = response.getData();
                // && binds tighter than ||, so the menu is saved when any of the three lists has
                // an item, for example empty index items but two service items. If all three lists
                // are empty, the previously saved menu is kept.
                if (data != null) {
                    // 任一菜单列表非空时才保存
                    if (data.getIndexitems() != null && data.getIndexitems().size() != 0
                            || data.getServiceitems() != null && data.getServiceitems().size() != 0
                            || data.getMyitems() != null && data.getMyitems().size() != 0) {

                        // The version is written after this block even when nothing is saved here,
                        // so the next request reports the new version.
                        UserPreferenceStore.saveMainMenu(context, data);

                    }

                    // 更新版本号
                    SharedPreferencesHelper.putString(context, SharedPreferencesHelper.Field.KEY_MAIN_MENU_VER, data.getMenuver());
                }
            }
        } catch (Exception ignore) {}
    }
}
