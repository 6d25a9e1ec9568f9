// Stand-in for the kankan android-wheel ArrayWheelAdapter (written from its callers): a wheel
// adapter over an array, each item shown as its toString() in a plain TextView.
// The code reads an item's text under the obfuscated name a(int).
package kankan.wheel.widget.adapters;

import android.content.Context;

public class ArrayWheelAdapter<T> extends AbstractWheelTextAdapter {
	private final T[] items;

	public ArrayWheelAdapter(Context context, T[] items) {
		super(context, 0, 0);
		this.items = items;
	}

	@Override
	public int getItemsCount() {
		return items.length;
	}

	/** getItemText, public. */
	public CharSequence a(int index) {
		return items[index].toString();
	}

	@Override
	protected CharSequence getItemText(int index) {
		return a(index);
	}
}
