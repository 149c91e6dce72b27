/*
 * Activity shown as a rating prompt, with no title bar, texts from resources and two buttons. Rate
 * tries to open the app's store page and then closes the prompt; No just closes it. From Honeycomb
 * on, a touch outside does not close it. Key events are not passed to Activity's own handling, so
 * only the buttons end it.
 */
package com.belrofen.grielfriend.girls;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

public class StarsDialogo extends Activity implements View.OnClickListener {
	
	private TextView titleView, contentView;
	private Button rateButton,noButton;
	private String rateText="";
	private String questionText="";
	private String noText;

	@SuppressLint("NewApi")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// Must be called before setContentView, or the window feature request throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		
		// setFinishOnTouchOutside only exists from API 11, so older devices skip it.
		if(android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
			setFinishOnTouchOutside(false);
		}
		
		setContentView(R.layout.starsdialogo);
		
		questionText = getResources().getString(R.string.pregunta);
		rateText = getResources().getString(R.string.rate);
		noText = getResources().getString(R.string.no);
		
		titleView = (TextView) findViewById(R.id.titulo);
		contentView = (TextView) findViewById(R.id.contenido);
		// createFromAsset throws if roboto.ttf is not in the app's assets.
		contentView.setTypeface(Typeface.createFromAsset(getAssets(), "roboto.ttf"));
		
		rateButton = (Button) findViewById(R.id.btn_rate);
		noButton = (Button) findViewById(R.id.btn_no);
		
		contentView.setText(questionText);
		rateButton.setText(rateText);
		noButton.setText(noText);
		
		rateButton.setOnClickListener(this);
		noButton.setOnClickListener(this);
		
	}

	@Override
	public void onClick(View v) {
		
		switch(v.getId()) {
		
		case R.id.btn_rate:
			openMarketPage();
			break;
		case R.id.btn_no:
			finish();
			break;
			
		}
		
	}
	
	public void openMarketPage(){
		try {
			// The market: scheme is handled by an installed store app. If none is present,
			// ActivityNotFoundException is caught below.
			startActivity(new Intent(android.content.Intent.ACTION_VIEW,Uri.parse("market://details?id=com.belrofen.grielfriend.girls")));
		} catch (ActivityNotFoundException e) {
			// No app store on the device: the dialog just closes.
		}
		// Runs whether or not the store opened, so the prompt always closes after Rate.
		finish();
	}
		
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Not calling super skips Activity's own key handling, which is where Back is tracked, so
		// Back does not close the prompt.
		return false;
	}
	
}
