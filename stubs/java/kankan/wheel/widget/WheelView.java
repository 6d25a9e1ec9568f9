// Stand-in for the kankan android-wheel WheelView (written from its callers): a small picker that
// shows its adapter's current item; dragging up or down moves to the next or previous item, and
// every change of the current item is told to the listeners added with a(listener).
// The code calls addChangingListener under its obfuscated name a(OnWheelChangedListener).
package kankan.wheel.widget;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

import kankan.wheel.widget.adapters.AbstractWheelTextAdapter;

public class WheelView extends FrameLayout {
	private AbstractWheelTextAdapter adapter;
	private int currentItem;
	private final List<OnWheelChangedListener> changingListeners = new ArrayList<OnWheelChangedListener>();
	private float lastY;
	private final DataSetObserver dataObserver = new DataSetObserver() {
		@Override
		public void onChanged() {
			showCurrentItem();
		}
	};

	public WheelView(Context context) {
		super(context);
	}

	public WheelView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setViewAdapter(AbstractWheelTextAdapter viewAdapter) {
		if (adapter != null) {
			adapter.unregisterDataSetObserver(dataObserver);
		}
		adapter = viewAdapter;
		adapter.registerDataSetObserver(dataObserver);
		showCurrentItem();
	}

	public int getCurrentItem() {
		return currentItem;
	}

	public void setCurrentItem(int index) {
		setCurrentItem(index, false);
	}

	/** animated is accepted; the item changes at once. The index is kept inside the adapter's items. */
	public void setCurrentItem(int index, boolean animated) {
		if (adapter == null || adapter.getItemsCount() == 0) {
			return;
		}
		index = Math.max(0, Math.min(index, adapter.getItemsCount() - 1));
		if (index != currentItem) {
			int old = currentItem;
			currentItem = index;
			showCurrentItem();
			for (OnWheelChangedListener listener : changingListeners) {
				listener.onChanged(this, old, currentItem);
			}
		}
	}

	/** addChangingListener. */
	public void a(OnWheelChangedListener listener) {
		changingListeners.add(listener);
	}

	/** Every 30dp of vertical drag moves one item: down goes to the previous item, up to the next. */
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		float step = 30 * getResources().getDisplayMetrics().density;
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			lastY = event.getY();
		} else if (event.getAction() == MotionEvent.ACTION_MOVE) {
			for (; event.getY() - lastY >= step; lastY += step) {
				setCurrentItem(currentItem - 1);
			}
			for (; lastY - event.getY() >= step; lastY -= step) {
				setCurrentItem(currentItem + 1);
			}
		}
		return true;
	}

	private void showCurrentItem() {
		removeAllViews();
		if (adapter != null && currentItem < adapter.getItemsCount()) {
			addView(adapter.getItem(currentItem, null, this),
					new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
		}
	}
}
