package com.mirivik.exam;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Starts the app as its host would: resolves the launcher activity, lets the splash run out,
 * starts the screen that it opened and prints what that screen shows. Run with
 * mvn -q test -Dtest=StartApp
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {
	@Test
	public void start() throws Exception {
		Context context = RuntimeEnvironment.getApplication();
		// Taken from the manifest's launcher entry, so a change there changes what this starts.
		Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
		Activity splash = launch(launch);
		// 3 s is the splash delay that ScreensTest pins.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
		// Null if the splash started nothing, and launch then fails on it.
		Activity quiz = launch(shadowOf(splash).getNextStartedActivity());
		System.out.println(quiz.getClass().getSimpleName() + " shows:");
		for (int id : new int[] { R.id.txtrupi, R.id.txtqs, R.id.btnOptionA, R.id.btnOptionB,
				R.id.btnOptionC, R.id.btnOptionD, R.id.txtcopy }) {
			// Every id listed must be a TextView. Buttons are TextViews.
			System.out.println("  " + ((TextView) quiz.findViewById(id)).getText());
		}
	}

	private static Activity launch(Intent intent) throws ClassNotFoundException {
		// asSubclass throws ClassCastException if the component is not an Activity.
		Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName())
				.asSubclass(Activity.class);
		return Robolectric.buildActivity(type, intent).setup().get();
	}
}
