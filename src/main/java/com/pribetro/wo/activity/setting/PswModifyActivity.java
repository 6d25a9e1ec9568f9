/*
 * Changes either the login password or the payment password, depending on the isLoginPwssword
 * extra, which defaults to true (login mode). In payment mode, onCreate caps both new-password
 * fields at six characters and gives them a numeric masked input. onNextClick first checks the
 * network, then checks the fields in a fixed order and stops at the first failure with a toast. If
 * every check passes, it encrypts the old and new passwords with ResponseUtil.encrypt, queues a
 * PwdModifyRequest whose reply goes to PswModifyCallback, and shows a loading indicator.
 */
package com.pribetro.wo.activity.setting;

import android.content.Intent;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.android.volley.toolbox.StringRequest;
import com.pribetro.wo.R;
import com.pribetro.wo.activity.BaseActivity;
import com.pribetro.wo.config.ApiUrls;
import com.pribetro.wo.manager.UserPreferenceStore;
import com.pribetro.wo.request.PwdModifyRequest;
import com.pribetro.wo.util.RequestQueueHolder;
import com.pribetro.wo.util.ResponseUtil;
import com.pribetro.wo.util.ToastUtil;

public class PswModifyActivity extends BaseActivity {

	 private EditText oldPwdEdit;
	 	EditText newPwdEdit;
	    private EditText confirmPwdEdit;
	    private TextView tipText;
	    /**
	     * Only an explicit false in the isLoginPwssword extra switches this to payment mode; a
	     * missing extra keeps login mode.
	     */
	    boolean isLoginPwd = true;
	    
		private void initViews() {
			oldPwdEdit = (EditText) findViewById(R.id.oldone);
			newPwdEdit = (EditText) findViewById(R.id.newone);
			confirmPwdEdit = (EditText) findViewById(R.id.newtwo);
			tipText = (TextView) findViewById(R.id.textView2);
		}
		
	    private void readIntentExtras(){
	    	Intent intent = getIntent();
	    	isLoginPwd = intent.getBooleanExtra("isLoginPwssword", true);
	    }
	    
		@Override
		protected void onCreate(Bundle savedInstanceState) {
			super.onCreate(savedInstanceState);
			setContentView(R.layout.x_change_pwd);
			initViews();
			// Must run before the branch below reads isLoginPwd; initViews runs first because the
			// payment branch configures the edit fields it finds.
			readIntentExtras();
			
			if ( isLoginPwd ) {
				setTitleText("修改登录密码");
			} else {
				setTitleText("修改支付密码");
				// 设置输入为6位数字
				newPwdEdit.setFilters(new InputFilter[]{new InputFilter.LengthFilter(6)});
				// The number class with the password variation gives a digit keypad and masked
				// text; the old-password field is not changed here and keeps its layout settings.
				newPwdEdit.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
				
				confirmPwdEdit.setFilters(new InputFilter[]{new InputFilter.LengthFilter(6)});
				confirmPwdEdit.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
				
				tipText.setText("快捷支付密码为6位数字");
			}
		}
		
	    /**
	     * Each failed check shows a toast and returns without sending anything. Example in login
	     * mode: old "abc123", new "abc123" and confirm "abc123" pass the blank, digit, length and
	     * match checks, then fail the same-as-old check.
	     */
	    public void onNextClick(View v){
	        if ( !ResponseUtil.isNetworkAvailable(getApplicationContext()) ){
	            ToastUtil.show(getApplicationContext(), "无网络连接，请检查后重试");
	            return ;
	        }
	        
	        String oldPwd = oldPwdEdit.getText().toString();
	        if ( TextUtils.isEmpty( oldPwd ) ){
	        	ToastUtil.show(getApplicationContext(),"密码不能为空");
	        	return;
	        }
	        
			String newpass = newPwdEdit.getText().toString();
	        String newpasstwo = confirmPwdEdit.getText().toString();
	        
	        if ( isLoginPwd ) { // 登录密码
				// The blank check trims, but the digit and length checks below use the untrimmed
				// text, so spaces count toward the six characters.
				if ( TextUtils.isEmpty(newpass.trim()) ){
					ToastUtil.show(getApplicationContext(),"请输入新密码");
					return;
				}else if( TextUtils.isDigitsOnly(newpass) ){
					ToastUtil.show(getApplicationContext(),"密码必须为6-16个字符，区分大小写，不能为纯数字。");
					return;
				}else if( newpass.length() < 6){
				    ToastUtil.show(getApplicationContext(),"密码必须为6-16个字符，区分大小写，不能为纯数字。");
				    return;
				}
				 
				// The confirmation field repeats the same three checks, so its own errors appear
				// before any mismatch is reported.
				if ( TextUtils.isEmpty(newpasstwo.trim()) ){
					ToastUtil.show(getApplicationContext(),"请输入新密码");
					return;
				}else if( TextUtils.isDigitsOnly(newpasstwo) ){
					ToastUtil.show(getApplicationContext(),"密码必须为6-16个字符，区分大小写，不能为纯数字。");
					return;
				}else if( newpasstwo.length() < 6){
				    ToastUtil.show(getApplicationContext(),"密码必须为6-16个字符，区分大小写，不能为纯数字。");
				    return;
				}
				 
			   // Mismatch is checked before the same-as-old test, so differing entries report the
			   // mismatch first.
			   if (!newpass.equals(newpasstwo)) {
			    	ToastUtil.show(getApplicationContext(), "两次输入的密码不一致，请重新输入！");
			    	return;
			   }
		   
			   if (oldPwd.equals(newpass)) {
			    	ToastUtil.show(getApplicationContext(), "请输入与原密码不同的新密码");
			        return;
			   }
	        } else {
	        	
	        	// Payment mode needs exactly six characters; the input filter already stops longer
	        	// entries, so in practice this catches shorter ones such as "1234".
	        	if (TextUtils.isEmpty(newpass.trim()) || newpass.length() != 6){
	        		ToastUtil.show(getApplicationContext(), "请输入6位数字密码");
	        		return;
	        	}
	        	
	        	if (TextUtils.isEmpty(newpasstwo.trim()) || newpasstwo.length() != 6){
	        		ToastUtil.show(getApplicationContext(), "请确认6位数字密码");
	        		return;
	        	}
	        	
				
		        if(!newpass.equals(newpasstwo)) {
		        	ToastUtil.show(getApplicationContext(), "两次输入的密码不一致，请重新输入！");
		        	return ;
		        }

			    if(oldPwd.equals(newpass)) {
			    	ToastUtil.show(getApplicationContext(), "请输入与原密码不同的新密码");
			    	return ;
			   }
	        }
	        
	        String authToken = UserPreferenceStore.getAuthToken(this);
	        
	        // 密码类型：1 登录密码，3 支付密码
	        PwdModifyRequest TokenAndDoubleQueryRequest = new PwdModifyRequest(authToken, 
	        		ResponseUtil.encrypt(oldPwd), 
	        		ResponseUtil.encrypt(newpass), 
	        		isLoginPwd ? 1 : 3);
	        // The request is sent to modifyPasswordUrl, and the reply is handled by
	        // PswModifyCallback, which receives this activity.
	        StringRequest request = TokenAndDoubleQueryRequest
	                .createRequest(this, ApiUrls.modifyPasswordUrl,
	                       new PswModifyCallback(this));
	        RequestQueueHolder.getRequestQueue(getApplicationContext()).add(request);
	        // Loading starts only after the request is queued; nothing in this method hides it
	        // again.
	        showLoading();
	    }
}
