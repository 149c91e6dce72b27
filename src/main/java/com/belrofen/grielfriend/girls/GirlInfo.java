package com.belrofen.grielfriend.girls;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

/**
 * This is for give additional info about the robot girl
 *
 */
public class GirlInfo extends BaseAdActivity implements View.OnClickListener{

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.estilo_girlinfo);
		/*
		 * Add custom background
		 */
		getWindow().setBackgroundDrawable(new ColorDrawable(Color.argb(200, 0, 0, 0)));
		/*
		 * Charge the profile of the selected girl
		 */
		ImageView profileCard= (ImageView) findViewById(R.id.enviar);
		// The "ficha" extra must hold the drawable resource id of the selected girl's profile
		// card.
		profileCard.setImageResource(this.getIntent().getExtras().getInt("ficha"));
		/*
		 * Exit button
		 */
		ImageView cerrar = (ImageView)findViewById(R.id.cerrarInfo);
		cerrar.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		/*
		 * Quit
		 */
		finish();		
	}
}
