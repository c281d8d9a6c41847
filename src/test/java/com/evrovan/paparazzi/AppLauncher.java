package com.evrovan.paparazzi;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

/**
 * Starts the app the way its host runs it: the manifest's launcher activity under Robolectric,
 * following the activities it starts and running the main looper until each screen settles, then
 * prints what the screen shows. -Dclick=id,... taps those views (their nearest clickable parent)
 * on the screen reached, in order. Not run by the test command; see README.
 */
@RunWith(RobolectricTestRunner.class)
public class AppLauncher {

	@Test
	public void launch() throws Exception {
		Intent intent = RuntimeEnvironment.getApplication().getPackageManager()
				.getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
		Activity activity = follow(start(intent));
		for (String name : System.getProperty("click", "").split(",")) {
			if (!name.isEmpty()) {
				View view = activity.findViewById(activity.getResources().getIdentifier(name, "id", activity.getPackageName()));
				while (!view.isClickable()) {
					view = (View) view.getParent();
				}
				System.out.println("click " + name);
				view.performClick();
				activity = follow(activity);
			}
		}
	}

	private static Activity start(Intent intent) throws Exception {
		Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
		return Robolectric.buildActivity(type, intent).setup().get();
	}

	private static Activity follow(Activity activity) throws Exception {
		while (true) {
			for (int i = 0; i < 40; i++) {
				Thread.sleep(50);
				shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
			}
			Intent next = shadowOf(activity).getNextStartedActivity();
			if (next == null || next.getComponent() == null) {
				break;
			}
			activity = start(next);
		}
		System.out.println("== " + activity.getClass().getSimpleName());
		print(activity.getWindow().getDecorView(), "");
		return activity;
	}

	private static void print(View view, String indent) {
		if (view.getVisibility() != View.VISIBLE || (view.isLaidOut() && view.getHeight() == 0)) {
			return;
		}
		if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
			System.out.println(indent + ((TextView) view).getText());
		}
		if (view instanceof ViewGroup) {
			ViewGroup group = (ViewGroup) view;
			for (int i = 0; i < group.getChildCount(); i++) {
				if (view instanceof AbsListView) {
					System.out.println(indent + "row " + (((AbsListView) view).getFirstVisiblePosition() + i) + ":");
				}
				print(group.getChildAt(i), view instanceof AbsListView ? indent + "  " : indent);
			}
		}
	}
}
