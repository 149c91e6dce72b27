/*
 * Stand-in for StartApp's interstitial (StartApp SDK), which the registry doesn't serve. It
 * fetches no ad: a load is received later on the main thread, and showAd logs the ad.
 */
package com.startapp.android.publish;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

public class StartAppAd extends Ad {

	public StartAppAd(Context context) {
	}

	public void loadAd(final AdEventListener listener) {
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			public void run() {
				// Always received, even offline; the SDK's load can fail.
				listener.onReceiveAd(StartAppAd.this);
			}
		});
	}

	public void showAd() {
		Log.i("StartApp", "interstitial shown");
	}
}
