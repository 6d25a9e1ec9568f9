package com.pribetro.wo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.GridView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.android.volley.RequestQueue;
import com.pribetro.server.WoServer;
import com.pribetro.wo.activity.HomeFragmentActivity;
import com.pribetro.wo.activity.adapter.DynamicMenuAdapter;
import com.pribetro.wo.activity.login.RegisterActivity;
import com.pribetro.wo.manager.UserPreferenceStore;
import com.pribetro.wo.util.RequestQueueHolder;

import java.io.IOException;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The tests' harness: one replacement server (stubs/server) for the test JVM, the app pointed at it
 * through the baseUrl setting and at its images through the JVM's http proxy, and waiting on the
 * main looper until an answer has arrived.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestCase {

	protected static WoServer server;

	private static int phones;

	@BeforeClass
	public static void startServer() throws IOException {
		if (server == null) {
			server = WoServer.start(0);
			System.setProperty("pribetro.baseUrl", "http://127.0.0.1:" + server.port() + "/v7");
			System.setProperty("http.proxyHost", "127.0.0.1");
			System.setProperty("http.proxyPort", String.valueOf(server.port()));
		}
	}

	/** Runs the main looper until condition holds, failing after thirty seconds. */
	protected static void waitFor(BooleanSupplier condition) {
		long end = System.currentTimeMillis() + 30000;
		while (true) {
			shadowOf(Looper.getMainLooper()).idle();
			if (condition.getAsBoolean()) {
				return;
			}
			if (System.currentTimeMillis() > end) {
				fail("timed out waiting");
			}
			try {
				Thread.sleep(20);
			} catch (InterruptedException e) {
				throw new AssertionError(e);
			}
		}
	}

	/** A China Unicom number that no other test of this JVM uses. */
	protected static String newPhone() {
		return String.format("186%04d%04d", System.nanoTime() % 10000, ++phones);
	}

	/** Registers phone with password through the app's register screen and leaves it logged in. */
	protected static RegisterActivity register(String phone, String password) {
		RegisterActivity activity = Robolectric.buildActivity(RegisterActivity.class).setup().get();
		((EditText) activity.findViewById(R.id.et_phone)).setText(phone);
		activity.onGetVerifyCode(null);
		waitFor(() -> server.lastCode(phone) != null);
		((EditText) activity.findViewById(R.id.et_check_code)).setText(server.lastCode(phone));
		((EditText) activity.findViewById(R.id.et_password)).setText(password);
		((EditText) activity.findViewById(R.id.et_confirm_password)).setText(password);
		((CheckBox) activity.findViewById(R.id.cb_protocol)).setChecked(true);
		String before = UserPreferenceStore.getAuthToken(activity);
		activity.onNextClick(null);
		waitFor(() -> UserPreferenceStore.isLoggedIn(activity)
				&& !UserPreferenceStore.getAuthToken(activity).equals(before));
		return activity;
	}

	/** A new account, logged in. */
	protected static String registerNew() {
		String phone = newPhone();
		register(phone, "secret123");
		return phone;
	}

	protected static Application app() {
		return RuntimeEnvironment.getApplication();
	}

	protected static String text(View root, int id) {
		return ((TextView) root.findViewById(id)).getText().toString();
	}

	protected static String text(Activity a, int id) {
		return text(a.getWindow().getDecorView(), id);
	}

	/** The next activity the app started, opened as the app would. */
	protected static <T extends Activity> T follow(Class<T> type) {
		Intent next = shadowOf(app()).getNextStartedActivity();
		assertNotNull("nothing started", next);
		assertEquals(type.getName(), next.getComponent().getClassName());
		return Robolectric.buildActivity(type, next).setup().get();
	}

	/** Builds the activity that from started, which must be of type. */
	protected static <T extends Activity> T follow(Activity from, Class<T> type) {
		Intent next = shadowOf(from).getNextStartedActivity();
		assertNotNull(next);
		assertEquals(type.getName(), next.getComponent().getClassName());
		return Robolectric.buildActivity(type, next).setup().get();
	}

	/** Taps the main screen's menu item whose link starts with url. */
	protected static void menu(HomeFragmentActivity home, String url) {
		GridView grid = home.findViewById(R.id.menu_items);
		waitFor(() -> grid.getAdapter() != null && grid.getAdapter().getCount() > 0);
		DynamicMenuAdapter menu = (DynamicMenuAdapter) grid.getAdapter();
		for (int i = 0; i < menu.getCount(); i++) {
			if (menu.getMenuItem(i).getMurl().startsWith(url)) {
				grid.performItemClick(null, i, i);
				return;
			}
		}
		fail("no menu item " + url);
	}

	/**
	 * Lets the requests a test leaves in flight deliver their answers before Robolectric drops the
	 * main looper's messages. The app's volley queue is a static that outlives the test, and volley
	 * finishes a request only in its delivery on the main looper: a dropped delivery leaves its url
	 * "in flight" for good, and every later request to that url (the banner's, say) waits forever.
	 */
	@After
	public void finishRequests() {
		RequestQueue queue = RequestQueueHolder.getRequestQueue(RuntimeEnvironment.getApplication());
		waitFor(() -> {
			int[] inFlight = { 0 };
			queue.cancelAll(request -> {
				inFlight[0]++;
				return false; // counts them, cancels none
			});
			return inFlight[0] == 0;
		});
	}
}
