/*
 * Wraps the Google Mobile Ads banner and interstitial behind one shared instance. The first
 * getInstance call builds it and starts loading an interstitial. Later calls only swap in the
 * newest context, which addBanner and the fallback in showInterstitial then use. The ad listener
 * keeps two flags that callers poll, and after each close it requests a new ad into the same
 * InterstitialAd. When no interstitial is ready but a load has failed, showInterstitial hands over
 * to BaseAdActivity's secondary network.
 */
package com.belrofen.grielfriend.girls;

import android.app.Activity;
import android.content.Context;
import android.widget.LinearLayout;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

public class AdManager {
	
	private InterstitialAd interstitialAd;
	private Context context;
	/**
	 * Set false at the start of each load and true by onAdLoaded.
	 */
	private boolean interstitialLoaded;
	/**
	 * Nothing in this class sets this back to false, so once a load fails it stays true for the
	 * life of the instance.
	 */
	private boolean interstitialFailed;
	
	private static AdManager inst; // Siguiendo el patron singleton
	
	public static AdManager getInstance(Context context){
		if (inst == null){
			inst = new AdManager(context);
		} else {
			// Only the stored context changes; the InterstitialAd keeps the context it was built
			// with.
			inst.context = context; // Actualizamos el contexto
		}
		return inst;
	}
	
	private AdManager(Context context) {
		this.context = context;
		loadInterstitial();
	}
	
	public void addBanner(LinearLayout layout) {
		AdView adView = new AdView(context);
		adView.setAdSize(AdSize.SMART_BANNER);
		adView.setAdUnitId("YOUR_ADMOB_BANNER_UNIT_ID");
		layout.addView(adView);
		AdRequest adRequest = new AdRequest.Builder().build();
		adView.loadAd(adRequest);
	}

	private void loadInterstitial() {
		
		interstitialLoaded = false;
		interstitialAd = new InterstitialAd(context);
		interstitialAd.setAdUnitId("YOUR_ADMOB_INTERSTITIAL_UNIT_ID");
		
		AdRequest adRequest = new AdRequest.Builder().build();
		interstitialAd.loadAd(adRequest);
		interstitialAd.setAdListener(new AdListener() {
			
			@Override
			public void onAdClosed() { // Cuando se cierra el anuncio ->
				interstitialLoaded = false;
				AdRequest adRequest = new AdRequest.Builder().build();
				interstitialAd.loadAd(adRequest); // Volvemos a cargar otro anuncio y esta misma clase escuchará sus eventos
			}
			
			@Override
			public void onAdFailedToLoad(int errorCode) {
				interstitialFailed = true;
			}
			
			@Override
			public void onAdLoaded() {
				interstitialLoaded = true;
			}
		});
		
	}
	
	public boolean isInterstitialLoaded(){
		return interstitialLoaded;
	}
	
	public boolean isInterstitialFailed(){
		return interstitialFailed;
	}
	
	public void showInterstitial() {
		
		// Asks the SDK directly rather than reading interstitialLoaded.
		if (interstitialAd.isLoaded()) {
			interstitialAd.show();
		} else if (isInterstitialFailed()) {
			// The cast needs the last context given to getInstance to be an Activity, or it throws
			// ClassCastException.
			BaseAdActivity baseActivity = new BaseAdActivity();
			baseActivity.showConfiguredInterstitial((Activity) context);
		}
		
	}
}
