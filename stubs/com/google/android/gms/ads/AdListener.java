/* Stand-in for AdMob's AdListener (Google Mobile Ads SDK), which the registry doesn't serve. */
package com.google.android.gms.ads;

public abstract class AdListener {

	public void onAdClosed() {
	}

	public void onAdFailedToLoad(int errorCode) {
	}

	public void onAdLoaded() {
	}
}
