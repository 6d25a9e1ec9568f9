/*
 * Base screen that the other activities extend. It gives every screen the same slide transitions
 * on start, finish and back. It keeps one lazily built loading dialog per activity and provides
 * shared title bar and bottom button helpers. It also offers an opt-in "finish" broadcast that
 * onDestroy unregisters. A static flag, set in onResume and cleared in onStop once the app leaves
 * the foreground, makes MainMenuLoader.requestMainMenu run once per foreground session.
 */
package com.pribetro.wo.activity;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import com.pribetro.wo.R;
import com.pribetro.wo.manager.MainMenuLoader;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

public class BaseActivity extends Activity {
	private Dialog loadingDialog = null;
	private BroadcastReceiver finishReceiver = null;
	
	/**
	 * Calls super.startActivity so that this class's own override does not add its forward slide.
	 * Only the chosen animation applies: -1 means no animation, 0 slides forward, 1 slides
	 * backward, and any other value keeps the system default.
	 */
	public void startActivityWithAnim(Intent i, int anim) {
		super.startActivity(i);
		switch (anim) {
			case -1: 
				overridePendingTransition(0, 0);
				break;
			case  0: 
				overridePendingTransition(R.anim.activity_slide_right_in,
						R.anim.activity_slide_left_out); 
				break;
			case  1: 
				overridePendingTransition(R.anim.activity_slide_left_in,
						R.anim.activity_slide_right_out); 
				break;
		}
	}
	
	/**
	 * Requires the current layout to contain next_btn. The button is made visible and wired each
	 * time this is called.
	 */
	public void setBottomButtonListener(View.OnClickListener listener) {
		findViewById(R.id.next_btn).setVisibility(View.VISIBLE);
		findViewById(R.id.next_btn).setOnClickListener(listener);
	}
	
	/**
	 * Listens for the same "finish" action that sendFinishBroadcast sends. onDestroy unregisters
	 * the receiver through unregisterFinishReceiver.
	 */
	public void registerFinishReceiver() {
		IntentFilter myIntentFilter = new IntentFilter();
		myIntentFilter.addAction("finish");
		finishReceiver = new FinishBroadcastReceiver(this);
		registerReceiver(finishReceiver, myIntentFilter);
	}
	
	/**
	 * Requires page_title and back_btn in the layout. setTitleText below does the same with a
	 * string but wires a different back listener.
	 */
	public void setTitleRes(int id) {
		TextView text = (TextView)findViewById(R.id.page_title);
		text.setText(id);
		
		findViewById(R.id.back_btn).setOnClickListener(new BaseBackClickListener(this));
	}
	public void setTitleText(String text2) {
		TextView text = (TextView)findViewById(R.id.page_title);
		text.setText(text2);
		
		findViewById(R.id.back_btn).setOnClickListener(new BackClickListener2(this));
	}
	/**
	 * The null check lets onDestroy call this whether or not registerFinishReceiver ever ran.
	 * Nulling the field prevents a second unregister.
	 */
	public void unregisterFinishReceiver() {
		if (finishReceiver != null) {
			unregisterReceiver(finishReceiver);
			finishReceiver = null;
		}
	}
	
	public void setRightBackground(int res) {
		TextView right = (TextView)findViewById(R.id.page_right);
		right.setBackgroundResource(res);
	}
	
	public void setRightText(String text) {
		TextView right = (TextView)findViewById(R.id.page_right);
		right.setText(text);
		// Clears any background set by setRightBackground so the text shows on its own.
		right.setBackgroundDrawable(null);
	}
	
	public void sendFinishBroadcast() {
		sendBroadcast(new Intent("finish"));
	}
	
	/**
	 * The dialog is built on first use and then reused. It can be cancelled with back but not by
	 * tapping outside it. An exception from show() is printed and swallowed, so a failed show does
	 * not crash the caller.
	 */
	public void showLoading() {
		if (loadingDialog == null) {
			loadingDialog = new Dialog(this, R.style.dialog);
			View view = LayoutInflater.from(this).inflate(R.layout.widget_loading_anim, null);
			loadingDialog.setContentView(view);
			loadingDialog.getWindow().setWindowAnimations(R.style.customDialog_anim_style);
			loadingDialog.setCanceledOnTouchOutside(false);
			loadingDialog.setCancelable(true);
		}
		try {
			loadingDialog.show();
		}
		catch (Exception ex) {
			ex.printStackTrace();
		}
	}
	
	/**
	 * Does nothing when no dialog was ever built or it is already hidden.
	 */
	public void dismissLoading() {
		if (loadingDialog != null && loadingDialog.isShowing()) {
			try {
				loadingDialog.dismiss();
			}
			catch (IllegalArgumentException ex) {
				ex.printStackTrace();
			}
		}
	}
	public void hideKeyboard() {
		try {
			InputMethodManager imm = (InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE);
			// getCurrentFocus() can return null when no view has focus. The resulting exception is
			// caught below.
			imm.hideSoftInputFromWindow(this.getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);    
		}
		catch(Exception ex) {
			ex.printStackTrace();
		}
	}
	/**
	 * Plays the backward slide, the reverse of the forward slide in startActivity.
	 */
	@Override
	public void finish() {
		super.finish();
		overridePendingTransition(R.anim.activity_slide_left_in,
				R.anim.activity_slide_right_out);
	}
	
	/**
	 * Returns true only if the running process list contains this package's process at
	 * IMPORTANCE_FOREGROUND. A null list gives false.
	 */
	public boolean isAppForeground() {
		ActivityManager am = (ActivityManager)getApplicationContext().getSystemService (Context.ACTIVITY_SERVICE);
		String packageName = getApplicationContext().getPackageName();
		List<ActivityManager.RunningAppProcessInfo> procs = am.getRunningAppProcesses();
		if (procs != null) {
			for (ActivityManager.RunningAppProcessInfo pi : procs) {
            	if(pi.processName.equals(packageName)) {
            		if(pi.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
            			return true;
            		}
            	}
            }
		}
		return false;
	}
	
	@Override
	public void onBackPressed() {
		super.onBackPressed();
		overridePendingTransition(R.anim.activity_slide_left_in,
				R.anim.activity_slide_right_out);
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Releases the receiver and the dialog so neither outlives the activity.
		this.unregisterFinishReceiver();
		this.dismissLoading();
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
		// Static flag, so MainMenuLoader.requestMainMenu runs once per foreground session across
		// all activities, not once per activity.
		if (!registered){
			registered = true;
			MainMenuLoader.requestMainMenu(this);
		}
	}

	private static boolean registered = false;
	
	/**
	 * Clears the flag only when no part of the app is in the foreground. Moving between screens
	 * therefore does not repeat the menu request, but returning from the background does.
	 */
	@Override
	protected void onStop() {
		super.onStop();
		if (!isAppForeground()){
			registered = false;
		}
	}

	public void showKeyBoard(View view) {
		try {
			InputMethodManager imm = (InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE);
			imm.showSoftInput(view, InputMethodManager.HIDE_NOT_ALWAYS);    
		}
		catch(Exception ex) {
			ex.printStackTrace();
		}
	}
	
	/**
	 * Every plain startActivity and startActivityForResult gets the forward slide.
	 */
	@Override
	public void startActivity(Intent intent) {
		super.startActivity(intent);
		overridePendingTransition(R.anim.activity_slide_right_in,
				R.anim.activity_slide_left_out);
	}
	@Override
	public void startActivityForResult(Intent intent, int requestCode) {
		super.startActivityForResult(intent, requestCode);
		overridePendingTransition(R.anim.activity_slide_right_in,
				R.anim.activity_slide_left_out);
	}
	
}
