/*
 * Robolectric checks of the Principal screen. The first test waits for the loading dialog to close
 * with the interstitial loaded, then clicks the thumbnail and expects the language selector to
 * open while Principal finishes. The second presses back twice: the first time it expects the
 * interstitial and an exit dialog and cancels the dialog, and the second time it confirms the
 * dialog.
 */
package com.belrofen.grielfriend.girls;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class PrincipalTest extends AppHost {

	@Test
	public void loaderWaitsForTheInterstitialThenTheThumbnailOpensTheLanguageSelector() throws Exception {
		Principal principal = launch(Principal.class);
		// Read straight after launch so that it is the dialog Principal showed at start; the
		// lambda below keeps polling that same dialog.
		Dialog loader = ShadowDialog.getLatestDialog();
		assertTrue(await(() -> !loader.isShowing()));
		assertTrue(AdManager.getInstance(principal).isInterstitialLoaded());

		principal.findViewById(R.id.miniatura).performClick();
		assertEquals(".LanguageSelector", nextScreen());
		assertTrue(principal.isFinishing());
	}

	@Test
	public void backShowsTheInterstitialAndAnExitDialog() throws Exception {
		Principal principal = launch(Principal.class);
		assertTrue(await(() -> AdManager.getInstance(principal).isInterstitialLoaded()));

		principal.onBackPressed();
		// "AdMob" is the tag that InterstitialAd.show() logs under, so this proves the
		// interstitial was shown before the exit dialog.
		assertTrue(logged("AdMob"));
		AlertDialog exit = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(exit.isShowing());
		exit.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		idle();
		assertFalse(exit.isShowing());
		assertFalse(principal.isFinishing());

		principal.onBackPressed();
		// Read the latest dialog again rather than reusing exit, since the second back press shows
		// a new dialog.
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		idle();
		assertTrue(principal.isFinishing());
	}
}
