/*
 * Password management menu with four rows: change the login password, and set, change or reset the
 * payment password. onClick opens PswModifyActivity or PayPwdSetActivity, with extras that select
 * the mode. onResume shows either the set row alone or the change and reset rows, based on
 * UserPreferenceStore.isPayPwdSet. Because this runs on every resume, the rows follow any change
 * made on those screens.
 */
package com.pribetro.wo.activity.setting;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.pribetro.wo.R;
import com.pribetro.wo.activity.BaseActivity;
import com.pribetro.wo.manager.UserPreferenceStore;

public class PwdManagerActivity extends BaseActivity implements View.OnClickListener{
	
	private View loginPwdView;
	private View payPwdSetView;
	private View payPwdChangeView;
	private View payPwdResetView;
	
	private void bindViews(){
		loginPwdView = findViewById(R.id.pmview_1);
		
		payPwdSetView = findViewById(R.id.pmview_2);
		
		payPwdChangeView = findViewById(R.id.pmview_3);
		
		payPwdResetView = findViewById(R.id.pmview_4);
	}
	
	private void setListeners(){
		loginPwdView.setOnClickListener(this);
		payPwdSetView.setOnClickListener(this);
		payPwdChangeView.setOnClickListener(this);
		payPwdResetView.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch ( v.getId() ) {
			// No extra is passed, so PswModifyActivity stays in its default login-password mode.
			case R.id.pmview_1: {
				Intent intent = new Intent(this, PswModifyActivity.class);
				startActivity(intent);
				break;
			}
			
			case R.id.pmview_2: {
				Intent intent = new Intent(this, PayPwdSetActivity.class);
				intent.putExtra("isNewSet", true);
				startActivity(intent);
				break;
			}
			
			case R.id.pmview_3: {
				Intent intent = new Intent(this, PswModifyActivity.class);
				intent.putExtra("isLoginPwssword", false);
				startActivity(intent);
				break;
			}
			
			// Opens the same screen as the set row, but with isNewSet false.
			case R.id.pmview_4: {
				Intent intent = new Intent(this, PayPwdSetActivity.class);
				intent.putExtra("isNewSet", false);
				startActivity(intent);
				break;
			}
			
			default:
				break;
		}
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.x_pwd_manager);
		setTitleText("密码管理");
		bindViews();
		// bindViews must come first; setListeners calls methods on the view fields and would fail
		// while they are still null.
		setListeners();
	}
	
    @Override
    protected void onResume() {
        super.onResume();
        if ( UserPreferenceStore.isPayPwdSet(this) ) {
        	payPwdSetView.setVisibility(View.GONE);
        	payPwdChangeView.setVisibility(View.VISIBLE);
        	payPwdResetView.setVisibility(View.VISIBLE);
        } else {
        	payPwdSetView.setVisibility(View.VISIBLE);
        	payPwdChangeView.setVisibility(View.GONE);
        	payPwdResetView.setVisibility(View.GONE);
        }
    }
}
