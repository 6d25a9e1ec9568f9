// The start command (mvn test -Dtest=StartApp): starts the replacement server, then the app in its
// host, Robolectric, from its manifest's launcher activity; it follows each screen that the app
// starts (the splash hands over to the guide on a first run, the guide's last page to the main
// screen) and prints the texts that each screen shows.
package com.pribetro.server;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.pribetro.wo.R;
import com.pribetro.wo.activity.login.GuideActivity;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class StartApp {

	@Test
	public void start() throws Exception {
		WoServer server = WoServer.start(0);
		System.setProperty("pribetro.baseUrl", "http://127.0.0.1:" + server.port() + "/v7");
		System.setProperty("http.proxyHost", "127.0.0.1");
		System.setProperty("http.proxyPort", String.valueOf(server.port()));
		System.out.println("replacement server on port " + server.port());

		Application app = RuntimeEnvironment.getApplication();
		Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		while (intent != null) {
			Activity activity = Robolectric.buildActivity(
					Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent)
					.setup().get();
			run(3000);
			System.out.println("== " + activity.getClass().getSimpleName());
			print(activity.getWindow().getDecorView());
			if (activity instanceof GuideActivity) {
				ViewPager pager = (ViewPager) activity.findViewById(R.id.vp_guide);
				pager.setCurrentItem(pager.getAdapter().getCount() - 1);
				run(500);
				// The earlier pages' pictures ignore a tap; the last page's enters the main screen.
				for (int i = 0; i < pager.getChildCount(); i++) {
					pager.getChildAt(i).findViewById(R.id.iv_guide).performClick();
				}
				run(500);
			}
			intent = shadowOf(activity).getNextStartedActivity();
		}
		server.stop();
	}

	/** Lets the app run for ms: the main looper's clock moves on, and the server's answers arrive. */
	private static void run(long ms) throws InterruptedException {
		for (long t = 0; t < ms; t += 100) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
			Thread.sleep(20);
		}
	}

	private static void print(View view) {
		if (!view.isShown()) {
			return;
		}
		if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
			System.out.println("  " + ((TextView) view).getText());
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				print(((ViewGroup) view).getChildAt(i));
			}
		}
	}
}
