package com.pribetro.wo.util;

import android.content.Context;

public class ResourceUtil {

	/** The id of the drawable with that name, 0 when there is none. */
	public static int getDrawableId(Context context, String name) {
		return context.getResources().getIdentifier(name, "drawable", context.getPackageName());
	}
}
