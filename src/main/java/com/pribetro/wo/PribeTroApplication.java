package com.pribetro.wo;

import android.app.Application;

public class PribeTroApplication extends Application {
	public static PribeTroApplication instance;

	/** Set once a pay-password prompt has been shown; saving or clearing login data resets it. */
	public static boolean payPasswordPromptShown;

	public static PribeTroApplication getInstance() {
		return instance;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		instance = this;
	}
}
