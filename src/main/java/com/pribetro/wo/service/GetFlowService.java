package com.pribetro.wo.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.net.TrafficStats;
import android.os.Handler;
import android.os.IBinder;

import com.pribetro.wo.db.DbHelper;
import com.pribetro.wo.entity.FlowStatEntity;
import com.pribetro.wo.manager.SharedPreferencesHelper;

import java.util.List;

/**
 * Meters the phone's mobile data after a flow calibration (FlowVeriseActivity saves the KEY_VERISE_*
 * figures, drops the FlowStatEntity table and starts this service). Every minute the mobile bytes
 * received and sent since the last look are saved as one FlowStatEntity row. All figures are in K.
 */
public class GetFlowService extends Service {

	private static final long INTERVAL = 60 * 1000;

	private Handler handler;

	private long lastBytes;

	private long lastTime;

	private final Runnable recorder = new Runnable() {
		@Override
		public void run() {
			record();
			handler.postDelayed(this, INTERVAL);
		}
	};

	/**
	 * The package total plus what was left from last month.
	 */
	public static float getTotalFlow(Context context) {
		return getFigure(context, SharedPreferencesHelper.Field.KEY_VERISE_TOTLE)
				+ getFigure(context, SharedPreferencesHelper.Field.KEY_VERISE_SYSY);
	}

	/**
	 * The use entered at the calibration plus the use recorded since.
	 */
	public static float getUsedFlow(Context context) {
		float used = getFigure(context, SharedPreferencesHelper.Field.KEY_VERISE_USED);
		try {
			List<FlowStatEntity> records = DbHelper.getInstance(context).getDb().findAll(FlowStatEntity.class);
			if (records != null) {
				for (FlowStatEntity record : records) {
					used += record.getAmount();
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return used;
	}

	private static float getFigure(Context context, SharedPreferencesHelper.Field field) {
		try {
			return Float.parseFloat(SharedPreferencesHelper.getString(context, field, "0"));
		} catch (NumberFormatException e) {
			return 0;
		}
	}

	private static long getMobileBytes() {
		return TrafficStats.getMobileRxBytes() + TrafficStats.getMobileTxBytes();
	}

	@Override
	public void onCreate() {
		super.onCreate();
		handler = new Handler();
		handler.postDelayed(recorder, INTERVAL);
	}

	/**
	 * Each start follows a calibration, so the count starts again from now.
	 */
	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		lastBytes = getMobileBytes();
		lastTime = System.currentTimeMillis();
		return START_STICKY;
	}

	/**
	 * Saves the whole K used since the last row; the rest is carried to the next one.
	 */
	final void record() {
		long bytes = getMobileBytes();
		long now = System.currentTimeMillis();
		// The counters start again from zero when the phone restarts.
		if (bytes < lastBytes) {
			lastBytes = 0;
		}
		int amount = (int) ((bytes - lastBytes) / 1024);
		if (amount > 0) {
			FlowStatEntity entity = new FlowStatEntity();
			entity.setStartTime(lastTime);
			entity.setEndTime(now);
			entity.setAmount(amount);
			try {
				DbHelper.getInstance(this).getDb().save(entity);
				lastBytes += amount * 1024L;
				lastTime = now;
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		handler.removeCallbacks(recorder);
	}

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}
}
