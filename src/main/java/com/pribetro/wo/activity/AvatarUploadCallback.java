/*
 * Receives the result of the avatar upload started from MyInfoActivity through xUtils'
 * RequestCallBack. On a success code with a non-empty userlogo path, the path is stored as the
 * header and the locally cropped image at activity.mCropPath is shown in avatar_img. Every other
 * reply shows the server's message.
 */
package com.pribetro.wo.activity;

import android.text.TextUtils;
import android.widget.Toast;

import com.pribetro.wo.R;
import com.pribetro.image.cache.ImageLoader2;
import com.pribetro.wo.manager.UserPreferenceStore;
import com.pribetro.wo.response.UserLogoResponse;
import com.pribetro.wo.util.ResponseUtil;
import com.google.gson.Gson;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

class AvatarUploadCallback extends RequestCallBack<String> {
    final MyInfoActivity activity;
    AvatarUploadCallback(MyInfoActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void onFailure(HttpException error, String msg) {
        // A transport failure only dismisses the loading indicator and shows a fixed failure
        // toast, and the stored header stays as it was.
        activity.dismissLoading();
        Toast.makeText(activity, "头像上传失败", Toast.LENGTH_SHORT).show();
    }
    
    @Override
    public void onLoading(long total, long current, boolean isUploading) {
        super.onLoading(total, current, isUploading);
    }
    
    @Override
    public void onStart() {
        super.onStart();
    }
    
    @Override
    public void onSuccess(ResponseInfo<String> responseInfo) {
        activity.dismissLoading();
        
        UserLogoResponse r = new Gson().fromJson(responseInfo.result, UserLogoResponse.class);
        if(ResponseUtil.isSuccess(r.getCode())){
            String logo = r.getData().getUserlogo();
            if(!TextUtils.isEmpty(logo)){
                UserPreferenceStore.setHeader(activity, logo);
                ImageLoader2.getInstance(activity)
                        .displayWithPlaceholder(activity.avatar_img, 
                                "file:///" + activity.mCropPath, R.drawable.default_avatar);
                Toast.makeText(activity, "头像上传成功", Toast.LENGTH_SHORT).show();
                
                return;
            }
        }
        // Reached on a failure code or an empty userlogo, and shows the server message in a short
        // toast.
        Toast.makeText(activity, r.getMessage(), Toast.LENGTH_SHORT).show();
    }
}
