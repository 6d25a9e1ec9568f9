/*
 * Base fragment for the home screens: it inflates a shared layout whose content container
 * subclasses fill, and it can open the login screen with request code 0. When that login returns
 * RESULT_OK with data but no mobile number, a login prompt is shown, and its confirm button opens
 * a bind-phone dialog whose input is checked before the registration screen starts in bind mode.
 * The promptShowing flag is shared by the login prompt's listeners. Every activity result is then
 * passed to onFragmentResult, and both startActivity(Intent) and startActivityForResult(Intent,
 * int) add a left-push transition.
 */
package com.pribetro.wo.home;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.DialogInterface.OnDismissListener;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.pribetro.wo.R;
import com.pribetro.wo.activity.HomeFragmentActivity;
import com.pribetro.wo.activity.login.LoginActivity;
import com.pribetro.wo.activity.login.RegisterActivity;
import com.pribetro.wo.util.ConfirmDialog;
import com.pribetro.wo.util.ResponseUtil;
import com.pribetro.wo.util.ToastUtil;

public class HomeBaseFragment extends LoadingDialogFragment{
	protected TextView tipView;
	protected ImageView iconView;
	protected TextView unreadCountView;
	protected TextView phoneView;
	protected TextView subtitleView;
	private FrameLayout contentContainer;
	/**
	 * Set in onCreate by casting the host activity, so hosting this fragment in any other activity
	 * type throws ClassCastException.
	 */
	private HomeFragmentActivity homeActivity;//homefragmentActivity
	/**
	 * True from showLoginPrompt until the login prompt is closed by either button or reported
	 * dismissed. The bind dialog never changes it.
	 */
	boolean promptShowing = false;
	
	/**
	 * Null until onCreateView has run.
	 */
	protected FrameLayout getContentContainer(){
		return contentContainer;
	}
	
	/**
	 * Request code 0 matches the check in onActivityResult, so only this launch can trigger the
	 * login prompt.
	 */
	public void openLoginActivity(){
		Intent intent = new Intent(getActivity(), LoginActivity.class);
		intent.putExtra("req_code", 0);
		startActivityForResult(intent, 0);
	}
	
	/**
	 * Empty hook for subclasses, called for every result after the base handling, whatever the
	 * request code.
	 */
	public void onFragmentResult(int requestCode, int resultCode, Intent data){
		
	}
	
	public HomeFragmentActivity getHomeActivity(){
		return homeActivity;
	}
	
	/**
	 * Cancel button of the login prompt: closes it and clears the flag.
	 */
	class LoginPromptDismissListener implements OnClickListener {
		private final ConfirmDialog dialog;

		LoginPromptDismissListener(ConfirmDialog dialog) {
			this.dialog = dialog;
		}

		@Override
		public void onClick(View v) {
			dialog.dismiss();
			promptShowing = false;
		}
	}
	
	/**
	 * Opens the bind dialog before closing the login prompt, and then clears the flag even though
	 * the bind dialog is now showing.
	 */
	class LoginPromptConfirmListener implements OnClickListener {
		private final ConfirmDialog dialog;

		LoginPromptConfirmListener(ConfirmDialog dialog) {
			this.dialog = dialog;
		}

		@Override
		public void onClick(View v) {
			showBindPhonePrompt();
			dialog.dismiss();
			promptShowing = false;
		}
	}
	
	/**
	 * Clears the flag when the prompt is dismissed without going through either button.
	 */
	class PromptDismissListener implements OnDismissListener{
		@Override
		public void onDismiss(DialogInterface arg0) {
			promptShowing = false;			
		}
	}
	
	class BindPromptCancelListener implements OnClickListener {
		private final ConfirmDialog dialog;

		BindPromptCancelListener(ConfirmDialog dialog) {
			this.dialog = dialog;
		}

		@Override
		public void onClick(View v) {
			dialog.dismiss();
		}
	}
	
	class BindPromptConfirmListener implements OnClickListener {
		private final ConfirmDialog dialog;

		BindPromptConfirmListener(ConfirmDialog dialog) {
			this.dialog = dialog;
		}

		@Override
		public void onClick(View v) {
			String bPhone = dialog.getInputText();
			// Checks run in order and only the first failure shows a message. For example, a
			// 10-digit entry fails the length test and shows the inputphone text. A well-formed
			// number that is not supported shows usphone instead.
			if (TextUtils.isEmpty(bPhone)||bPhone.length()!=11||!ResponseUtil.isMobileNumber(bPhone)) {
				// 手机号不正确
				ToastUtil.show(getActivity().getApplicationContext(), getString(R.string.inputphone));
			} else if (!ResponseUtil.isSupportedNumber(bPhone)) {
				ToastUtil.show(getActivity().getApplicationContext(), getString(R.string.usphone));
			} else {
				// Only input that passes both checks closes the dialog and starts registration
				// with is_bind_phone true and the entered number.
				dialog.dismiss();
				Intent intent = new Intent(getActivity().getApplicationContext(), RegisterActivity.class);
				intent.putExtra("is_bind_phone", true);
				intent.putExtra("mobile", bPhone);
				startActivity(intent);
			}
		}
	}
	
	/**
	 * The flag is set before the dialog is built, so it reads true while the prompt is visible.
	 */
	private void showLoginPrompt() {
		promptShowing = true;
		ConfirmDialog ccDialog = new ConfirmDialog(getActivity(), R.layout.dialog_loginprompt);
		ccDialog.setButtons(new LoginPromptDismissListener(ccDialog), new LoginPromptConfirmListener(ccDialog));
		ccDialog.setOnDismissListener(new PromptDismissListener());
		ccDialog.show();
	}

	private void showBindPhonePrompt() {
		ConfirmDialog ccDialog = new ConfirmDialog(getActivity(), R.layout.dialog_bindphone);
		ccDialog.setButtons(new BindPromptCancelListener(ccDialog), new BindPromptConfirmListener(ccDialog));
		ccDialog.show();
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// A missing "mobile" extra gives null, which TextUtils.isEmpty treats as empty. For
		// example, a RESULT_OK intent carrying only user_name still shows the prompt.
		if(requestCode == 0 && resultCode==Activity.RESULT_OK){
			if (data != null) {
				String userName = data.getStringExtra("user_name");
				String mobile = data.getStringExtra("mobile");
				if (TextUtils.isEmpty(mobile)) {
					this.showLoginPrompt();
				}
			}
		}
		// Runs for every result, including cancelled ones and other request codes.
		onFragmentResult(requestCode, resultCode, data);
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.homeActivity = (HomeFragmentActivity) getActivity();
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Inflated with no parent, so the returned view is not attached to the container passed
		// in.
		View v = inflater.inflate(R.layout.fragment_home_base, null);
		contentContainer = (FrameLayout) v.findViewById(R.id.ll_contentContainer);
		bindViews(v);
		return v;
	}
	
	private void bindViews(View v){
		phoneView = (TextView) v.findViewById(R.id.tv_userphone);
	}
	
	@Override
	public void onHiddenChanged(boolean hidden) {
		super.onHiddenChanged(hidden);
	}
	
	@Override
	public void onResume() {
		super.onResume();
	}
	
	@Override
	public void startActivity(Intent intent) {
		super.startActivity(intent);
		// The transition is set after the start call so that it applies to this launch.
		getActivity().overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
	}
	
	@Override
	public void startActivityForResult(Intent intent, int requestCode) {
		super.startActivityForResult(intent, requestCode);
		getActivity().overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
	}
}
