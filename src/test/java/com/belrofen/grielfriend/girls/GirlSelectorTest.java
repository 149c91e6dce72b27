/*
 * Checks the girl selector. Its list shows five distinct girls drawn from the full set, each row
 * reads "name, 25", and the row and info taps lead where GirlSelectAdapter sends them.
 * populateItems lays out the list's rows, so getChildAt returns real row views. Back from the
 * selector leads to Principal.
 */
package com.belrofen.grielfriend.girls;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.belrofen.grielfriend.girls.c.GirlItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

@RunWith(RobolectricTestRunner.class)
public class GirlSelectorTest extends AppHost {

	/**
	 * Every girl the selector may show; only membership is checked, so which five appear and in
	 * what order may vary.
	 */
	private static final Set<String> GIRLS = new HashSet<String>(Arrays.asList("Maria", "Alex", "Alisha", "Amy", "Anna",
			"Carol", "Donna", "Elsa", "Jennifer", "Julianne", "Laura", "Lisa", "Lois", "Lucy", "Mai", "Natalie", "Patricia",
			"Priya", "sasha", "Victoria"));

	@Test
	public void listsFiveDistinctGirlsAndTappingOneStartsHerChat() {
		GirlSelector selector = launch(GirlSelector.class);
		ListView list = (ListView) selector.findViewById(R.id.listChat);
		shadowOf(list).populateItems();
		Set<String> shown = new HashSet<String>();
		// Rows 1 to 5, because position 0 is the header; counting the header, the list has 6
		// entries.
		for (int row = 1; row <= 5; row++) {
			GirlItem girl = (GirlItem) list.getItemAtPosition(row);
			assertEquals(girl.getName() + ", 25", ((TextView) list.getChildAt(row).findViewById(R.id.nombre)).getText().toString());
			shown.add(girl.getName());
		}
		assertEquals(6, list.getCount());
		assertEquals(5, shown.size());
		assertTrue(GIRLS.containsAll(shown));

		GirlItem first = (GirlItem) list.getItemAtPosition(1);
		// The tap both starts Aviso2 with this girl's extras and finishes the selector.
		list.getChildAt(1).performClick();
		Intent chat = next();
		assertEquals(Aviso2.class.getName(), chat.getComponent().getClassName());
		assertEquals(first.getName(), chat.getStringExtra("nombre"));
		assertEquals(first.getChatThumbnail(), chat.getIntExtra("miniatura", 0));
		assertTrue(selector.isFinishing());
	}

	@Test
	public void infoShowsHerCardOverTheListAndBackOpensPrincipal() {
		GirlSelector selector = launch(GirlSelector.class);
		ListView list = (ListView) selector.findViewById(R.id.listChat);
		shadowOf(list).populateItems();
		list.getChildAt(2).findViewById(R.id.info).performClick();
		Intent card = next();
		assertEquals(((GirlItem) list.getItemAtPosition(2)).getProfileCard(), card.getIntExtra("ficha", 0));
		// The info tap leaves the selector open, so the card shows over it.
		assertFalse(selector.isFinishing());

		// GirlInfo shows the card in the view with id enviar and finishes when cerrarInfo is
		// tapped.
		GirlInfo info = launch(GirlInfo.class, card);
		ImageView shown = (ImageView) info.findViewById(R.id.enviar);
		assertEquals(card.getIntExtra("ficha", 0), shadowOf(shown.getDrawable()).getCreatedFromResId());
		info.findViewById(R.id.cerrarInfo).performClick();
		assertTrue(info.isFinishing());

		selector.onBackPressed();
		assertEquals(".Principal", nextScreen());
	}
}
