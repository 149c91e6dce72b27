/*
 * Screen that lists five entries drawn at random, with no repeats, from twenty GirlItem records
 * built in code. onCreate sets the layout, fills the banner slot, builds the pool, moves five
 * random items from the pool into selectedGirls and gives that list to GirlSelectAdapter for the
 * ListView. Back starts Principal, and onStart and onStop report the screen to EasyTracker.
 */
package com.belrofen.grielfriend.girls;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.google.analytics.tracking.android.EasyTracker;
import com.belrofen.grielfriend.girls.adapter.GirlSelectAdapter;
import com.belrofen.grielfriend.girls.c.GirlItem;

import java.util.ArrayList;
import java.util.Random;

public class GirlSelector extends BaseAdActivity {

	private ListView girlList;
	private GirlSelectAdapter adapter;
	private ArrayList<GirlItem> availableGirls;
	private ArrayList<GirlItem> selectedGirls;
	private LinearLayout emptyHeader;
	private LinearLayout bannerContainer;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.estilo_girl);

		// Inflated with no parent so it can be added to the ListView as a header below.
		emptyHeader = (LinearLayout) ((LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.detalle_vacio, null);
		bannerContainer = (LinearLayout) findViewById(R.id.hueco_banner);
		
		// Which network fills the slot depends on Aviso.bannerAd.
		addBanner(bannerContainer);

		girlList = (ListView) findViewById(R.id.listChat);

		// availableGirls is the pool to draw from; selectedGirls holds only what the adapter
		// shows.
		availableGirls = new ArrayList<GirlItem>();
		selectedGirls = new ArrayList<GirlItem>();

		availableGirls.add(new GirlItem("Maria", 25, R.drawable.select_maria, R.drawable.ficha_maria, R.drawable.maria));
		availableGirls.add(new GirlItem("Alex", 25, R.drawable.select_alex, R.drawable.ficha_alex, R.drawable.alex));
		availableGirls.add(new GirlItem("Alisha", 25, R.drawable.select_alisha, R.drawable.ficha_alisha, R.drawable.alisha));
		availableGirls.add(new GirlItem("Amy", 25, R.drawable.select_amy, R.drawable.ficha_amy, R.drawable.amy));
		availableGirls.add(new GirlItem("Anna", 25, R.drawable.select_anna, R.drawable.ficha_anna, R.drawable.anna));
		availableGirls.add(new GirlItem("Carol", 25, R.drawable.select_carol, R.drawable.ficha_carol, R.drawable.carol));
		availableGirls.add(new GirlItem("Donna", 25, R.drawable.select_donna, R.drawable.ficha_donna, R.drawable.donna));
		availableGirls.add(new GirlItem("Elsa", 25, R.drawable.select_elsa, R.drawable.ficha_elsa, R.drawable.elsa));
		availableGirls.add(new GirlItem("Jennifer", 25, R.drawable.select_jennifer, R.drawable.ficha_jennifer, R.drawable.jennifer));
		availableGirls.add(new GirlItem("Julianne", 25, R.drawable.select_julianne, R.drawable.ficha_julianne, R.drawable.julianne));
		availableGirls.add(new GirlItem("Laura", 25, R.drawable.select_laura, R.drawable.ficha_laura, R.drawable.laura));
		availableGirls.add(new GirlItem("Lisa", 25, R.drawable.select_lisa, R.drawable.ficha_lisa, R.drawable.lisa));
		availableGirls.add(new GirlItem("Lois", 25, R.drawable.select_lois, R.drawable.ficha_lois, R.drawable.lois));
		availableGirls.add(new GirlItem("Lucy", 25, R.drawable.select_lucy, R.drawable.ficha_lucy, R.drawable.lucy));
		availableGirls.add(new GirlItem("Mai", 25, R.drawable.select_mai, R.drawable.ficha_mai, R.drawable.mai));
		availableGirls.add(new GirlItem("Natalie", 25, R.drawable.select_natalie, R.drawable.ficha_natalie, R.drawable.natalie));
		availableGirls.add(new GirlItem("Patricia", 25, R.drawable.select_patricia, R.drawable.ficha_patricia, R.drawable.patricia));
		availableGirls.add(new GirlItem("Priya", 25, R.drawable.select_priya, R.drawable.ficha_priya, R.drawable.priya));
		availableGirls.add(new GirlItem("sasha", 25, R.drawable.select_sasha, R.drawable.ficha_sasha, R.drawable.sasha));
		availableGirls.add(new GirlItem("Victoria", 25, R.drawable.select_victoria, R.drawable.ficha_victoria, R.drawable.victoria));

		// Added before setAdapter, because older Android versions reject addHeaderView after an
		// adapter is set. ListView positions count the header, so the first entry is at position
		// 1.
		girlList.addHeaderView(emptyHeader);

		Random rnd = new Random();

		// Worked example: with 20 items, nextInt(20) may give 7 (Elsa), which is then removed, so
		// the next draw is nextInt(19) over the 19 that are left. No item can be picked twice. The
		// pool must keep at least five items, or nextInt(0) throws IllegalArgumentException.
		for ( int i = 0; i < 5; i++ ) { // Rellenamos la lista del adapter
			int index = rnd.nextInt(availableGirls.size());
			selectedGirls.add(availableGirls.get(index));
			// Removes by index (the int overload), after get has read the item.
			availableGirls.remove(index);
		}

		adapter = new GirlSelectAdapter(this, selectedGirls);
		girlList.setAdapter(adapter);
	}

	@Override
	public void onBackPressed() {
		// super finishes this activity, then Principal is started to replace it.
		super.onBackPressed();
		startActivity(new Intent(this, Principal.class));
		finish();
	}
	
	@Override
	  protected void onStart() {
	    super.onStart();
	    // Paired with activityStop in onStop so the screen is tracked while visible.
	    EasyTracker.getInstance(this).activityStart(this);
	  }

	  @Override
	  protected void onStop() {
	    super.onStop();
	    EasyTracker.getInstance(this).activityStop(this);
	  }

}
