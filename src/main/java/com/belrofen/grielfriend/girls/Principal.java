/*
 * Entry screen. When AdMob interstitials are configured, onCreate runs LoadingTask, which creates
 * the AdManager and shows a progress dialog that blocks input. The dialog stays until the
 * interstitial has loaded or failed, or for five seconds when there is no network. onCreate also
 * connects to Tapjoy and adds the banner. Tapping the thumbnail opens LanguageSelector, and Back
 * shows an interstitial and then asks whether to exit.
 */
package com.belrofen.grielfriend.girls;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.google.analytics.tracking.android.EasyTracker;
import com.tapjoy.TapjoyConnect;

public class Principal extends BaseAdActivity implements View.OnClickListener {
	
	private ImageView thumbnail;
	ProgressDialog progressDialog;
	LinearLayout bannerContainer;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
	super.onCreate(savedInstanceState);
		setContentView(R.layout.estilo_principal);
		
		thumbnail = (ImageView)findViewById(R.id.miniatura);
		bannerContainer = (LinearLayout)findViewById(R.id.hueco_banner);
		
		thumbnail.setOnClickListener(this);
		
		if (Aviso.interstitialAd.equals("a")) {
			// Only the "a" path needs this wait: the other networks load their ad when showAd is
			// called.
			new LoadingTask().execute();
		}
		
		TapjoyConnect.requestTapjoyConnect(getApplicationContext(), "YOUR_TAPJOY_APP_ID", "YOUR_TAPJOY_SECRET_KEY");
		
		addBanner(bannerContainer);
		
	}

	

	@Override
	public void onClick(View v) {
		startActivity(new Intent(this, LanguageSelector.class));
		finish();
	}
	
	@Override
	public void onBackPressed() {
		
		// super.onBackPressed is not called, so this screen closes only through the dialog's Yes
		// button.
		showAd();
		
		showExitDialog();
		
	}
	
	public void showExitDialog() {
		
		AlertDialog.Builder builder = new AlertDialog.Builder(this);

		// Not cancelable, so Back or an outside tap cannot dismiss it; only the buttons can.
		builder.setCancelable(false);
		builder.setMessage("Do you want to Exit?");
		builder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
			
			@Override
			public void onClick(DialogInterface dialog, int which) {
				Principal.this.finish();
			}
		});
		builder.setNegativeButton("No", new DialogInterface.OnClickListener() {
			
			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
			}
		});
		builder.show();
		
	}
	
	@Override
	protected void onStart() {
		super.onStart();
		EasyTracker.getInstance(this).activityStart(this);
	}
	
	@Override
	protected void onStop() {
		super.onStop();
		EasyTracker.getInstance(this).activityStop(this);
	}
	
	public class LoadingTask extends AsyncTask<Void, Void, Void>{

		@Override
		protected Void doInBackground(Void... params) {
			// The loop polls both AdManager flags with no pause and ends only when the ad listener
			// sets one of them.
			if(isNetworkAvailable(Principal.this)){
				// Esperamos hasta que la intersticial cargue o falle
				while(!AdManager.getInstance(Principal.this).isInterstitialLoaded() && !AdManager.getInstance(Principal.this).isInterstitialFailed()){

				}

			}else{
				try {
					// With no network, the loading dialog still stays up for a fixed 5000 ms.
					Thread.sleep(5000);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
			}

			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			// Runs on the UI thread after doInBackground returns, closing the dialog shown in
			// onPreExecute.
			progressDialog.dismiss();
			super.onPostExecute(result);
		}

		@Override
		protected void onPreExecute() {
			
			// Creating the manager here, on the UI thread, means the getInstance calls in
			// doInBackground only return this existing instance.
			AdManager.getInstance(Principal.this); // Instanciamos el manager aqui
			progressDialog = new ProgressDialog(Principal.this);
			progressDialog.setIndeterminate(true);
			progressDialog.setMessage("Loading...");
			progressDialog.setCancelable(false);
			progressDialog.show();
			super.onPreExecute();
		}

		private boolean isNetworkAvailable(Activity activity) {
			ConnectivityManager cm = (ConnectivityManager) activity.getSystemService(CONNECTIVITY_SERVICE);
			NetworkInfo netInfo = cm.getActiveNetworkInfo();
			// getActiveNetworkInfo returns null when there is no active network, so that case
			// counts as offline.
			if (netInfo != null && netInfo.isAvailable() && netInfo.isConnected()) {
				return true;
			}
			return false;
		}

	}
}
