/*
 * Handles the login request's reply for LoginActivity. Network errors and parse failures both hide
 * the loading indicator and show a fixed timeout/server-error toast. A success code saves the
 * returned user data, optionally hands the user's details back as an activity result, stores or
 * clears the remembered account, and then leaves the screen or opens home depending on the
 * activity's index. Failure codes route to voice verification, a server-busy screen, or a toast of
 * the server message.
 */
package com.pribetro.wo.activity.login;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import com.android.volley.VolleyError;
import com.pribetro.wo.activity.HomeFragmentActivity;
import com.pribetro.wo.activity.SignActivity;
import com.pribetro.wo.activity.VoiceAuthActivity;
import com.pribetro.wo.manager.UserPreferenceStore;
import com.pribetro.wo.request.ResponseListener;
import com.pribetro.wo.response.LoginResponse;
import com.pribetro.wo.util.ResponseUtil;
import com.pribetro.wo.util.ToastUtil;
import com.google.gson.Gson;

// LoginResponseCallback
class LoginResponseCallback implements ResponseListener {
    
    final LoginActivity activity;
    
    LoginResponseCallback(final LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(VolleyError error) {
        this.activity.dismissLoading();
        ToastUtil.show(this.activity.getApplicationContext(), "网络连接超时或服务器错误");
    }

    @Override
    public void onSuccess(String response) {
        this.activity.dismissLoading();
        try {
            // A body that Gson maps to null makes getCode throw, and the catch below turns that
            // into the error toast.
            LoginResponse loginResponse = new Gson().fromJson(response, LoginResponse.class);
            if (ResponseUtil.isSuccess(loginResponse.getCode())) {
                UserPreferenceStore.saveLoginData(this.activity, loginResponse.getData()); // saving userinfo   
                // A requestCode of -1 means no caller wants a result; otherwise the nickname,
                // mobile and logo go back as the user_name, mobile and user_header extras with
                // RESULT_OK.
                if (this.activity.requestCode != -1) {
                    Intent data = new Intent();
                    String userName = loginResponse.getData().getNickname();
                    String mobile = null;
                    if (TextUtils.isEmpty(mobile)) { // 如果手机号码为空
                        // The mobile extra is filled from the response's getIsBindPhone value.
                        mobile = loginResponse.getData().getIsBindPhone();
                    }
                    String header = null;
                    header = loginResponse.getData().getUserlogo();
                    data.putExtra("user_name", userName);
                    data.putExtra("mobile", mobile);
                    data.putExtra("user_header", header);
                    this.activity.setResult(Activity.RESULT_OK, data);
                }
                // Account persistence is skipped entirely for an empty account field, so any
                // previously saved account stays as it was.
                String username = this.activity.accountInput.getText().toString();
                if (!TextUtils.isEmpty(username)) {  // 如果账号不为空，需要进行保留密码
                    String password = null;
                    password = this.activity.passwordInput.getText().toString();
                    // rememberPassword is the flag RememberPasswordListener keeps in step with the
                    // checkbox.
                    if (this.activity.rememberPassword) {
                        ResponseUtil.saveAccount(this.activity.getApplicationContext(), this.activity.accountInput.getText().toString(), password);
                    } else { // 不记住密码时候，就清空
                        ResponseUtil.saveAccount(this.activity.getApplicationContext(), "", "");
                    }
                }
                // An index of -1 opens home; index 2 opens SignActivity before going back, while 4
                // and any other value just go back.
                if (this.activity.index != -1) {
                    switch (this.activity.index) {
                    case 2:
                        this.activity.startActivity(new Intent(this.activity.getApplicationContext(), SignActivity.class) );
                        this.activity.onBackPressed();
                        break;
                    case 4:
                        this.activity.onBackPressed();
                        break;

                    default:
                        this.activity.onBackPressed();
                        break;
                    }
                } else {
                    HomeFragmentActivity.openHome(this.activity.getApplicationContext());
                }
            } else {
                // Voice verification receives the activity's phone under number, plus the typed
                // password only when rememberPassword is set.
                if (ResponseUtil.isVoiceAuthRequired(loginResponse.getCode())) {
                    Intent intent = new Intent(this.activity, VoiceAuthActivity.class);
                    intent.putExtra("number", this.activity.phone);
                    if (this.activity.rememberPassword) {
                        intent.putExtra("password", this.activity.passwordInput.getText().toString());
                    }
                    this.activity.startActivity(intent);
                } else if (ResponseUtil.isServerBusy(loginResponse.getCode())) {
                    // The server's message is handed to ServerBusyActivity under the msg key.
                    Intent intent = new Intent(this.activity, ServerBusyActivity.class);
                    intent.putExtra("msg", loginResponse.getMessage());
                    this.activity.startActivity(intent);
                } else {
                    ToastUtil.show(this.activity.getApplicationContext(), loginResponse.getMessage());
                }
            }
        } catch (Exception e) { // 出现异常，可能网络连接有问题
            e.printStackTrace();
            ToastUtil.show(this.activity.getApplicationContext(), "网络连接超时或服务器错误");
        }
    }
}
