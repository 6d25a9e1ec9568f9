/*
 * Turns a Gallery into an image banner that keeps cycling. init stores URLs, resources and the
 * indicator strip, builds the ImageViews, installs an adapter that repeats them by modulo, selects
 * a middle position and starts a Timer. Timer ticks post positions to handler, which moves the
 * selection on the view's thread. onItemSelected then moves the highlighted dot. Touches pause the
 * timer until up or cancel, and flings become one-step key presses.
 */
package com.pribetro.wo.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Gallery;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pribetro.image.cache.ImageLoader2;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class MyPagerGalleryView extends Gallery implements View.OnTouchListener,
		AdapterView.OnItemClickListener, AdapterView.OnItemSelectedListener {
	private Context context;
	private String[] imageUrls;
	private String[] titles;
	private LinearLayout indicatorLayout;
	private TextView titleView;
	private int autoScrollInterval;
	private int indicatorRes;
	private int selectedIndicatorRes;
	private int defaultImageRes;
	private BannerClickCallback itemClickListener;
	private Timer autoScrollTimer;
	private int currentPosition = 0;
	private int lastPosition = 0;

	public MyPagerGalleryView(Context context) {
		super(context);
	}

	public MyPagerGalleryView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public MyPagerGalleryView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	/**
	 * Counts as a right swipe only when the pointer ends more than 50 px right of where it began.
	 */
	private boolean isSwipeRight(MotionEvent e1, MotionEvent e2) {
		return e2.getX() > e1.getX() + 50;
	}

	/**
	 * Bound to the looper of the thread that builds the view, so timer requests change the
	 * selection there. msg.what is the target position, and -1 means stay.
	 */
	@SuppressLint("HandlerLeak")
	Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			int index = msg.what;
			Log.i("info", index + "");
			if (index != -1) {
				setSelection(index);
			}
		};
	};

	List<ImageView> imageViews;

	private void initImageViews() {
		imageViews = new ArrayList<ImageView>();
		// With no URLs, one placeholder view is still built, so imageViews is never empty and the
		// modulo below never divides by zero.
		int size = 1;
		if (imageUrls != null && imageUrls.length != 0) {
			size = imageUrls.length;
		}
		for (int i = 0; i < size; i++) {
			ImageView imageView = new ImageView(context);
			imageView.setScaleType(ImageView.ScaleType.FIT_XY);
			imageView.setLayoutParams(new Gallery.LayoutParams(
					Gallery.LayoutParams.FILL_PARENT,
					Gallery.LayoutParams.FILL_PARENT));
			if (imageUrls != null && imageUrls.length != 0) {
				ImageLoader2.getInstance(context).displayWithPlaceholder(
						imageView, imageUrls[i], defaultImageRes);
			} else {
				ImageLoader2.getInstance(context).displayResource(imageView,
						defaultImageRes);
			}
			imageViews.add(imageView);
		}
	}

	private void updateIndicator() {
		if(indicatorLayout != null && imageViews.size()<2){
			indicatorLayout.removeAllViews();
			indicatorLayout.getLayoutParams().height = 0;
		}else if (indicatorLayout != null) {
			indicatorLayout.removeAllViews();
			// Dot size and margin come from the strip's layout-param height: a 20 px strip gives
			// 14 px dots with 4 px on each side.
			int iconSize = (int) (indicatorLayout.getLayoutParams().height * 0.7);
			int iconPadding = (int) (indicatorLayout.getLayoutParams().height * 0.2);
			LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
					iconSize, iconSize);
			lp.setMargins(iconPadding, 0, iconPadding, 0);
			for (int i = 0; i < imageViews.size(); i++) {
				View indicator = new View(context);
				indicator.setLayoutParams(lp);
				indicator.setBackgroundResource(indicatorRes);
				indicatorLayout.addView(indicator);
			}
			indicatorLayout.getChildAt(0).setBackgroundResource(
					selectedIndicatorRes);
		}
	}

	public void stopAutoScroll() {
		if (autoScrollTimer != null) {
			// A cancelled Timer cannot be rescheduled, so the field is cleared and startAutoScroll
			// builds a new one.
			autoScrollTimer.cancel();
			autoScrollTimer = null;
		}
	}

	public void init(Context context, String[] imageUrls, int defaultImageRes,
			int autoScrollInterval, LinearLayout indicatorLayout,
			int selectedIndicatorRes, int indicatorRes, TextView titleView,
			String[] titles) {
		this.context = context;
		this.imageUrls = imageUrls;
		this.defaultImageRes = defaultImageRes;
		this.autoScrollInterval = autoScrollInterval;
		this.indicatorLayout = indicatorLayout;
		this.selectedIndicatorRes = selectedIndicatorRes;
		this.indicatorRes = indicatorRes;
		this.titleView = titleView;
		this.titles = titles;
		this.initImageViews();
		this.setAdapter(new BaseAdapter() {
			@Override
			public int getCount() {
				// With two or more images the count is Integer.MAX_VALUE, so the gallery can keep
				// scrolling either way. Positions map back to images by position % size.
				return imageViews.size() < 2 ? imageViews.size()
						: Integer.MAX_VALUE;
			}

			@Override
			public Object getItem(int arg0) {
				return imageViews.get(arg0 % imageViews.size());
			}

			@Override
			public long getItemId(int arg0) {
				return arg0 % imageViews.size();
			}

			@Override
			public View getView(int arg0, View arg1, ViewGroup arg2) {
				// Returns the stored ImageView itself and ignores the recycled view, so positions
				// i and i + size share one instance.
				return (View) getItem(arg0);
			}
		});
		this.setOnItemClickListener(this);
		this.setOnTouchListener(this);
		this.setOnItemSelectedListener(this);
		this.setSoundEffectsEnabled(false);
		this.setAnimationDuration(700);
		this.setUnselectedAlpha(1);
		this.setSpacing(0);
		this.updateIndicator();
		// Chooses a middle position that maps to image 0. With 3 images, MAX_VALUE / 2 =
		// 1073741823, and / 3 * 3 gives 1073741823 again, which is 0 mod 3. With one image,
		// getCount is 1 and the result is 0.
		this.setSelection(getCount() / 2 / imageViews.size()
				* imageViews.size());
		this.setFocusableInTouchMode(true);
		this.startAutoScroll();
	}

	public void startAutoScroll() {
		// The null check prevents a second timer when this is called while one runs. A single
		// image or a non-positive interval means no auto scroll.
		if (autoScrollTimer == null && imageViews.size() > 1
				&& autoScrollInterval > 0) {
			autoScrollTimer = new Timer();
			autoScrollTimer.schedule(new TimerTask() {
				@Override
				public void run() {
					// Runs on the timer thread; past the last position it sends -1.
					int nextIndex = getSelectedItemPosition() + 1;
					int maxIndex = getCount() - 1;
					handler.sendEmptyMessage(nextIndex > maxIndex ? -1
							: nextIndex);
				}
			}, autoScrollInterval, autoScrollInterval);
		}
	}

	public boolean isImageListEmpty() {
		return imageUrls == null || imageUrls.length == 0;
	}

	@Override
	public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
			float velocityY) {
		// Each fling moves one item. A right swipe acts as a left key press, and any other fling
		// acts as a right key press.
		int keycode = KeyEvent.KEYCODE_DPAD_LEFT;
		if (!isSwipeRight(e1, e2)) {
			keycode = KeyEvent.KEYCODE_DPAD_RIGHT;
		}
		onKeyDown(keycode, null);
		return true;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		if (itemClickListener != null) {
			// Passes the image index from the last selection, not the adapter position.
			itemClickListener.onBannerClick(currentPosition);
		}
	}

	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int position,
			long id) {
		// Both indices are image indices, so the dots follow the wrap; lastPosition marks the dot
		// to clear next time.
		currentPosition = position % imageViews.size();
		if(indicatorLayout != null && imageViews.size()>1){
			indicatorLayout.getChildAt(lastPosition).setBackgroundResource(
					indicatorRes);
			indicatorLayout.getChildAt(currentPosition).setBackgroundResource(
					selectedIndicatorRes);
			lastPosition = currentPosition;
		}
	}

	@Override
	public void onNothingSelected(AdapterView<?> parent) {

	}

	@Override
	public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX,
			float distanceY) {
		return super.onScroll(e1, e2, distanceX, distanceY);
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		// Lifting restarts the timer, whose first tick comes a full interval later. Returning
		// false lets the gallery still handle the event.
		if (MotionEvent.ACTION_UP == event.getAction()
				|| MotionEvent.ACTION_CANCEL == event.getAction()) {
			startAutoScroll();
		} else {
			stopAutoScroll();
		}
		return false;
	}

	public void setMyOnItemClickListener(BannerClickCallback callback) {
		this.itemClickListener = callback;
	}

}
