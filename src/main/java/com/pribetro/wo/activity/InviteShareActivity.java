/*
 * Shows the invite-sharing screen with entries for WeChat chat, WeChat Moments, QQ, QZone, SMS,
 * the contact picker and face-to-face, of which QQ, QZone and face-to-face are hidden. onCreate
 * finds the views, binds this activity as their click listener and posts
 * LoadShareContactsRunnable. submitInvites queues a contact sync whose reply goes to
 * ShareContactSyncCallback. Every click needs syncResponse, whose description is the text shared
 * on each channel.
 */
package com.pribetro.wo.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Toast;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.StringRequest;
import com.pribetro.wo.R;
import com.pribetro.wo.config.ApiUrls;
import com.pribetro.wo.request.InviteRequest;
import com.pribetro.wo.response.ContactSyncResponse;
import com.pribetro.wo.response.InviteUserEntity;
import com.pribetro.wo.util.ShareUtil;
import com.pribetro.wo.util.RequestQueueHolder;
import com.pribetro.wo.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class InviteShareActivity extends BaseActivity implements OnClickListener {

	/**
	 * 微信分享布局
	 */
	private View wechatView, wechatMomentsView;

	/**
	 * qq布局
	 */
	private View qqView, qzoneView;

	/**
	 * 短信布局
	 */
	private View smsView, inviteFriendsView, faceToFaceView;

	/**
	 * Image address passed to every share call.
	 */
	private static String shareImageUrl = "http://images.example/public/upres/20150921180014.png";

	/**
	 * Null until assigned; while it is null, every button only shows a toast.
	 */
	protected ContactSyncResponse syncResponse;

	private void initViews() {
		wechatView = findViewById(R.id.wechat);
		wechatMomentsView = findViewById(R.id.wechatmoments);
		qqView = findViewById(R.id.qq);
		qzoneView = findViewById(R.id.qzone);
		smsView = findViewById(R.id.sms);
		inviteFriendsView = findViewById(R.id.inviteFriends);
		faceToFaceView = findViewById(R.id.faceToface);
	}

	/**
	 * Must run after initViews, which fills the fields used here.
	 */
	private void bindClicks() {
		wechatView.setOnClickListener(this);
		wechatMomentsView.setOnClickListener(this);
		qqView.setOnClickListener(this);
		qzoneView.setOnClickListener(this);
		smsView.setOnClickListener(this);
		inviteFriendsView.setOnClickListener(this);
		faceToFaceView.setOnClickListener(this);

		// 隐藏 QQ、QQ空间和面对面入口
		qqView.setVisibility(View.GONE);
		qzoneView.setVisibility(View.GONE);
		faceToFaceView.setVisibility(View.GONE);
	}

	/**
	 * Shows loading before queueing a sync with the users (an empty list when none are given).
	 * ShareContactSyncCallback handles the reply.
	 */
	public void submitInvites(List<InviteUserEntity> users) {
		showLoading();
		// A null list is sent as an empty one, so the request always carries a list.
		InviteRequest request = new InviteRequest(0, users != null ? users : new ArrayList<InviteUserEntity>());
		StringRequest jsonRequest = request.createJsonRequest(this, ApiUrls.syncContactAltUrl,
				new ShareContactSyncCallback(this));
		if (jsonRequest != null) {
			RequestQueue requestQueue = RequestQueueHolder.getRequestQueue(getApplicationContext());
			requestQueue.add(jsonRequest);
		}
	}

	@Override
	public void onClick(View v) {

		// The guard comes before the switch, so even the contact-picker button is blocked until a
		// sync response exists.
		if (syncResponse == null) {
			Toast.makeText(this, "无法邀请好友，请稍后再试", Toast.LENGTH_SHORT).show();
			return;
		}

		switch (v.getId()) {
		case R.id.wechat:
			ShareUtil.shareToWeChat(this, R.drawable.logo, "流量银行", syncResponse.getData().getDesc(),
					"http://www.download.example/app/download", shareImageUrl);
			break;

		case R.id.wechatmoments:
			ShareUtil.shareToWeChatTimeline(this, R.drawable.logo, "流量银行", syncResponse.getData().getDesc(),
					"http://www.download.example/app/download", shareImageUrl);
			break;
		case R.id.qq:
			ShareUtil.shareToQQ(this, R.drawable.logo, "流量银行", syncResponse.getData().getDesc(),
					"http://www.download.example/app/download", shareImageUrl);

			break;
		case R.id.qzone:
			ShareUtil.shareToQZone(this, R.drawable.logo, "流量银行", syncResponse.getData().getDesc(),
					"http://www.download.example/app/download", shareImageUrl);
			break;
		case R.id.sms:
			ShareUtil.shareSms(this, R.drawable.logo, "流量银行", syncResponse.getData().getDesc(),
					"http://www.download.example/app/download", shareImageUrl);
			break;
		case R.id.inviteFriends:
			// Started with no extras, so InviteFriendActivity uses share type 0 and its invite
			// title.
			this.startActivity(new Intent(this, InviteFriendActivity.class));
			break;
		case R.id.faceToface:
			// Only shows a toast; this entry is hidden in bindClicks.
			ToastUtil.show(this, "面对面");
			break;

		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_invite_share);
		setTitleText("邀请好友");
		initViews();
		bindClicks();
		Handler h=new Handler();
		// Posted rather than run inline, so it runs after onCreate returns and the click listeners
		// are bound.
		h.post(new LoadShareContactsRunnable(this));
	}

}
