// Stand-in for the ShareSDK helper library's m.framework.utils.Utils (written from its callers):
// dipToPx converts density-independent pixels to pixels for the screen's density.
package m.framework.utils;

import android.content.Context;

public class Utils {
	public static int dipToPx(Context context, int dip) {
		return (int) (dip * context.getResources().getDisplayMetrics().density + 0.5f);
	}
}
