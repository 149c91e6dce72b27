/*
 * Middle screen between Principal and GirlSelector that shows a banner and an interstitial when
 * created. The first tap to continue opens the StarsDialogo rating prompt instead of moving on.
 * That first tap is recorded in the default shared preferences, so later taps open GirlSelector
 * and close this screen.
 */
package com.belrofen.grielfriend.girls;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.LinearLayout;

import com.google.analytics.tracking.android.EasyTracker;

public class LanguageSelector extends BaseAdActivity {
	
	SharedPreferences preferences;
	LinearLayout adLayout;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
	super.onCreate(savedInstanceState);
		setContentView(R.layout.estilo_selector);
		
		adLayout = (LinearLayout)findViewById(R.id.hueco_banner);
		preferences=PreferenceManager.getDefaultSharedPreferences(this);
		
		addBanner(adLayout);
		
		showAd();
	}

	public void doGirlSelector(View view)
	{
		// The key defaults to true when it is missing, so a fresh install takes this branch once.
		if(preferences.getBoolean("primeraV", true))
		{
			// The flag is written before the prompt opens, so the prompt appears only once. This
			// activity is not finished here and stays under the prompt, so the user must tap again
			// to go on.
			preferences.edit().putBoolean("primeraV", false).commit();
			openStarsDialog();
		}
		else
		{
			startActivity(new Intent(this, GirlSelector.class));
			finish();
		}
		
	}
	
	public void openStarsDialog() {
		startActivity(new Intent(this,StarsDialogo.class));
	}
	
	@Override
	public void onBackPressed() {
		// super finishes this screen before Principal is started.
		super.onBackPressed();
		startActivity(new Intent(this, Principal.class));
		finish();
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

}
