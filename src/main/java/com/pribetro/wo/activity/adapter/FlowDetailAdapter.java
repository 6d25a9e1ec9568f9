/*
 * Shows flow items as rows with a title, a progress bar fed from the parsed t, u and flag, the
 * total from t, and the amount from e, written with K, M or G suffixes. Each numeric string is
 * parsed with a fallback of 0. The flag parsed from getF picks the layout, plus the state label's
 * look, width and click handler and the title's maximum width. Items arrive through setFlowItems.
 * showExplanation opens a bottom popup showing the text given to setExplanation.
 */
package com.pribetro.wo.activity.adapter;

import android.app.Activity;
import android.graphics.Rect;
import android.text.Html;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.pribetro.wo.R;
import com.pribetro.wo.activity.WelcomeActivity;
import com.pribetro.wo.response.GetDetailFlowResponse.GetDetailFlowItem;
import com.pribetro.wo.util.DensityUtil;
import com.pribetro.wo.widget.BottomPopupWindow;
import com.pribetro.wo.widget.CustomProgressBar;

import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.util.List;

public class FlowDetailAdapter extends BaseAdapter {

	private List<GetDetailFlowItem> flowItems;
	Activity activity;
	BottomPopupWindow popup;
	private String explanation;
	/**
	 * Up to two decimals, trailing zeros dropped, default half-even rounding; used by formatFlow.
	 */
	private static final DecimalFormat decimalFormat = new DecimalFormat("0.##");
	/**
	 * Static and shared by every adapter. The constructor sets RoundingMode.DOWN on it, so until
	 * an adapter has been built, formatFlowShort rounds half-even.
	 */
	private static final DecimalFormat roundingFormat = new DecimalFormat("0.##");
	public FlowDetailAdapter(Activity activity) {
		this.activity = activity;
		roundingFormat.setRoundingMode(RoundingMode.DOWN);
	}

	/**
	 * Takes an amount in K: 2097152 gives "2G", 1536 gives "1.5M", 1024 (not above 1024) gives
	 * "1024K" and 500 gives "500K".
	 */
	public static String formatFlow(float flow) {
		return flow >= 1024 * 1024 ? decimalFormat.format(flow
				/ (1024 * 1024))
				+ "G"
				: flow < 1024 * 1024 && flow > 1024 ? decimalFormat
						.format(flow / 1024) + "M" : decimalFormat
						.format(flow) + "K";
	}

	/**
	 * Only K or M: 1535 gives 1535/1024 = 1.499…, which truncates to "1.49M". 1024 stays "1024K",
	 * and values of 1024*1024 or more are still shown in M.
	 */
	public static String formatFlowShort(float flow) {
		return flow>1024?roundingFormat.format(flow
						/1024)+"M":roundingFormat.format(flow)+"K";
	}

	/**
	 * Each call inflates a new content view and popup, shown at full height at the bottom over
	 * root_view. Call setExplanation first, or the body is empty. A click on the content view goes
	 * to a DismissClickListener holding this adapter, through which the package-level popup field
	 * is reachable.
	 */
	public void showExplanation() {
		View contentView = LayoutInflater.from(activity).inflate(
				R.layout.item_selected_city, null);
		popup = new BottomPopupWindow(activity,contentView);
		popup.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
		popup.showAtLocation((View) activity.findViewById(R.id.root_view), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL,
				0, 0);
		TextView titleLabel = (TextView) contentView
				.findViewById(R.id.transfer_description);
		titleLabel.setText("结转流量说明");
		TextView explanationContentView = (TextView) contentView
				.findViewById(R.id.explanation_content_view);
		explanationContentView.setText(explanation);
		explanationContentView.setMovementMethod(new ScrollingMovementMethod());
		contentView.setOnClickListener(new DismissClickListener(this));
	}

	public void setExplanation(String explanation) {
		this.explanation = explanation;
	}

	/**
	 * Replaces the list and redraws the rows; null empties the list.
	 */
	public void setFlowItems(List<GetDetailFlowItem> flowItems) {
		this.flowItems = flowItems;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return flowItems == null ? 0 : flowItems.size();
	}

	@Override
	public Object getItem(int position) {
		// A null list or out-of-range position gives null.
		return flowItems == null || position >= flowItems.size() ? null
				: flowItems.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		GetDetailFlowItem item = (GetDetailFlowItem) getItem(position);
		// Stays 0 when getF is not an integer or the item is null, since the NullPointerException
		// from item.getF() is caught as well; the binding below is then skipped.
		int flag = 0;
		try {
			flag = Integer.valueOf(item.getF());
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Rows are never recycled; every call inflates a fresh view, with flag 3 picking the
		// package layout. Each branch below therefore only changes what differs from the layout
		// defaults.
		if (flag == 3) {
			convertView = LayoutInflater.from(activity).inflate(
					R.layout.item_wopai_flow_detail_package, null);
		} else {
			convertView = LayoutInflater.from(activity).inflate(
					R.layout.item_wopai_flow_detail, null);
		}
		if (item != null) {
			PackageViewHolder holder = new PackageViewHolder();
			holder.dateText = (TextView) convertView
					.findViewById(R.id.transfer_description);
			holder.nameText = (TextView) convertView
					.findViewById(R.id.good_name_show);
			holder.stateText = (TextView) convertView
					.findViewById(2131427485);
			holder.priceText = (TextView) convertView
					.findViewById(2131427457);
			holder.countText = (TextView) convertView
					.findViewById(R.id.flow_count_show);
			holder.progressBar = (CustomProgressBar) convertView
					.findViewById(R.id.flow_detail_progress);
			holder.dateText.setText(item.getTitle());

			// Each amount falls back to 0 when its string is null or not a number.
			float e = 0;
			try {
				e = Float.valueOf(item.getE());
			} catch (Exception err) {
				err.printStackTrace();
			}

			float u = 0;
			try {
				u = Float.valueOf(item.getU());
			} catch (Exception err) {
				err.printStackTrace();
			}

			float t = 0;
			try {
				t = Float.valueOf(item.getT());
			} catch (Exception err) {
				err.printStackTrace();
			}
			holder.progressBar.setValue(t, u, flag);
			if (flag == 0) {
				holder.stateText.setVisibility(View.GONE);
				holder.nameText.setVisibility(View.GONE);
				holder.stateText.setOnClickListener(null);
			} else if (flag == 1) {
				holder.stateText.setVisibility(View.VISIBLE);
				holder.stateText.setBackgroundResource(R.drawable.bg_flow_detail_state_right);
				holder.nameText.setVisibility(View.VISIBLE);
				holder.stateText.setWidth(DensityUtil.dp2px(activity, 50));
				holder.stateText.setMaxWidth(DensityUtil.dp2px(activity, 50));
				holder.stateText.setMinWidth(DensityUtil.dp2px(activity, 50));
				int maxWidth = WelcomeActivity.getScreenWidth(activity)-DensityUtil.dp2px(activity, 156);
				holder.dateText.setMaxWidth(maxWidth);
				holder.stateText.setOnClickListener(null);
				holder.nameText.setOnClickListener(new WopaiInfoClickListener(this));
			} else if (flag == 2) {
				holder.stateText.setVisibility(View.VISIBLE);
				holder.stateText.setBackgroundResource(R.drawable.bg_flow_detail_state_center);
				holder.nameText.setVisibility(View.GONE);
				holder.stateText.setWidth(DensityUtil.dp2px(activity, 50));
				int maxWidth = WelcomeActivity.getScreenWidth(activity)-DensityUtil.dp2px(activity, 50+36);
				holder.dateText.setMaxWidth(maxWidth);
				holder.stateText.setOnClickListener(new ActionClickListener(this));
			} else if (flag == 3) {
				holder.stateText.setVisibility(View.VISIBLE);
				String expiration = item.getExpiration();
				int w;
				if(TextUtils.isEmpty(expiration)){
					holder.stateText.setText("半年包");
					w = DensityUtil.dp2px(activity, 50);
				}else{
					holder.stateText.setText(expiration);
					Rect bounds = new Rect(); 
					TextPaint paint = holder.stateText.getPaint();
					paint.getTextBounds(expiration, 0, expiration.length(), bounds); 
					w = bounds.width();
				}
				holder.stateText.setOnClickListener(null);
				holder.stateText.setWidth(DensityUtil.dp2px(activity, 20) + w);
				int width=WelcomeActivity.getScreenWidth(activity);
				int maxWidth = width-w-DensityUtil.dp2px(activity, 30+6);
				holder.dateText.setMaxWidth(maxWidth);
			} else {
				holder.stateText.setVisibility(View.VISIBLE);
				holder.stateText.setBackgroundResource(R.drawable.bg_flow_detail_state_right);
				holder.nameText.setVisibility(View.GONE);
				holder.stateText.setWidth(DensityUtil.dp2px(activity, 50));
				int maxWidth = WelcomeActivity.getScreenWidth(activity)-DensityUtil.dp2px(activity, 50+36);
				holder.dateText.setMaxWidth(maxWidth);
				holder.stateText.setOnClickListener(null);
			}
			// Price shows t with a K, M or G suffix; count shows e in K or M, coloured through an
			// HTML font tag.
			holder.priceText.setText(formatFlow(t)); 
			Spanned span = Html.fromHtml("<font color=\"#24D2B6\">"+formatFlowShort(e)+"</font>");
			
			holder.countText.setText(span);
		}
		return convertView;
	}

}
