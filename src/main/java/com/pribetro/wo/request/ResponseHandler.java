/*
 * Volley success listener that checks each body for an expired login before passing it on. The
 * body is parsed with Gson into BaseResponse. A code that ResponseUtil.isLoginExpired accepts
 * clears the stored login and may open LoginActivity. A body that fails to parse produces an
 * onError call instead of onSuccess.
 */
package com.pribetro.wo.request;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.pribetro.wo.activity.login.LoginActivity;
import com.pribetro.wo.manager.UserPreferenceStore;
import com.pribetro.wo.response.BaseResponse;
import com.pribetro.wo.service.GetMessageService;
import com.pribetro.wo.util.LogUtil;
import com.pribetro.wo.util.ResponseUtil;
import com.google.gson.Gson;

class ResponseHandler implements Response.Listener {

    final BaseRequest owner;

    private final ResponseListener callback;

    private final Context context;


    ResponseHandler(BaseRequest baseRequest, ResponseListener callback,
			Context context) {
    	this.owner = baseRequest;
		this.callback = callback;
		this.context = context;
	}

	public void handleResponse(String response) {
        LogUtil.log("RequestBase", "onResponse:___" + response);
        try {
        	LogUtil.log("RequestBase", "onResponse:___11111");
        	Gson gson = new Gson();
			// An empty body makes Gson return null, so getCode throws and the catch below reports
			// an empty VolleyError.
			BaseResponse base = gson.fromJson(response, BaseResponse.class);
			int code = base.getCode();
			LogUtil.log("RequestBase", "onResponse:___22222 code:" + code);
			// This check is skipped when the context is LoginActivity itself. LoginActivity is
			// opened only if GetMessageService is not running, and onSuccess still fires
			// afterwards.
			if (!(context instanceof LoginActivity) && ResponseUtil.isLoginExpired(code)) {
        		UserPreferenceStore.clearLoginData(context);
        		if (!GetMessageService.isRunning()) {
					Intent intent = new Intent(context, LoginActivity.class);
					context.startActivity(intent);
				}
        		
        	}
		} catch (Exception e) {
			e.printStackTrace();
			callback.onError(new VolleyError());
			LogUtil.log("RequestBase", Log.getStackTraceString(e));
			return;
		}
        callback.onSuccess(response);

    }


	@Override
	public void onResponse(Object response) {
		handleResponse((String) response);
	}

}
