/*
 * Adapts session records to rows: rtype 1 uses the right-hand layout and any other value the left.
 * Each row shows its points and an image, from avatarUrl for rtype 0 or bannerUrl otherwise, each
 * time getView runs. A timestamp appears on the first row, or where a row is more than a day away
 * from the previous one. Datetimes are millisecond strings formatted as yyyy-MM-dd HH:mm:ss.
 */
package com.pribetro.wo.activity.adapter;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pribetro.wo.R;
import com.pribetro.image.cache.ImageLoader2;
import com.pribetro.wo.response.GetSessionRecordResponse.GetSessionRecordItem;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class SessionRecordAdapter extends BaseAdapter {

	/**
	 * Starts empty and never becomes null, since setSessionRecords ignores null.
	 */
	private List<GetSessionRecordItem> sessionRecords = new ArrayList<GetSessionRecordItem>();
	private Context context;
	private ListView listView;
	/**
	 * Locale.ROOT keeps the output independent of the device language.
	 */
	private SimpleDateFormat dateFormat = new SimpleDateFormat(
			"yyyy-MM-dd HH:mm:ss", Locale.ROOT);
	Handler handler = new Handler();
	private String bannerUrl;
	private String avatarUrl;

	/**
	 * Returns the live list, not a copy; changes made through it need notifyDataSetChanged.
	 */
	public List<GetSessionRecordItem> getSessionRecords() {
		return sessionRecords;
	}

	public void setAvatarUrl(String avatarUrl) {
		this.avatarUrl = avatarUrl;
	}

	/**
	 * A null argument keeps the current list and sends no notification.
	 */
	public void setSessionRecords(List<GetSessionRecordItem> sessionRecords) {
		if (sessionRecords != null) {
			this.sessionRecords = sessionRecords;
			notifyDataSetChanged();
		}
	}

	public String getAvatarUrl() {
		return avatarUrl;
	}

	public void setBannerUrl(String bannerUrl) {
		this.bannerUrl = bannerUrl;
	}

	public SessionRecordAdapter(Context context, ListView listView,
			List<GetSessionRecordItem> sessionRecords) {
		this.context = context;
		this.listView = listView;
		// Routed through the setter, so a null list keeps the empty default.
		setSessionRecords(sessionRecords);
	}

	@Override
	public int getCount() {
		return (sessionRecords == null) ? 0 : sessionRecords.size();
	}

	@Override
	public Object getItem(int position) {
		return sessionRecords.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public int getViewTypeCount() {
		super.getViewTypeCount();
		return 2;
	}

	@Override
	public int getItemViewType(int position) {
		GetSessionRecordItem item = sessionRecords.get(position);
		int rtype = super.getItemViewType(position);
		// rtype 0 is view type 0; every other rtype is type 1.
		rtype = item.getRtype() == 0 ? 0 : 1;
		return rtype;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		SessionRecordHolder holder = null;
		GetSessionRecordItem item = sessionRecords.get(position);
		if (convertView == null) {
			holder = new SessionRecordHolder();
			// Only rtype 1 picks the right-hand layout; every other value is inflated with the
			// left one.
			if (item.getRtype() == 1) {
				convertView = LayoutInflater.from(context).inflate(
						R.layout.item_session_record_right, null);
			} else {
				convertView = LayoutInflater.from(context).inflate(
						R.layout.item_session_record_left, null);
			}
			holder.logoView = (ImageView) convertView.findViewById(R.id.logo);
			holder.timeView = (TextView) convertView.findViewById(R.id.time);
			holder.container = (RelativeLayout) convertView
					.findViewById(R.id.message_container);
			holder.pointsView = (TextView) convertView
					.findViewById(R.id.points);
			convertView.setTag(holder);
		} else {
			holder = (SessionRecordHolder) convertView.getTag();
		}

		// 默认隐藏日期
		holder.timeView.setVisibility(View.GONE);

		// 只有时间大于一天的才显示datetime
		if (position < 1) {
			// The first row shows its time whenever the datetime parses; a failure leaves the view
			// hidden.
			String datetime = item.getDatetime();
			if (!TextUtils.isEmpty(datetime)) {
				try {
					long dtl = Long.parseLong(datetime);
					String datetimeString = dateFormat.format(dtl);
					holder.timeView.setVisibility(View.VISIBLE);
					holder.timeView.setText(datetimeString);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		} else {
			String lastDatetime = sessionRecords.get(position - 1)
					.getDatetime();
			String currentDatetime = item.getDatetime();
			try {
				long lastTime = Long.parseLong(lastDatetime);
				long currentTime = Long.parseLong(currentDatetime);
				// The gap counts in either direction against 86,400,000 ms: rows 86,400,001 ms
				// apart show the current time, rows exactly one day apart do not. A missing or
				// non-numeric datetime in either row throws inside the try, and the time stays
				// hidden.
				if (Math.abs(currentTime - lastTime) > 1000 * 60 * 60 * 24) {
					String datetimeString = dateFormat.format(currentTime);
					holder.timeView.setVisibility(View.VISIBLE);
					holder.timeView.setText(datetimeString);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		holder.pointsView.setText(item.getPoint() + "");
		// rtype 0 rows show the avatar, all others the banner, each with the default placeholder.
		if (item.getRtype() == 0) {
			ImageLoader2.getInstance(context).displayWithPlaceholder(
					holder.logoView, avatarUrl, R.drawable.account_default_image);
		} else {

			ImageLoader2.getInstance(context).displayWithPlaceholder(
					holder.logoView, bannerUrl, R.drawable.account_default_image);
		}
		return convertView;
	}

}
