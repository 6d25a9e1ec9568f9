/*
 * Shows the about screen: the title, the app's version name prefixed with V, and four rows whose
 * clicks go to listeners built around this activity.
 */
package com.pribetro.wo.activity.setting;

import android.os.Bundle;
import android.widget.TextView;

import com.pribetro.wo.R;
import com.pribetro.wo.activity.BaseActivity;
import com.pribetro.wo.util.ResponseUtil;

public class AboutActivity extends BaseActivity {
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_about);
		setTitleRes(R.string.about);
		
		// Views are looked up only after setContentView, because findViewById returns null before
		// a layout is set.
		TextView versionView = (TextView)findViewById(R.id.about_version);
		 String version = ResponseUtil.getVersionName(getApplicationContext());
		 // The label is the version name with V in front, so x.y shows as Vx.y.
		 versionView.setText("V" + version);
		 
		 findViewById(R.id.ll_official_account).setOnClickListener(new OfficialAccountListener(this));
		 
		 findViewById(R.id.ll_official_website).setOnClickListener(new AboutWebLinkClickListener(this));
		 
		 findViewById(R.id.about_feedback).setOnClickListener(new AboutFeedbackClickListener(this));
		 
		 findViewById(R.id.about_read).setOnClickListener(new AboutGuideClickListener(this));
	}
	
}
