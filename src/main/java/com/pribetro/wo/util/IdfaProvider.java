package com.pribetro.wo.util;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

/**
 * An install id standing for the advertising id: made once, then kept in preferences.
 */
public class IdfaProvider {
	private final Context context;

	public IdfaProvider(Context context) {
		this.context = context;
	}

	public String getIdfa() {
		SharedPreferences settings = context.getSharedPreferences("pribetro_idfa", 0);
		String idfa = settings.getString("idfa", null);
		if (idfa == null) {
			idfa = UUID.randomUUID().toString();
			settings.edit().putString("idfa", idfa).commit();
		}
		return idfa;
	}
}
