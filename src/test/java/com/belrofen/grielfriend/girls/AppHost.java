/*
 * The static block runs once per test JVM, before any @Before, so both servers and their system
 * properties exist before a screen reads them. defaults then resets the shared statics and the
 * AdManager singleton, so tests don't depend on their order. Screens get the full Robolectric
 * lifecycle through setup, and what they start or log is read back from the shadows of the
 * application and the log.
 */
package com.belrofen.grielfriend.girls;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;

import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.io.File;
import java.net.ServerSocket;
import java.nio.file.Files;
import java.util.function.BooleanSupplier;

/**
 * What the tests share: the two stand-in backends on free loopback ports, the app's settings
 * pointed at them, the statics that the screens read set to their defaults, and the host's
 * steps (launch a screen, run the main looper, read what the app started or logged).
 */
abstract class AppHost {

	/**
	 * Root of the Parse server's data; tests write object JSON files under its Aviso folder to
	 * decide what the backend serves.
	 */
	static final File PARSE_DATA;

	static {
		try {
			PARSE_DATA = Files.createTempDirectory("parse").toFile();
			new File(PARSE_DATA, "Aviso").mkdir();
			int parse = freePort();
			int bot = freePort();
			// Each port goes to its server as a decimal string, and the matching URLs then go into
			// system properties; bot.url is the one BotFactory reads.
			backend.ParseServer.main(new String[] {"" + parse, PARSE_DATA.getPath()});
			backend.BotServer.main(new String[] {"" + bot});
			System.setProperty("parse.server", "http://localhost:" + parse + "/parse");
			System.setProperty("bot.url", "http://localhost:" + bot + "/");
		} catch (Exception e) {
			throw new ExceptionInInitializerError(e);
		}
	}

	@Before
	public void defaults() throws Exception {
		// Gives every media source empty media info, so screens that play sound can prepare it
		// under the shadow player.
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo());
		Aviso.interstitialAd = "a";
		Aviso.bannerAd = "a";
		Aviso.secondaryInterstitialAd = "t";
		Aviso.online = true;
		Aviso.showNotice = false;
		// Clears AdManager's static field inst through reflection, so each test builds a new
		// instance from its own settings.
		java.lang.reflect.Field manager = AdManager.class.getDeclaredField("inst");
		manager.setAccessible(true);
		manager.set(null, null);
	}

	static Application app() {
		return RuntimeEnvironment.getApplication();
	}

	static <T extends Activity> T launch(Class<T> screen, Intent intent) {
		return Robolectric.buildActivity(screen, intent).setup().get();
	}

	static <T extends Activity> T launch(Class<T> screen) {
		return launch(screen, new Intent(app(), screen));
	}

	/** The next activity that the app started, or null. */
	static Intent next() {
		return shadowOf(app()).getNextStartedActivity();
	}

	static String nextScreen() {
		Intent next = next();
		// Short class names of app classes start with a dot, which is why the tests compare
		// against ".Principal".
		return next == null ? null : next.getComponent().getShortClassName();
	}

	/** Runs the main looper, while background work goes on, until done holds or 10 s pass. */
	static boolean await(BooleanSupplier done) throws InterruptedException {
		// Runs at most 100 rounds of idle plus a 100 ms sleep. The condition is checked once more
		// at the end, so a result that lands during the last sleep still counts.
		for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
			idle();
			Thread.sleep(100);
		}
		return done.getAsBoolean();
	}

	static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	static void offline() {
		ConnectivityManager manager = (ConnectivityManager) app().getSystemService(Context.CONNECTIVITY_SERVICE);
		shadowOf(manager).setActiveNetworkInfo(null);
		shadowOf(manager).clearAllNetworks();
	}

	static boolean logged(String tag) {
		return !ShadowLog.getLogsForTag(tag).isEmpty();
	}

	static int freePort() throws Exception {
		// Port 0 lets the system choose a free port; try-with-resources closes the socket before
		// returning, so a server can bind that port.
		try (ServerSocket socket = new ServerSocket(0)) {
			return socket.getLocalPort();
		}
	}
}
