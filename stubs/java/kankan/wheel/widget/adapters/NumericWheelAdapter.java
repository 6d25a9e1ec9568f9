// Stand-in for the kankan android-wheel NumericWheelAdapter (written from its callers): a wheel
// adapter over the whole numbers minValue..maxValue, shown in a plain TextView. It is the superclass
// that the app's own NumericWheelAdapter (activity.adapter) builds on with super(context, min, max).
package kankan.wheel.widget.adapters;

import android.content.Context;

public class NumericWheelAdapter extends AbstractWheelTextAdapter {
	private final int minValue;
	private final int maxValue;

	public NumericWheelAdapter(Context context, int minValue, int maxValue) {
		super(context, 0, 0);
		this.minValue = minValue;
		this.maxValue = maxValue;
	}

	@Override
	public int getItemsCount() {
		return maxValue - minValue + 1;
	}

	@Override
	protected CharSequence getItemText(int index) {
		return Integer.toString(minValue + index);
	}
}
