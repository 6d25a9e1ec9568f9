// Stand-in for the kankan android-wheel AbstractWheelTextAdapter (written from its callers): makes
// the view of one wheel item, either a plain TextView or an inflated layout whose text view is set
// with c(id), holding getItemText(index).
// Obfuscated names the code calls: c(int) = set the item's text view id, b(int) = set the text size
// (sp), c() = tell the wheels showing this adapter that the data changed.
package kankan.wheel.widget.adapters;

import android.content.Context;
import android.database.DataSetObservable;
import android.database.DataSetObserver;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

public abstract class AbstractWheelTextAdapter {
	protected final Context context;
	/** Layout of an item; 0 makes a plain TextView. */
	private final int itemResource;
	/** Id of the TextView inside the item layout; 0 when the item itself is the TextView. */
	private int itemTextResource;
	private int textSize = 24;
	private final DataSetObservable observers = new DataSetObservable();

	protected AbstractWheelTextAdapter(Context context, int itemResource, int itemTextResource) {
		this.context = context;
		this.itemResource = itemResource;
		this.itemTextResource = itemTextResource;
	}

	public abstract int getItemsCount();

	protected abstract CharSequence getItemText(int index);

	public View getItem(int index, View cachedView, ViewGroup parent) {
		View view = cachedView != null ? cachedView
				: itemResource == 0 ? new TextView(context) : LayoutInflater.from(context).inflate(itemResource, parent, false);
		TextView text = (TextView) (itemTextResource == 0 ? view : view.findViewById(itemTextResource));
		text.setText(getItemText(index));
		if (itemResource == 0) {
			configureTextView(text);
		}
		return view;
	}

	/** Styles the plain TextView items. */
	protected void configureTextView(TextView view) {
		view.setTextColor(0xFF333333);
		view.setGravity(Gravity.CENTER);
		view.setTextSize(textSize);
		view.setLines(1);
	}

	/** setItemTextResource. */
	public void c(int itemTextResource) {
		this.itemTextResource = itemTextResource;
	}

	/** setTextSize, in sp. */
	public void b(int textSize) {
		this.textSize = textSize;
	}

	/** notifyDataChangedEvent. */
	protected void c() {
		observers.notifyChanged();
	}

	public void registerDataSetObserver(DataSetObserver observer) {
		observers.registerObserver(observer);
	}

	public void unregisterDataSetObserver(DataSetObserver observer) {
		observers.unregisterObserver(observer);
	}
}
