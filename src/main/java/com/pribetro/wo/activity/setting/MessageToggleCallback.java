/*
 * Applies the outcome of a notification on/off request for SettingActivity. On a success code it
 * updates the switch image and tag, stores the new state, shows success and starts
 * GetMessageService; any other outcome shows the failure toast.
 */
package com.pribetro.wo.activity.setting;

import android.content.Intent;
import android.widget.ImageView;
import android.widget.Toast;

import com.android.volley.VolleyError;
import com.pribetro.wo.R;
import com.pribetro.wo.request.ResponseListener;
import com.pribetro.wo.response.BaseResponse;
import com.pribetro.wo.service.GetMessageService;
import com.pribetro.wo.manager.UserPreferenceStore;
import com.pribetro.wo.util.ResponseUtil;
import com.google.gson.Gson;

class MessageToggleCallback implements ResponseListener {
    final SettingActivity activity;
    /**
     * The requested state: 0 means off and any other value is treated as on.
     */
    private final int state;
    private final ImageView imageView;

    MessageToggleCallback(final SettingActivity activity, int state, ImageView imageView) {
        this.activity = activity;
        this.state = state;
        this.imageView = imageView;
    }

    @Override
    public void onError(VolleyError error) {
        activity.dismissLoading();
        Toast.makeText(activity, "修改失败", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onSuccess(String json) {
        activity.dismissLoading();
        try {
            BaseResponse response = new Gson().fromJson(json, BaseResponse.class);
            int code = response.getCode();
            if (ResponseUtil.isSuccess(code)) {
                // The tag written here is what SettingItemClickListener reads on the next tap to
                // choose the opposite state.
                if(state == 0) {
                    imageView.setImageResource(R.drawable.switch_off);
                    imageView.setTag(0);
                } else {
                    imageView.setImageResource(R.drawable.switch_on);
                    imageView.setTag(1);
                }
                UserPreferenceStore.setNotification(activity, state);
                Toast.makeText(activity, "修改成功", Toast.LENGTH_SHORT).show();
                Intent intent = new Intent(activity, GetMessageService.class);
                activity.startService(intent);
                // Returning here skips the failure toast below, which every other path through
                // onSuccess reaches, including a parse exception or a non-success code.
                return;
            }
        } catch (Exception e) {
        }
        Toast.makeText(activity, "修改失败", Toast.LENGTH_SHORT).show();
    }
}
