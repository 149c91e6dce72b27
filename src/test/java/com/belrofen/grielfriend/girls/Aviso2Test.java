/*
 * Checks that Aviso2 either passes straight to Chat or shows a notice first, depending on the
 * Aviso statics online, showNotice, noticeType, deviceLocale and noticeUrl, which are set before
 * each launch. Both paths must hand Chat the same "nombre" and "miniatura" extras they received.
 * Whether the notice was shown is kept in the default shared preferences, so clearing them lets it
 * show again.
 */
package com.belrofen.grielfriend.girls;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class Aviso2Test extends AppHost {

	private Aviso2 launchForMaria() {
		return launch(Aviso2.class, new Intent(app(), Aviso2.class).putExtra("miniatura", R.drawable.maria).putExtra("nombre", "Maria"));
	}

	private void assertChatWithMaria() {
		Intent chat = next();
		assertEquals(Chat.class.getName(), chat.getComponent().getClassName());
		assertEquals("Maria", chat.getStringExtra("nombre"));
		assertEquals(R.drawable.maria, chat.getIntExtra("miniatura", 0));
	}

	@Test
	public void offlineOrWithNoNoticeTheChatOpens() {
		// Being offline is enough to skip the notice even when showNotice is set, and the screen
		// finishes itself at once.
		Aviso.online = false;
		Aviso.showNotice = true;
		assertTrue(launchForMaria().isFinishing());
		assertChatWithMaria();

		Aviso.online = true;
		Aviso.showNotice = false;
		launchForMaria();
		assertChatWithMaria();
	}

	@Test
	public void noticeShowsOncePerInstallInTheDeviceLanguageAndOkOpensItsUrl() {
		Aviso.showNotice = true;
		Aviso.noticeType = "1";
		Aviso.deviceLocale = "es_ES";
		Aviso.noticeUrl = "http://example.org/new";
		Aviso2 notice = launchForMaria();
		// While the notice is up nothing has been started; Chat comes only after the notice is
		// dealt with.
		assertNull(next());
		assertEquals("Oops", ((TextView) notice.findViewById(R.id.titulo)).getText().toString());
		assertTrue(((TextView) notice.findViewById(R.id.contenido)).getText().toString().startsWith("Hay una nueva version"));
		View close = notice.findViewById(R.id.button_close);
		assertEquals(View.GONE, close.getVisibility());
		// The close control stays hidden until the main looper has run through two seconds of
		// simulated time.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
		assertEquals(View.VISIBLE, close.getVisibility());

		notice.findViewById(R.id.ok).performClick();
		Intent link = shadowOf(notice).getNextStartedActivityForResult().intent;
		assertEquals("http://example.org/new", link.getDataString());
		// Returning from the link, even as cancelled, leads on to Chat.
		shadowOf(notice).receiveResult(link, Activity.RESULT_CANCELED, null);
		assertChatWithMaria();

		// On the second launch the notice is already recorded, so it is skipped.
		launchForMaria();
		assertChatWithMaria();

		PreferenceManager.getDefaultSharedPreferences(app()).edit().clear().commit();
		// Type "2" with an English locale gives a different title and text, so both the type and
		// the locale choose the wording.
		Aviso.noticeType = "2";
		Aviso.deviceLocale = "en_US";
		notice = launchForMaria();
		assertEquals("Stop", ((TextView) notice.findViewById(R.id.titulo)).getText().toString());
		assertTrue(((TextView) notice.findViewById(R.id.contenido)).getText().toString().startsWith("You need to download"));
	}
}
