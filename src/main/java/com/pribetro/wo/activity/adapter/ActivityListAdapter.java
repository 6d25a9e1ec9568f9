/*
 * Feeds a ListView with activity entries, inflating item_activity_list rows and caching their
 * child views in an ActivityHolder stored as the row tag. getView takes each entry from getItem
 * and sizes the image from the screen width. It then shows either a network image with title and
 * subtitle, or a local badge drawable when the entry carries a drawable id. The constructor's mode
 * switches the text between a participant count and an activity time range, and images load
 * through the Volley ImageLoader from RequestQueueHolder.
 */
package com.pribetro.wo.activity.adapter;

import android.app.Activity;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.BackgroundColorSpan;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.NetworkImageView;
import com.pribetro.wo.R;
import com.pribetro.wo.activity.WelcomeActivity;
import com.pribetro.wo.response.GetActivityListResponse.GetActivityListResponseDataItem;
import com.pribetro.wo.util.RequestQueueHolder;

import java.util.List;

public class ActivityListAdapter extends BaseAdapter {

	private List<GetActivityListResponseDataItem> activities;
	private Activity activity;
	private ImageLoader imageLoader;
	/**
	 * 0 shows the title and a highlighted count; any other value shows start and end times with an
	 * empty subtitle.
	 */
	private int mode;

	public ActivityListAdapter(Activity activity,
			List<GetActivityListResponseDataItem> activities,int mode) {
		this.activity = activity;
		this.activities = activities;	
		// init runs before getImageLoader is read, so the loader is taken from the initialised
		// holder.
		RequestQueueHolder.init(activity);
		this.imageLoader = RequestQueueHolder.getImageLoader();
		this.mode=mode;
	}

	/**
	 * Colours the text red from index 4 up to, but not including, its last character. For
	 * "已签到:12人" (length 7) the span is 4..6, which covers "12". The text needs at least 6
	 * characters, or setSpan throws on the range. The zero background span and highlight colour
	 * are transparent.
	 */
	private SpannableString highlightKeyword(final TextView tv) {
		SpannableString ss = new SpannableString(tv.getText().toString());
		int end = ss.length()-1;
		ss.setSpan(new ForegroundColorSpan(Color.RED), 4, end,
				Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		ss.setSpan(new BackgroundColorSpan(0), 4, end,
				Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		tv.setHighlightColor(0);
		return ss;
	}

	@Override
	public int getCount() {
		// A null list counts as empty.
		return (activities == null) ? 0 : activities.size();
	}

	@Override
	public Object getItem(int position) {
		// Positions past the end give null, which getView treats as nothing to bind.
		return (activities != null && position < activities.size()) ? activities
				.get(position) : null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ActivityHolder holder = null;
		// Only a new row is inflated and searched; a recycled row reuses the holder in its tag.
		if (convertView == null) {
			convertView = LayoutInflater.from(activity).inflate(R.layout.item_activity_list, null);
			holder = new ActivityHolder();
			holder.badgeView = (ImageView) convertView
					.findViewById(R.id.activity_list_badge);
			holder.overlayView = convertView
					.findViewById(R.id.bitmap_list_mask);
			holder.imageView = (NetworkImageView) convertView
					.findViewById(R.id.activity_list_image);
			holder.titleView = (TextView) convertView
					.findViewById(R.id.activity_list_title);
			holder.subtitleView = (TextView) convertView
					.findViewById(R.id.activity_list_summary);
			convertView.setTag(holder);
		} else {
			holder = (ActivityHolder) convertView.getTag();
		}

		GetActivityListResponseDataItem item = (GetActivityListResponseDataItem) getItem(position);
		if (item != null) {
			RelativeLayout.LayoutParams para=(RelativeLayout.LayoutParams) holder.imageView.getLayoutParams();
			// Integer division comes before the multiply: a width of 1080 gives 135 * 3 = 405, and
			// 1000 gives 125 * 3 = 375. This value is used as the image height.
			int w=WelcomeActivity.getScreenWidth(activity)/8*3;
			para.height=w;
			// A drawable id of 0 marks a network entry; any other id shows that drawable as a
			// badge, hides the overlay and leaves image and text as they were.
			if (item.getDrawableId() == 0) {
				holder.badgeView.setVisibility(View.GONE);
				holder.overlayView.setVisibility(View.VISIBLE);
				// Values starting with "http", https included, are used as is; anything else is
				// treated as a path on the server host.
				if (item.getImgurl().startsWith("http")) {
					holder.imageView
							.setImageUrl(item.getImgurl(), imageLoader);
				} else {
					holder.imageView.setImageUrl("http://server.example/"
							+ item.getImgurl(), imageLoader);
				}
				
				if(mode == 0){
					//默认活动列表
					if (item.getUrl().startsWith("app")) {
						if(item.getUrl().startsWith("app://openregistration")){
							holder.subtitleView.setText("已签到:" + item.getSaled() + "人");
						}else{
							holder.subtitleView.setText("已参与:" + item.getSaled() + "人");
						}					
					}else {
						holder.subtitleView.setText(String.format(activity
								.getResources().getString(
										R.string.activities_joined),
										item.getSaled()));
					}
					// Re-reads the subtitle just set, so the highlight applies to whichever string
					// was chosen above.
					holder.subtitleView.setText(highlightKeyword(holder.subtitleView));
					holder.titleView.setText(item.getTitle());
				}else{
					holder.subtitleView.setText("");
					// The title shows the start and end times joined by "至" (to).
					holder.titleView.setText("活动时间："+item.getStarttime()+"至"+item.getEndtime());
				}				
			} else {
				holder.badgeView.setVisibility(View.VISIBLE);
				holder.overlayView.setVisibility(View.GONE);
				holder.badgeView.setBackgroundDrawable(activity.getResources().getDrawable(item.getDrawableId()));
			}
		}
		return convertView;
	}

}
