/*
 * Checks LanguageSelector and the rating dialog it leads to. The first tap on the button below the
 * banner slot starts StarsDialogo and keeps the selector open; the next tap starts GirlSelector
 * and finishes the selector. StarsDialogo shows its question in a non-default typeface, ignores
 * back, and closes on either button; the rate button first opens the market page for the app's
 * package.
 */
package com.belrofen.grielfriend.girls;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.Typeface;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LanguageSelectorTest extends AppHost {

	@Test
	public void firstTapAsksForARatingTheNextOnesOpenTheGirlSelectorAndBackOpensPrincipal() {
		LanguageSelector selector = launch(LanguageSelector.class);
		// The button is found as the second child of the banner slot's parent, not by an id.
		View button = ((ViewGroup) selector.findViewById(R.id.hueco_banner).getParent()).getChildAt(1);
		button.performClick();
		assertEquals(".StarsDialogo", nextScreen());
		assertFalse(selector.isFinishing());
		button.performClick();
		assertEquals(".GirlSelector", nextScreen());
		assertTrue(selector.isFinishing());

		launch(LanguageSelector.class).onBackPressed();
		assertEquals(".Principal", nextScreen());
	}

	@Test
	public void ratingDialogIgnoresKeysRateOpensTheMarketAndNoCloses() {
		StarsDialogo dialog = launch(StarsDialogo.class);
		TextView question = (TextView) dialog.findViewById(R.id.contenido);
		assertEquals(dialog.getString(R.string.pregunta), question.getText().toString());
		assertNotEquals(Typeface.DEFAULT, question.getTypeface());
		assertEquals(dialog.getString(R.string.rate), ((TextView) dialog.findViewById(R.id.btn_rate)).getText().toString());
		// A full back press, down then up, must not finish the dialog.
		dialog.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		dialog.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		assertFalse(dialog.isFinishing());

		dialog.findViewById(R.id.btn_rate).performClick();
		Intent market = next();
		assertEquals(Intent.ACTION_VIEW, market.getAction());
		assertEquals("market://details?id=com.belrofen.grielfriend.girls", market.getDataString());
		assertTrue(dialog.isFinishing());

		// A fresh dialog is launched because the first one is already finishing.
		StarsDialogo again = launch(StarsDialogo.class);
		again.findViewById(R.id.btn_no).performClick();
		assertTrue(again.isFinishing());
	}
}
