/*
 * settle moves the app from one started activity to the next and treats 20 passes of about 100 ms
 * with nothing new as settled. start then prints the simple name of the last screen followed by
 * every text in its view tree, depth first.
 */
package com.belrofen.grielfriend.girls;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

/**
 * The host's part of the app's start: Robolectric launches Aviso, starts each activity that the
 * app starts in turn, runs the main looper until the app settles, and prints the screen it
 * reaches. Surefire's default run leaves it out; the README's start command runs it.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

	@Test
	public void start() throws Exception {
		// Sends the app's log output to standard output, so it appears between the printed screen
		// names.
		ShadowLog.stream = System.out;
		Activity screen = settle(Robolectric.buildActivity(Aviso.class).setup().get());
		System.out.println("Screen: " + screen.getClass().getSimpleName() + texts(screen.getWindow().getDecorView()));
	}

	/** Runs the main looper until nothing more happens, starting each activity the app starts. */
	static Activity settle(Activity screen) throws Exception {
		for (int quiet = 0; quiet < 20; quiet++) {
			shadowOf(Looper.getMainLooper()).idle();
			Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
			// An intent without a component, such as an implicit view, can't be built into an
			// activity here and counts as a quiet pass.
			if (next != null && next.getComponent() != null) {
				Class<? extends Activity> cls = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
				System.out.println("Started " + cls.getSimpleName());
				screen = Robolectric.buildActivity(cls, next).setup().get();
				// Each new screen resets the count, so the run stops only after about two seconds
				// of quiet on the last screen.
				quiet = 0;
			} else {
				Thread.sleep(100);
			}
		}
		return screen;
	}

	private static String texts(View view) {
		if (view instanceof TextView) {
			return " | " + ((TextView) view).getText();
		}
		String texts = "";
		// Example: a layout holding a title "Oops" and a button "OK" yields " | Oops | OK"; a view
		// that is neither a TextView nor a ViewGroup adds nothing.
		for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
			texts += texts(((ViewGroup) view).getChildAt(i));
		}
		return texts;
	}
}
