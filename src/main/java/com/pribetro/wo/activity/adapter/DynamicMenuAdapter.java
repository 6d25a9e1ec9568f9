/*
 * Binds dynamic home-menu entries into fixed-height grid cells, keeping each cell's view holder in
 * its view tag so recycled cells reuse it. Each cell gets a title, a new badge and an icon. The
 * icon comes from a remote path if there is one, otherwise from a named local drawable, otherwise
 * from the default menu drawable. The context comes from the fragment's home activity, and the
 * cell height in pixels is computed once, at construction.
 */
package com.pribetro.wo.activity.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.TextView;

import com.pribetro.wo.R;
import com.pribetro.image.cache.ImageLoader2;
import com.pribetro.wo.home.HomeBaseFragment;
import com.pribetro.wo.response.GetDynamicMenuListResponse.GetDynamicMenuListItem;
import com.pribetro.wo.util.DensityUtil;
import com.pribetro.wo.util.ResourceUtil;

import java.util.ArrayList;

public class DynamicMenuAdapter extends BaseListAdapter<GetDynamicMenuListItem> {

	/**
	 * Fragment whose home activity supplies the context for image loading and for looking up
	 * drawables by name.
	 */
	private HomeBaseFragment activity;
	/**
	 * Pixel height for 100 dp, computed once from the context and applied to every cell on each
	 * bind.
	 */
	private int itemHeight;

	public DynamicMenuAdapter(HomeBaseFragment activity, ArrayList<GetDynamicMenuListItem> items) {
		super(activity.getHomeActivity(), items, false);
		this.activity = activity;
		itemHeight = DensityUtil.dp2px(context, 100);
	}

	/**
	 * Returns null instead of throwing for a null list or a position outside 0..size-1; for
	 * example, position 5 of a 5-item list gives null.
	 */
	public GetDynamicMenuListItem getMenuItem(int position) {
		if (items != null && items.size() > position && position >= 0) {
			return items.get(position);
		}
		return null;
	}

	@Override
	public Object getItem(int position) {
		return getMenuItem(position);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		DynamicMenuViewHolder holder;
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.home_menu_grid_item, null);
			holder = new DynamicMenuViewHolder();
			holder.iconView = (ImageView) convertView.findViewById(R.id.grid_item_icon);
			holder.newBadge = (TextView) convertView.findViewById(R.id.grid_item_new);
			holder.titleText = (TextView) convertView.findViewById(R.id.grid_item_text);
			convertView.setTag(holder);
		} else {
			holder = (DynamicMenuViewHolder) convertView.getTag();
		}

		GetDynamicMenuListItem item = items.get(position);
		holder.titleText.setText(item.getMtitle());
		String micon = item.getMicon();
		if (!TextUtils.isEmpty(micon)) {
			// A non-empty remote path wins over the local drawable name; the path is appended to
			// the portal host, and the menu drawable is passed as the placeholder.
			ImageLoader2.getInstance(activity.getHomeActivity()).displayWithPlaceholder(holder.iconView, "http://portal.example" + micon,
					R.drawable.menu_wopai);
		} else {
			if (!TextUtils.isEmpty(item.getDrawable())) {
				// The drawable name is resolved to a resource id at bind time.
				int icon = ResourceUtil.getDrawableId(activity.getHomeActivity(), item.getDrawable());
				holder.iconView.setImageResource(icon);
			} else {
				ImageLoader2.getInstance(activity.getHomeActivity()).displayResource(holder.iconView, R.drawable.menu_wopai);
			}
		}

		// Any nonzero flag shows the badge; only 0 hides it.
		if (item.getNewflag() == 0) {
			holder.newBadge.setVisibility(View.GONE);
		} else {
			holder.newBadge.setVisibility(View.VISIBLE);
		}

		// Layout parameters are set on every bind, so recycled cells also get the fixed height.
		AbsListView.LayoutParams layoutParams = new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, itemHeight);
		convertView.setLayoutParams(layoutParams);
		return convertView;
	}

}
