/*
 * Checks which ad network fills the banner slot and which one shows an interstitial. Both are
 * chosen by the statics on Aviso, which AppHost resets before each test. The banner is read from
 * the slot's first child after a LanguageSelector launch. An interstitial counts as shown when its
 * log tag has any entry.
 */
package com.belrofen.grielfriend.girls;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.LinearLayout;

import com.google.android.gms.ads.AdView;
import com.startapp.android.publish.banner.Banner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AdsTest extends AppHost {

	private static LinearLayout bannerSlot(String bannerAd) {
		// The setting must be in place before launch, because the slot is filled while the screen
		// is created; the test expects a value other than "a" or "s" to leave the slot empty.
		Aviso.bannerAd = bannerAd;
		return (LinearLayout) launch(LanguageSelector.class).findViewById(R.id.hueco_banner);
	}

	@Test
	public void theBannerSettingPicksTheNetwork() {
		assertTrue(bannerSlot("a").getChildAt(0) instanceof AdView);
		assertTrue(bannerSlot("s").getChildAt(0) instanceof Banner);
		assertEquals(0, bannerSlot("x").getChildCount());
	}

	@Test
	public void admobInterstitialShowsOnceLoaded() throws Exception {
		LanguageSelector screen = launch(LanguageSelector.class);
		assertFalse(logged("AdMob"));
		assertTrue(await(() -> AdManager.getInstance(screen).isInterstitialLoaded()));
		screen.showAd();
		assertTrue(logged("AdMob"));
	}

	@Test
	public void offlineTheFailedAdmobInterstitialGivesWayToTheSecondaryNetwork() throws Exception {
		// With no network, the tag "AdMob" interstitial fails to load, and showAd is expected to
		// use the secondary setting instead: "s" logs under "StartApp" and "t" under "Tappx",
		// while "AdMob" stays empty.
		offline();
		Aviso.secondaryInterstitialAd = "s";
		LanguageSelector screen = launch(LanguageSelector.class);
		assertTrue(await(() -> AdManager.getInstance(screen).isInterstitialFailed()));
		screen.showAd();
		assertTrue(await(() -> logged("StartApp")));

		Aviso.secondaryInterstitialAd = "t";
		screen.showAd();
		assertTrue(logged("Tappx"));
		assertFalse(logged("AdMob"));
	}

	@Test
	public void startAppAndTappxInterstitialsShowWhenChosen() throws Exception {
		Aviso.interstitialAd = "s";
		launch(LanguageSelector.class);
		assertTrue(await(() -> logged("StartApp")));
		Aviso.interstitialAd = "t";
		launch(LanguageSelector.class);
		assertTrue(logged("Tappx"));
	}
}
