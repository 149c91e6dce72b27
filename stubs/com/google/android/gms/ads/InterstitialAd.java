/*
 * Stand-in for AdMob's InterstitialAd (Google Mobile Ads SDK), which the registry doesn't serve.
 * It fetches no ad: a load answers later on the main thread, loaded when the device has a
 * connected network and failed with the network-error code otherwise; show() logs the ad and
 * reports it closed, as a user closing it would.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

public class InterstitialAd {

	private Context context;
	private AdListener listener = new AdListener() {
	};
	private boolean loaded;
	private Handler main = new Handler(Looper.getMainLooper());

	public InterstitialAd(Context context) {
		this.context = context;
	}

	public void setAdUnitId(String adUnitId) {
	}

	public void setAdListener(AdListener listener) {
		this.listener = listener;
	}

	public void loadAd(AdRequest request) {
		main.post(new Runnable() {
			public void run() {
				NetworkInfo network = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
				if (network != null && network.isConnected()) {
					loaded = true;
					listener.onAdLoaded();
				} else {
					listener.onAdFailedToLoad(AdRequest.ERROR_CODE_NETWORK_ERROR);
				}
			}
		});
	}

	public boolean isLoaded() {
		return loaded;
	}

	/**
	 * Logs and reports a close even when no ad is loaded, whereas the SDK shows nothing before a
	 * load succeeds.
	 */
	public void show() {
		loaded = false;
		Log.i("AdMob", "interstitial shown");
		main.post(new Runnable() {
			public void run() {
				listener.onAdClosed();
			}
		});
	}
}
