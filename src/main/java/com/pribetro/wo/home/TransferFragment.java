/*
 * Lets the user enter a phone number and submit it through the commit button. onCreateView
 * inflates the layout, binds the field and button, and only then attaches the click listener.
 * submitTransfer runs its checks in a fixed order and shows a message for the first one that
 * fails. Only when every check passes does it open the chat screen with the entered number.
 */
package com.pribetro.wo.home;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import com.pribetro.wo.R;
import com.pribetro.wo.activity.ChatMessageActivity;
import com.pribetro.wo.manager.UserPreferenceStore;
import com.pribetro.wo.util.ResponseUtil;
import com.pribetro.wo.util.ToastUtil;

public class TransferFragment extends LoadingDialogFragment{
	private EditText phoneET ;
	private Button btn_Commit ;
	
	/**
	 * Requires bindViews to have run first, or btn_Commit is still null.
	 */
	private void initListeners(){
		btn_Commit.setOnClickListener(new TransferClickListener(this));
	}
	
	private void bindViews(View view){
		phoneET = (EditText) view.findViewById(R.id.et_phoneNumber);
		btn_Commit = (Button) view.findViewById(R.id.btn_Commit);
	}
	
	/**
	 * Checks in order: format and length, supported number, own stored phone present, not the own
	 * phone, and network available. For example, typing the user's own stored number passes the
	 * first three checks and stops at the equality check.
	 */
	final void submitTransfer() {
		String phone = phoneET.getText().toString();
		if (TextUtils.isEmpty(phone)||phone.length()!=11||!ResponseUtil.isMobileNumber(phone)) {
			// 手机号不正确
			ToastUtil.show(this.getActivity(), R.string.inputphone);
		} else if (!ResponseUtil.isSupportedNumber(phone)) {
			ToastUtil.show(this.getActivity(), R.string.usphone);
		} else if(TextUtils.isEmpty(UserPreferenceStore.getPhone(this.getActivity()))){
			ToastUtil.show(this.getActivity(), "\u672a\u7ed1\u5b9a\u624b\u673a\u53f7\u7801");
		}else if(phone.equals(UserPreferenceStore.getPhone(this.getActivity()))){
			ToastUtil.show(this.getActivity(), "\u4e0d\u80fd\u8d60\u9001\u7ed9\u81ea\u5df1");
		} else if (!ResponseUtil.isNetworkAvailable(this.getActivity())) {
			// 判断手机是否联网
			ToastUtil.show(this.getActivity(), "\u65e0\u7f51\u7edc\u8fde\u63a5\uff0c\u8bf7\u68c0\u67e5\u540e\u91cd\u8bd5");
		} else {
			// Reached only after all checks pass. The number travels as the "phone" extra.
			Intent intent = new Intent(this.getActivity(), ChatMessageActivity.class);
			intent.putExtra("phone", phone);
			startActivity(intent);
		}
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View v = inflater.inflate(R.layout.fragment_home_transfer, null);
		bindViews(v);
		initListeners(); 
		return v;
			}
}
