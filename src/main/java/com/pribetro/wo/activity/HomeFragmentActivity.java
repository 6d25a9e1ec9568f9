/*
 * Hosts three tab fragments (home, service and mine) in one container. Switching hides the current
 * fragment and adds or shows the chosen one, so each fragment keeps its state once it has been
 * created. The static instance lets openHome bring this activity forward and jump to the home tab
 * from elsewhere; onDestroy clears it only while it still points to this activity. On creation it
 * starts the message service, sets up the tabs, checks for an update and loads the config when the
 * cache is empty. Pressing back finishes the activity only on a second press within 1.5 seconds.
 */
package com.pribetro.wo.activity;

import android.app.AlertDialog;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.PackageManager.NameNotFoundException;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import com.pribetro.wo.R;
import com.pribetro.wo.config.ApiUrls;
import com.pribetro.wo.home.HomeBaseFragment;
import com.pribetro.wo.home.HomeFragment;
import com.pribetro.wo.home.MineFragment;
import com.pribetro.wo.home.ServiceFragment;
import com.pribetro.wo.request.VersionRequest;
import com.pribetro.wo.response.CheckUpdateResponse;
import com.pribetro.wo.service.GetMessageService;
import com.pribetro.wo.util.CachedDataLoadTask;
import com.pribetro.wo.util.RequestQueueHolder;
import com.pribetro.wo.util.ResponseUtil;
import com.pribetro.wo.util.ToastUtil;

import java.util.Timer;
import java.util.TimerTask;

public class HomeFragmentActivity extends BaseActivity implements OnClickListener{
	private RelativeLayout homeTab,discoverTab,profileTab;
	private RelativeLayout homeTabLayout,discoverTabLayout,profileTabLayout;
	private HomeBaseFragment homeFragment,discoverFragment,profileFragment,currentFragment;
	public static HomeFragmentActivity instance;
	/**
	 * Static and volatile because the Timer thread writes it while the UI thread reads it.
	 */
	static volatile Boolean exitPending=false;
	
	/**
	 * On a first launch it only starts the activity. When an instance exists, it also switches
	 * straight to the home tab. Both starts carry FLAG_ACTIVITY_NEW_TASK, allowing a non-activity
	 * Context.
	 */
	public static void openHome(Context context){
		if (instance==null) {
			Intent intent=new Intent(context,HomeFragmentActivity.class);
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			context.startActivity(intent);
		}else {
			Intent intent=new Intent();
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			intent.setClass(context, HomeFragmentActivity.class);
			context.startActivity(intent);
			instance.showHomeTab();
		}
		
	}

	
	/**
	 * Same behaviour as the home screen's dialog. A cutType of "2" blocks cancelling, and the
	 * cancel button then finishes this activity. FragmentUpdateCheckCallback can reach this method
	 * through package visibility.
	 */
	void showUpdateDialog(CheckUpdateResponse response, final String cutType) {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle(R.string.new_version_found);
		builder.setMessage(response.getData().getVersiondesc());
		builder.setNegativeButton(getString(R.string.cancel),new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog,int which) {
						dialog.cancel();
						ToastUtil.show(getApplicationContext(), "你放弃了升级");
							if (cutType != null && cutType.equals("2")) {
								finish();
							}
					}
		});
		builder.setPositiveButton(getString(R.string.confirm),
				new DialogInterface.OnClickListener() {
					
					@Override
					public void onClick(DialogInterface dialog,int which) {
						if (ResponseUtil.isNetworkAvailable(getApplicationContext())) {
							dialog.cancel();
							Intent intent = new Intent(Intent.ACTION_VIEW);
							intent.setData(Uri.parse(response.getData().getUpdateurl()));
							startActivity(intent);
						} else {
							ToastUtil.show(getApplicationContext(), "无网络连接，请检查后重试");
						}
					}
				});
		AlertDialog alertDialog = builder.create();
		if (cutType != null && cutType.equals("2")) {
			alertDialog.setCancelable(false);
		}
		alertDialog.show();
	}
	
	/**
	 * Only the home fragment is added at start, and currentFragment is set to it. onClick and
	 * showHomeTab hide currentFragment, so it must be non-null before any tab switch.
	 */
	private void initTabs() {
		homeTab = (RelativeLayout) findViewById(R.id.tab_home); 
		discoverTab = (RelativeLayout) findViewById(R.id.tab_service); 
		profileTab = (RelativeLayout) findViewById(R.id.tab_mine);
		homeTab.setSelected(true); 
		discoverTab.setSelected(false);
		profileTab.setSelected(false);
		
		homeTabLayout = (RelativeLayout) findViewById(R.id.tab_layout_home_home);
		discoverTabLayout = (RelativeLayout) findViewById(R.id.tab_layout_home_discover);
		profileTabLayout = (RelativeLayout) findViewById(R.id.tab_layout_home_profile);
		
		homeTabLayout.setOnClickListener(this);
		discoverTabLayout.setOnClickListener(this);
		profileTabLayout.setOnClickListener(this);
		
		  homeFragment = new HomeFragment();
		FragmentManager fm =getFragmentManager();
		FragmentTransaction transaction=fm.beginTransaction();
		transaction.add(R.id.fragment_container, homeFragment);
		transaction.commit();
		currentFragment=homeFragment;
	}
	
	@Override
	public void onBackPressed() {
		handleBackPress();
	}
	/**
	 * The first press sets the flag and shows a toast, and a Timer clears the flag after 1500 ms.
	 * For example, presses at 0 s and 1.0 s finish the activity, while presses at 0 s and 2.0 s
	 * only show the toast again.
	 */
	private void handleBackPress() {
		if(!exitPending){
			exitPending=true;
			Toast.makeText(this, "再按一次退出程序", Toast.LENGTH_SHORT).show();
			final Timer exit=new Timer();
			exit.schedule(new TimerTask() {
				
				@Override
				public void run() {
					exitPending=false;
					// Cancelling the Timer inside its own task ends its background thread once
					// this single run is over.
					exit.cancel();
					
				}
			}, 1500);
		}else {
			finish();
		}
	
	}

	@Override
	public void onClick(View v) {
		FragmentManager fm = getFragmentManager();
		FragmentTransaction transaction = fm.beginTransaction();
		FragmentTransaction  transaction2=fm.beginTransaction();
		switch (v.getId()) {
			// Fragments are created lazily on the first tap. isAdded decides whether to add or
			// only show the fragment, so a fragment is never added to the container twice.
			case R.id.tab_layout_home_home:{
				homeTab.setSelected(true); 
				discoverTab.setSelected(false);
				profileTab.setSelected(false);
				if (homeFragment == null) {
					homeFragment = new HomeFragment();
				}
				if (!homeFragment.isAdded()) {
					transaction2.hide(currentFragment).add(R.id.fragment_container, homeFragment).commit(); 
				} else {
					transaction2.hide(currentFragment).show(homeFragment).commit();
				}
				currentFragment=homeFragment;
				break;
			}
			case R.id.tab_layout_home_discover: {
				homeTab.setSelected(false); 
				discoverTab.setSelected(true); 
				profileTab.setSelected(false); 
				if (discoverFragment == null) {
					discoverFragment = new ServiceFragment();
				}
				if (!discoverFragment.isAdded()) {
					transaction2.hide(currentFragment).add(R.id.fragment_container, discoverFragment).commit();
				} else {
					transaction2.hide(currentFragment).show(discoverFragment).commit();
				}
				currentFragment=discoverFragment;
				break;
			}
			case R.id.tab_layout_home_profile: {
				homeTab.setSelected(false); 
				discoverTab.setSelected(false); 
				profileTab.setSelected(true); 
				if (profileFragment == null) {
					profileFragment = new MineFragment();
				}
				if (!profileFragment.isAdded()) {
					transaction2.hide(currentFragment).add(R.id.fragment_container, profileFragment).commit();
				} else {
					transaction2.hide(currentFragment).show(profileFragment).commit();
				}
				currentFragment=profileFragment;
				break;
			}
			default:
		}
	
	}
	


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Set first so that openHome sees this instance as soon as creation begins.
		instance=HomeFragmentActivity.this;
		// requestWindowFeature must come before setContentView, which throws otherwise.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_home_fragement);
		//init start message task
		startMessageService();
		//init views
		initTabs();
		if(ResponseUtil.isNetworkAvailable(getApplicationContext())){
			checkAppVersion();
		}
		loadAppConfig();
		
	}
	@Override
	protected void onDestroy() {
		super.onDestroy();
		GetMessageService.setStopped(true);
		// This guard keeps a newer instance's reference when an older instance is destroyed later.
		if (instance==this) {
			instance=null;
		}
	}
	@Override
	protected void onResume() {
		super.onResume();
	}
	private void checkAppVersion() {
		if (ResponseUtil.isNetworkAvailable(getApplicationContext())) {
			StringRequest request = new VersionRequest(ResponseUtil.getVersionName(HomeFragmentActivity.this)).createRequest(
							HomeFragmentActivity.this, ApiUrls.updateVersionUrl,
							new FragmentUpdateCheckCallback(this));
			RequestQueueHolder.getRequestQueue(this).add(request);
		}
	}
	/**
	 * Same rule as on the home screen: the task runs only while the static cache is null or empty.
	 */
	private void loadAppConfig() {
		if (CachedDataLoadTask.cachedData == null || CachedDataLoadTask.cachedData.isEmpty()) {
			CachedDataLoadTask task = new CachedDataLoadTask(this);
			task.execute();
		}
	}
	
	@Override
	protected void onStop() {
		super.onStop();
	}
	@Override
	public void onPause() {
		super.onPause();
	}
	
	/**
	 * Clears the stop flag before starting the service, so the newly started service does not see
	 * a stale stop request from an earlier onDestroy.
	 */
	private void startMessageService() {
		GetMessageService.setStopped(false);
		startService(new Intent(this, GetMessageService.class));
	}
	private void showHomeTab(){
		FragmentManager fm = getFragmentManager();
		FragmentTransaction  transaction=fm.beginTransaction();
		FragmentTransaction  transaction2=fm.beginTransaction();
		homeTab.setSelected(true); 
		discoverTab.setSelected(false);
		profileTab.setSelected(false);
		if (homeFragment == null) {
			homeFragment = new HomeFragment();
		}
		if (!homeFragment.isAdded()) {
			// commitAllowingStateLoss is used because openHome can call this after the activity's
			// state has been saved, when a plain commit would throw IllegalStateException.
			transaction2.hide(currentFragment).add(R.id.fragment_container, homeFragment).commitAllowingStateLoss(); 
		} else {
			transaction2.hide(currentFragment).show(homeFragment).commitAllowingStateLoss();
		}
		currentFragment=homeFragment;
	}
}
