/*
 * Entry screen for red packets, with buttons for the record list, the random packet form and the
 * fixed-amount form. onCreate inflates the layout, looks the buttons up and then makes this
 * activity their click listener; onClick routes by view id. The record route alone checks the
 * network first and shows a toast when offline.
 */
package com.pribetro.wo.activity.redpacket;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.pribetro.wo.R;
import com.pribetro.wo.activity.BaseActivity;
import com.pribetro.wo.util.ToastUtil;
import com.pribetro.wo.util.ResponseUtil;

/**
 * 红包入口
 */
public class RedPaperActivity extends BaseActivity implements View.OnClickListener {
	private View recordButton;
	private Button randomButton, fixedButton;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activty_red_paper);
		setTitleRes(R.string.red_paper_title);
		initViews();
		// Must come after initViews, since it calls setOnClickListener on the views found there.
		bindListeners();
	}

	/**
	 * 初始化界面
	 */
	private void initViews() {
		recordButton = findViewById(R.id.record_button);
		randomButton = (Button) findViewById(R.id.btn_random_packet);
		fixedButton = (Button) findViewById(R.id.fixed_button);
	}

	/**
	 * 绑定监听器
	 */
	private void bindListeners() {
		recordButton.setOnClickListener(this);
		randomButton.setOnClickListener(this);
		fixedButton.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// Only this route needs the network up front; the two send screens are opened without a
		// check.
		case R.id.record_button:
			// 红包记录
			if (ResponseUtil.isNetworkAvailable(getApplicationContext())) {
				startActivity(new Intent(this, MyRedPacketRecordActivty.class));
			} else {
				ToastUtil.show(getApplicationContext(),
						"无网络连接，请检查后重试");
			}
			break;
		case R.id.btn_random_packet:
			// 拼手气
			startActivity(new Intent(this, RedpaperRandomActivity.class));
			break;
		case R.id.fixed_button:
			// 定额发放
			startActivity(new Intent(this, SendPacketActivty.class));
			break;
		}
	}
}
