/*
 * Stand-in for AdMob's banner view (Google Mobile Ads SDK), which the registry doesn't serve:
 * a plain, empty view that takes the banner's place in the screen. It shows no ad.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.view.View;

public class AdView extends View {

	public AdView(Context context) {
		super(context);
	}

	public void setAdSize(AdSize adSize) {
	}

	public void setAdUnitId(String adUnitId) {
	}

	public void loadAd(AdRequest request) {
	}
}
