/*
 * Base activity that routes banner and interstitial requests to one of three ad SDKs, based on the
 * strings in Aviso. "a" goes through AdManager, "s" goes to StartApp and "t" goes to Tappx.
 * Subclasses call addBanner and showAd. AdManager calls showConfiguredInterstitial when its own
 * interstitial has failed. Each helper stores the activity it acts on in currentActivity before
 * calling the SDK.
 */
package com.belrofen.grielfriend.girls;

import android.app.Activity;
import android.widget.LinearLayout;

import com.startapp.android.publish.Ad;
import com.startapp.android.publish.AdEventListener;
import com.startapp.android.publish.StartAppAd;
import com.startapp.android.publish.StartAppSDK;
import com.startapp.android.publish.banner.Banner;
import com.tappx.TAPPXAdInterstitial;

public class BaseAdActivity extends Activity {
	
	private Activity currentActivity;
	
	public void showStartAppInterstitial() {
		currentActivity = this;
		showStartAppAd(currentActivity);
	}
	
	public void showTappxInterstitial() {
		currentActivity = this;
		showTappxAd(currentActivity);
	}
	
	public void addStartAppBanner(LinearLayout layout) {
		currentActivity = this;
		// The StartApp SDK is initialised on every call, before the banner is created.
		StartAppSDK.init(currentActivity, "YOUR_STARTAPP_DEV_ID", "YOUR_STARTAPP_APP_ID", false);
		Banner banner = new Banner(currentActivity);
		layout.addView(banner);
	}
	
	public void addBanner(LinearLayout layout) {
		// Any value other than "a" or "s" adds no banner.
		if (Aviso.bannerAd.equals("a")) {
			AdManager.getInstance(this).addBanner(layout);
		} else if (Aviso.bannerAd.equals("s")) {
			addStartAppBanner(layout);
		}
	}
	
	public void showAd() {
		if (Aviso.interstitialAd.equals("a")) {
			AdManager.getInstance(this).showInterstitial(); // Intersticial de Admob; si ha fallado, se muestra la alternativa configurada
		}
		// A value of "a" matches none of the later tests, so at most one network is asked. Any
		// other value shows nothing.
		if (Aviso.interstitialAd.equals("s")) {
			showStartAppInterstitial();
		} else if (Aviso.interstitialAd.equals("t")) {
			showTappxInterstitial();
		}
	}
	
	/**
	 * Uses only the activity passed in, since AdManager calls this on an instance it creates
	 * itself.
	 */
	public void showConfiguredInterstitial(Activity activity) {
		if (Aviso.secondaryInterstitialAd.equals("s")) {
			showStartAppAd(activity);
		} else if (Aviso.secondaryInterstitialAd.equals("t")) {
			showTappxAd(activity);
		}
	}
	
	public void showStartAppAd(Activity activity) {
		final StartAppAd startAppAd = new StartAppAd(activity);
		
		currentActivity = activity;
		StartAppSDK.init(currentActivity, "YOUR_STARTAPP_DEV_ID", "YOUR_STARTAPP_APP_ID", false);
		
		// The ad is shown from onReceiveAd, so it appears only after loading succeeds; a failed
		// load shows nothing.
		startAppAd.loadAd(new AdEventListener() {

			@Override
			public void onReceiveAd(Ad ad) {
				startAppAd.showAd();
			}

			@Override
			public void onFailedToReceiveAd(Ad ad) {}
			
		});
	}
	
	public void showTappxAd(Activity activity) {
		currentActivity = activity;
		TAPPXAdInterstitial.ConfigureAndShow(currentActivity, "YOUR_TAPPX_KEY");
	}

}
