/*
 * Settings list screen whose rows are handled by SettingItemClickListener, with helper methods on
 * the activity. requestCheckUpdate sends the app's version name, and CheckUpdateCallback receives
 * the reply. showVersionDialog shows an available update, and showLatestVersionDialog reports that
 * the app is up to date. toggleSetting sends a push-state change, and onLogoutClick clears the
 * stored login data and then leaves the screen.
 */
package com.pribetro.wo.activity.setting;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Toast;

import com.android.volley.toolbox.StringRequest;
import com.pribetro.wo.R;
import com.pribetro.wo.activity.BaseActivity;
import com.pribetro.wo.activity.adapter.MenuAdapter;
import com.pribetro.wo.config.ApiUrls;
import com.pribetro.wo.manager.UserPreferenceStore;
import com.pribetro.wo.request.UpdateStateRequest;
import com.pribetro.wo.request.VersionRequest;
import com.pribetro.wo.response.CheckUpdateResponse;
import com.pribetro.wo.util.ConfirmDialog;
import com.pribetro.wo.util.RequestQueueHolder;
import com.pribetro.wo.util.ResponseUtil;

public class SettingActivity extends BaseActivity {

	private MenuAdapter settingsAdapter;
	
	private ListView settingsList;
	
	
	/**
	 * Shows the version description from the response; cancel just closes, while update passes the
	 * same response to UpdateDialogClickListener.
	 */
	void showVersionDialog(CheckUpdateResponse response) {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle(R.string.version_dialog_title);
		builder.setMessage(response.getData().getVersiondesc());
		builder.setNegativeButton(getString(R.string.text_cancel), null);
		builder.setPositiveButton(getString(R.string.version_dialog_update), new UpdateDialogClickListener(this, response));
		builder.create().show();
	}
	
	final void requestCheckUpdate() {
        if( ResponseUtil.isNetworkAvailable(getApplicationContext()) ) {
            StringRequest request = new VersionRequest(ResponseUtil.getVersionName(this)).createRequest(this, 
            		ApiUrls.updateVersionUrl, new CheckUpdateCallback(this));
            
            RequestQueueHolder.getRequestQueue(this).add(request);
            showLoading();
        } else {
            Toast.makeText(this,"请检查网络",Toast.LENGTH_SHORT).show();
        }
	}
	
	final void showLatestVersionDialog() {
		AlertDialog.Builder builder=new AlertDialog.Builder(this);
		builder.setTitle(R.string.version_dialog_title);
		builder.setMessage("已是最新版本");
		builder.setPositiveButton(getString(R.string.text_ok), new EmptyDialogClickListener(this));
		builder.create().show();
	}
	
	/**
	 * Static and typed to Context, so it can be called without a SettingActivity; both button
	 * handlers get the dialog, and the second also gets the context.
	 */
	public static void showUpdateDialog(Context activity) {
        final ConfirmDialog confirmDialog = new ConfirmDialog(
                activity, R.layout.g_dialog_update);
		confirmDialog.setButtons(
				new DialogDismissClickListener(confirmDialog),
				new BindPhoneClickListener(confirmDialog, activity));
		confirmDialog.show();
	}

	/**
	 * stateValue and switchView are not applied here; they are handed to MessageToggleCallback
	 * along with the reply. Offline, only a toast is shown.
	 */
	protected void toggleSetting(int stateValue, ImageView switchView){
        if( ResponseUtil.isNetworkAvailable(getApplicationContext()) ) {
        	StringRequest request = new UpdateStateRequest(UserPreferenceStore.getAuthToken(this), stateValue).createRequest(this, 
            		ApiUrls.setPushStateUrl, new MessageToggleCallback(this, stateValue, switchView));
            
            RequestQueueHolder.getRequestQueue(this).add(request);
            showLoading();
        } else {
            Toast.makeText(this,"请检查网络",Toast.LENGTH_SHORT).show();
        }
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.x_settings_list);
		setTitleRes(R.string.text_pms_manage);
		
		settingsList = (ListView) findViewById(R.id.listView4);
		settingsAdapter = new MenuAdapter(getApplicationContext());
		settingsList.setAdapter(settingsAdapter);
		settingsList.setOnItemClickListener(new SettingItemClickListener(this));
		
		registerFinishReceiver();
	}
	
	/**
	 * Stored login data is cleared first, then the screen leaves through the normal back path.
	 */
	public void onLogoutClick(View logoutButton) {
		UserPreferenceStore.clearLoginData(this);
		onBackPressed();
	}

    @Override
    protected void onResume() {
        super.onResume();
        
    }

}
