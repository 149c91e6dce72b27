/* Stand-in for Tappx's interstitial SDK, which the registry doesn't serve: it logs the ad. */
package com.tappx;

import android.app.Activity;
import android.util.Log;

public class TAPPXAdInterstitial {

	public static void ConfigureAndShow(Activity activity, String key) {
		Log.i("Tappx", "interstitial shown");
	}
}
