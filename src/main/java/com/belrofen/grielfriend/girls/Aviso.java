/*
 * Splash activity that shows a blocking progress dialog and then opens Principal, passing what it
 * learned through public static fields that outlive this activity. When there is no connection, or
 * the check throws, it goes straight on. Otherwise a background task sets up Parse and push, and
 * its onPostExecute fetches one fixed object from the "Aviso" class. That object's ad identifiers
 * replace the defaults only when they are non-null, and its fields decide showNotice from an
 * active flag, a comma-separated country list and the device locale. Each branch of the load ends
 * in openMain.
 */
package com.belrofen.grielfriend.girls;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;

import com.google.analytics.tracking.android.EasyTracker;
import com.parse.GetCallback;
import com.parse.Parse;
import com.parse.ParseAnalytics;
import com.parse.ParseException;
import com.parse.ParseInstallation;
import com.parse.ParseObject;
import com.parse.ParseQuery;
import com.parse.PushService;

public class Aviso extends Activity implements View.OnClickListener {
	
	/**
	 * Filled from the remote "Activo" field; stays false when the fetch fails.
	 */
	boolean active;
	public static boolean showNotice;
	String country;
	ProgressDialog progressDialog;
	public static boolean online;
	public static String deviceLocale;
	public static String noticeType;
	/**
	 * Shared by openUrl and onActivityResult so a return from the URL viewer can be recognised.
	 */
	public static int requestCode = 1;
	/**
	 * Default ad identifiers, kept whenever the fetched object has no value for the matching
	 * field.
	 */
	public static String interstitialAd = "a";
	public static String bannerAd = "a";
	public static String secondaryInterstitialAd = "t";
	String interstitial;
	String banner;
	String interstitialSec;
	public static String noticeUrl = null;
	private SharedPreferences prefs;
	
	@SuppressLint("NewApi")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		
		super.onCreate(savedInstanceState);
		
		prefs = PreferenceManager.getDefaultSharedPreferences(this);
		scheduleBootReceiver();
		// Statics keep their values from an earlier launch in the same process, so they are reset
		// before any new result is written.
		active = false;
		showNotice = false;
		country = null;
		online = false;
		deviceLocale = null;
		noticeType = null;
		noticeUrl = null;
		
		progressDialog = new ProgressDialog(this);
		progressDialog.setIndeterminate(true);
		progressDialog.setMessage("Loading...");
		// Not cancelable; every path through the load dismisses it before openMain.
		progressDialog.setCancelable(false);
		progressDialog.show();
		
		try {
			if (isNetworkAvailable(this) == true) {
				
				online = true;
				loadNotice();
				
			} else {
				
				online = false;
				progressDialog.dismiss();
				openMain();
				
			}
		} catch (Exception e) {
			
			// Any exception from the connectivity check is handled the same as being offline.
			online = false;
			progressDialog.dismiss();
			openMain();
			
		}
	}

	private void loadNotice() {
		
		new AvisoLoadTask().execute();
		
	}

	/********************************************************************************/
	/********************************AsyncTask Class*********************************/
	/********************************************************************************/
	
	private class AvisoLoadTask extends AsyncTask<Void, Void, Void> {

		@Override
		protected Void doInBackground(Void... arg0) {
			
			
			
			// Runs off the main thread; the query is issued in onPostExecute so it starts only
			// after this setup has finished.
			Parse.initialize(Aviso.this, "YOUR_PARSE_APPLICATION_ID", "YOUR_PARSE_CLIENT_KEY");
			ParseAnalytics.trackAppOpened(getIntent());
			ParseInstallation.getCurrentInstallation().saveInBackground();
			PushService.setDefaultPushCallback(Aviso.this, Principal.class);
			
			return null;
		}
		
		@Override
		protected void onPostExecute(Void result) {
			super.onPostExecute(result);
			
			ParseQuery<ParseObject> query = ParseQuery.getQuery("Aviso");
			query.getInBackground("T1K3in53Ug", new GetCallback<ParseObject>() {
				public void done(ParseObject object, ParseException e) {
					if (e == null) {
						
						progressDialog.dismiss();
						
						try {
							// Locale string such as "es_MX", matched against the country codes
							// below.
							deviceLocale = getResources().getConfiguration().locale.toString();
					    	interstitial = (String) object.get("Interstitial");
					    	banner = (String) object.get("Banner");
					    	interstitialSec = (String) object.get("Interstitialsec");
					    	if (interstitial != null) {
					    		interstitialAd = interstitial;
					    	}
					    	if (banner != null) {
					    		bannerAd = banner;
					    	}
					    	if (interstitialSec != null) {
					    		secondaryInterstitialAd = interstitialSec;
					    	}
					    	noticeUrl = (String) object.get("Url");
							// If "Activo" is missing, unboxing throws, and the catch opens
							// Principal with showNotice left false.
							active = (Boolean) object.get("Activo");
							country = (String) object.get("Pais");
							noticeType = (String) object.get("Tipoaviso");
							
						} catch (Exception e1) {
							openMain();
							return;
						}
						
						// Notice logic runs only while the "primeraVez" preference is still true
						// (default true), the notice is active and a country list exists.
						if ((prefs.getBoolean("primeraVez", true) == true) && (active == true) && (country != null) && (country.length() != 0)) {
							String[] countries = country.split(",");
							boolean displayNoticeFlag = false;
							for (int i = 0; i < countries.length && displayNoticeFlag == false; i++) {
								if(deviceLocale.contains(countries[i]) || "todos".equals(countries[i])) {
									displayNoticeFlag = true;
								}
							}
							// Both branches open Principal; only the static flag differs.
							if (displayNoticeFlag == true) {
								showNotice = true;
								openMain();
							} else {
								showNotice = false;
								openMain();
							}
						} else {
							openMain();
						}
					} else {
						progressDialog.dismiss();
						openMain();
					}
				}
			});
		}
	}
	
	public void openMain(){
		startActivity(new Intent(getApplicationContext(), Principal.class));
		// Finishing removes this splash from the back stack, so Back from Principal does not
		// return here.
		finish();
	}
	
	public void onClick(View view) {
		switch (view.getId()) {
		    case R.id.button_close:
		    	openMain();
			    break;
		    case R.id.ok:
			    openUrl();
			    break;
		    default:
			    break;
		    }
	    }
	
	

	public void openUrl(){
		Intent intent = new Intent(Intent.ACTION_VIEW);
		// If parsing or starting throws, a VIEW intent with no data is started under the same
		// request code.
		try {
			intent.setData(Uri.parse(noticeUrl));
			startActivityForResult(intent, requestCode);
		} catch (Exception e) {
			Intent noWeb = new Intent(Intent.ACTION_VIEW);
			startActivityForResult(noWeb, requestCode);
		}
	}
	
	/**
	 * Aviso.requestCode comes from openUrl, so returning from the viewer continues to Principal.
	 */
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode == Aviso.requestCode) {
			openMain();
		}
	}
	
	@Override
	public void onBackPressed(){
		super.onBackPressed();
		// super finishes this activity, then Principal is started anyway.
		openMain();
	}
	
	@Override
	protected void onStart() {
		super.onStart();
		// Paired with activityStop in onStop.
		EasyTracker.getInstance(this).activityStart(this);
	}

	@Override
	protected void onStop() {
		super.onStop();
		EasyTracker.getInstance(this).activityStop(this);
	}
	
	private boolean isNetworkAvailable(Activity activity) {
		boolean available = false;
		ConnectivityManager connectivityManager = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
		// Requires a network that is both available and connected; a null active network counts as
		// offline.
		if (networkInfo != null && networkInfo.isAvailable() && networkInfo.isConnected()) {
			available = true;
		}
		return available;
	}
	
	public void scheduleBootReceiver() {
		prefs = PreferenceManager.getDefaultSharedPreferences(this);
		  // One-time step: the flag is committed false before the explicit broadcast to
		  // ReceiverBootCompleted, so later launches skip it.
		  boolean mPrimeraVez = prefs.getBoolean("primeraVezBroad", true);
		  if (mPrimeraVez)
		  {
			  prefs.edit().putBoolean("primeraVezBroad", false).commit();
			  sendBroadcast(new Intent(this, ReceiverBootCompleted.class));
		  }
	}
}
