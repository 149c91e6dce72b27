/*
 * Checks Aviso's start. It reads the settings object from the Parse backend, copies its fields
 * into the Aviso statics, and opens Principal in every case, with a progress dialog shown until it
 * finishes. The object is a file under AppHost's PARSE_DATA, rewritten before each launch to
 * choose what the server returns.
 */
package com.belrofen.grielfriend.girls;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.ProgressDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class AvisoTest extends AppHost {

	private static final File OBJECT = new File(PARSE_DATA, "Aviso/T1K3in53Ug.json");

	/** Launches Aviso with the backend serving json (none when null) and waits for Principal. */
	private void launchServing(String json) throws Exception {
		// Deleting first makes a null json mean that no object is served, rather than one left
		// over from an earlier launch.
		OBJECT.delete();
		if (json != null) {
			Files.write(OBJECT.toPath(), json.getBytes("UTF-8"));
		}
		Aviso aviso = launch(Aviso.class);
		// Shown in onCreate; the host may run the looper far enough to see it dismissed already.
		Dialog loading = ShadowDialog.getLatestDialog();
		assertTrue(loading instanceof ProgressDialog);
		assertTrue(await(() -> aviso.isFinishing()));
		assertFalse(loading.isShowing());
		assertEquals(".Principal", nextScreen());
	}

	@Test
	public void servedSettingsReplaceTheDefaultsAndTheNoticeFollowsTheCountry() throws Exception {
		launchServing("{\"Interstitial\":\"s\",\"Banner\":\"x\",\"Interstitialsec\":\"s\",\"Url\":\"http://example.org/\","
				+ "\"Activo\":true,\"Pais\":\"fr,en\",\"Tipoaviso\":\"1\"}");
		assertEquals("s", Aviso.interstitialAd);
		assertEquals("x", Aviso.bannerAd);
		assertEquals("s", Aviso.secondaryInterstitialAd);
		assertEquals("http://example.org/", Aviso.noticeUrl);
		assertEquals("1", Aviso.noticeType);
		assertTrue(Aviso.showNotice);

		launchServing("{\"Activo\":true,\"Pais\":\"todos\"}");
		assertTrue(Aviso.showNotice);

		launchServing("{\"Activo\":true,\"Pais\":\"de,ru\"}");
		assertFalse(Aviso.showNotice);
	}

	@Test
	public void missingObjectOrActivoKeepsTheDefaults() throws Exception {
		launchServing(null);
		assertEquals("a", Aviso.interstitialAd);
		assertFalse(Aviso.showNotice);

		launchServing("{\"Pais\":\"todos\"}");
		assertEquals("a", Aviso.bannerAd);
		assertFalse(Aviso.showNotice);
	}

	@Test
	public void offlineOpensPrincipalAtOnceAndOnlyTheFirstLaunchSchedulesTheReminders() throws Exception {
		offline();
		Aviso aviso = launch(Aviso.class);
		assertEquals(".Principal", nextScreen());
		assertTrue(aviso.isFinishing());
		assertFalse(Aviso.online);
		// The first launch sends exactly one broadcast, to ReceiverBootCompleted; the second
		// launch sends none, so the count stays at 1.
		assertEquals(1, shadowOf(app()).getBroadcastIntents().size());
		assertEquals(ReceiverBootCompleted.class.getName(), shadowOf(app()).getBroadcastIntents().get(0).getComponent().getClassName());

		launch(Aviso.class);
		assertEquals(1, shadowOf(app()).getBroadcastIntents().size());
	}
}
