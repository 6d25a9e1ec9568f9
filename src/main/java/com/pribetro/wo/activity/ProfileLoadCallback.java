/*
 * Fills MyInfoActivity's profile form from the user-profile reply. A success code stores the data
 * in activity.profile and copies nickname, sex, birthday, city, QQ, email and career into the
 * matching fields. A non-empty avatar path is saved as the header and loaded into avatar_img from
 * the API host, with default_avatar as the placeholder. Failure codes and network errors leave the
 * form as it was.
 */
package com.pribetro.wo.activity;

import android.text.TextUtils;

import com.android.volley.VolleyError;
import com.pribetro.wo.R;
import com.pribetro.image.cache.ImageLoader2;
import com.pribetro.wo.manager.UserPreferenceStore;
import com.pribetro.wo.request.ResponseListener;
import com.pribetro.wo.response.GetUserProfileResponse;
import com.pribetro.wo.util.ResponseUtil;
import com.google.gson.Gson;

class ProfileLoadCallback implements ResponseListener {
    final MyInfoActivity activity;
    ProfileLoadCallback(MyInfoActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onSuccess(String response) {
        
        Gson gson = new Gson();
        GetUserProfileResponse r = 
                gson.fromJson(response, GetUserProfileResponse.class);
        if(ResponseUtil.isSuccess(r.getCode())){
            // Assigned even when a success reply has null data, which makes activity.profile null
            // while the form keeps its old values.
            activity.profile = r.getData();
            if(activity.profile != null){
                activity.nickname_edittext.setText(activity.profile.getNickname());//昵称
                activity.sexEditText.setText(activity.profile.getSex());//性别
                activity.birthdayEditText.setText(activity.profile.getBirthday());//生日
                activity.cityEditText.setText(activity.profile.getCity());//城市
                activity.qqEditText.setText(activity.profile.getQq()); //QQ
                activity.emailEditText.setText(activity.profile.getEmail());//邮箱
                activity.professionEditText.setText(activity.profile.getCareer());//行业
                
                
                String userAvatar = activity.profile.getUserlogo();
                if(!TextUtils.isEmpty(userAvatar)){
                    UserPreferenceStore.setHeader(activity, userAvatar);
                    // The stored header is the relative path; only the displayed URL adds the host
                    // in front of it.
                    ImageLoader2.getInstance(activity)
                            .displayWithPlaceholder(activity.avatar_img,
                                    "http://api.example" + userAvatar,
                                    R.drawable.default_avatar);
                }
                
            }
        }
    }

    @Override
    public void onError(VolleyError e) {
        
    }
}
