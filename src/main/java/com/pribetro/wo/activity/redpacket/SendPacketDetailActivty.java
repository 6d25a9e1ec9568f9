/*
 * Loads the details of one sent red packet, named by the "rid" intent extra, by requesting the
 * first page of 10 in onCreate with this activity as listener. Both callbacks hide the loading
 * indicator, and a successful reply is only written to the log.
 */
package com.pribetro.wo.activity.redpacket;

import android.os.Bundle;

import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.pribetro.wo.R;
import com.pribetro.wo.activity.BaseActivity;
import com.pribetro.wo.config.ApiUrls;
import com.pribetro.wo.manager.UserPreferenceStore;
import com.pribetro.wo.request.RedPacketDetailRequest;
import com.pribetro.wo.request.ResponseListener;
import com.pribetro.wo.util.LogUtil;
import com.pribetro.wo.util.RequestQueueHolder;

public class SendPacketDetailActivty extends BaseActivity implements ResponseListener{

	/**
	 * Stays at 1; nothing in this class advances it.
	 */
	private int page = 1;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activty_my_send_packet_detail);
		setTitleRes(R.string.my_send_packet_detail_title);
		// getStringExtra returns null when the caller left out rid, and that null goes into the
		// request as is.
		StringRequest request = new RedPacketDetailRequest(UserPreferenceStore.getAuthToken(this), 
				getIntent().getStringExtra("rid"), page, 10).createRequest(this, 
						ApiUrls.redEnvelopesListDetailAltUrl, this);
				RequestQueueHolder.getRequestQueue(getApplicationContext()).add(request);
				showLoading();
	}

	@Override
	public void onError(VolleyError volleyError) {
		dismissLoading();
	}

	@Override
	public void onSuccess(String response) {
		dismissLoading();
		LogUtil.log((Object) "xdebug", (Object) response.toString());
	}

}
