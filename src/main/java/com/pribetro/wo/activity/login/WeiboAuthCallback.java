/*
 * Receives the result of Weibo OAuth authorization started from LoginActivity. Cancel and SDK
 * exceptions only show a toast. On completion the token parsed from the Bundle is stored on the
 * activity. A valid session is saved with WeiboTokenStore and its uid and token go to
 * requestThirdPartyLogin; otherwise a failure toast is shown.
 */
package com.pribetro.wo.activity.login;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Toast;

import com.pribetro.wo.R;
import com.pribetro.wo.util.WeiboTokenStore;
import com.sina.weibo.sdk.auth.Oauth2AccessToken;
import com.sina.weibo.sdk.auth.WeiboAuthListener;
import com.sina.weibo.sdk.exception.WeiboException;

// 微博授权接口回调
class WeiboAuthCallback implements WeiboAuthListener {
    
    final LoginActivity activity;
    
    WeiboAuthCallback(final LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCancel() { // 用户取消时候被调用
        Toast.makeText(this.activity, R.string.weibosdk_demo_toast_auth_canceled, Toast.LENGTH_LONG).show();
    }

    @Override
    public void onComplete(Bundle values) { // 成功返回时
        // 从 Bundle 中解析 Token
        this.activity.accessToken = Oauth2AccessToken.parseAccessToken(values);
        if (this.activity.accessToken.isSessionValid()) { // 成功获取到可用的token之后，保存下来
            WeiboTokenStore.save(this.activity, this.activity.accessToken);
            Toast.makeText(this.activity, R.string.weibosdk_demo_toast_auth_success, Toast.LENGTH_SHORT).show();
            this.activity.requestThirdPartyLogin(this.activity.accessToken.getUid(), this.activity.accessToken.getToken());
        } else {
            // When the Bundle carries a code value instead of a usable token, it is appended to
            // the failure text so the user can see it.
            String code = values.getString("code");
            String message = activity.getString(R.string.weibosdk_demo_toast_auth_failed);
            if (!TextUtils.isEmpty(code)) {
                message = message + "\nObtained the code: " + code;
            }
            Toast.makeText(activity, message, Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void onWeiboException(WeiboException e) { // 授权错误时候
        Toast.makeText(this.activity, 
                "Auth exception : " + e.getMessage(), Toast.LENGTH_LONG).show();
    }
}
