package com.pribetro.wo.service;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.text.TextUtils;

import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.pribetro.wo.activity.MessageCenterTabActivity;
import com.pribetro.wo.config.ApiUrls;
import com.pribetro.wo.manager.UserPreferenceStore;
import com.pribetro.wo.request.ResponseListener;
import com.pribetro.wo.request.TokenRequest;
import com.pribetro.wo.response.GetMessageListResponse;
import com.pribetro.wo.response.GetNewMessageResponse;
import com.pribetro.wo.util.RequestQueueHolder;
import com.pribetro.wo.util.ResponseUtil;

/**
 * Asks the server for new messages every minute and shows each one as a notification. It asks
 * only while the main screen has not stopped it, a user is signed in and the push switch is on.
 */
public class GetMessageService extends Service {

	private static final long INTERVAL = 60 * 1000;

	/** True while the reply to the service's own request is handled. */
	private static boolean running = false;

	private static boolean stopped = false;

	private Handler handler;

	private int notificationId = 0;

	private final Runnable replyHandled = new Runnable() {
		@Override
		public void run() {
			running = false;
		}
	};

	private final Runnable poll = new Runnable() {
		@Override
		public void run() {
			requestNewMessage();
			handler.postDelayed(this, INTERVAL);
		}
	};

	public static void setStopped(boolean value) {
		stopped = value;
	}

	/**
	 * True only while the service handles the reply to its own request, so that an expired login
	 * that the service finds does not open the login screen.
	 */
	public static boolean isRunning() {
		return running;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		handler = new Handler();
		handler.post(poll);
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		return START_STICKY;
	}

	final void requestNewMessage() {
		String token = UserPreferenceStore.getAuthToken(this);
		if (stopped || TextUtils.isEmpty(token) || UserPreferenceStore.getNotification(this) != 1) {
			return;
		}
		StringRequest request = new TokenRequest(token).createRequest(this, ApiUrls.getNewMessageUrl,
				new ResponseListener() {
					@Override
					public void onSuccess(String response) {
						// ResponseHandler reads isRunning right after this returns; the flag is
						// cleared before the main looper handles any other reply.
						running = true;
						handler.postAtFrontOfQueue(replyHandled);
						GetNewMessageResponse r = GetNewMessageResponse.parse(response);
						if (r != null && ResponseUtil.isSuccess(r.getCode()) && r.getData() != null
								&& r.getData().getData() != null) {
							showNotification(r.getData().getData());
						}
					}

					@Override
					public void onError(VolleyError error) {
					}
				});
		RequestQueueHolder.getRequestQueue(getApplicationContext()).add(request);
	}

	final void showNotification(GetMessageListResponse.MessageListItem item) {
		NotificationManager manager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
		Notification.Builder builder = new Notification.Builder(this);
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
			manager.createNotificationChannel(new NotificationChannel("message", "消息",
					NotificationManager.IMPORTANCE_DEFAULT));
			builder.setChannelId("message");
		}
		Intent intent = new Intent(this, MessageCenterTabActivity.class);
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_IMMUTABLE);
		builder.setSmallIcon(getApplicationInfo().icon)
				.setContentTitle(item.getTitle())
				.setContentText(item.getDescrition())
				.setContentIntent(pendingIntent)
				.setAutoCancel(true);
		manager.notify(++notificationId, builder.build());
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		running = false;
		handler.removeCallbacks(poll);
	}

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}
}
