/*
 * Fills the girl selector list with one row per girl, built from the detalle_girl layout and
 * showing the girl's select image and "name, age". A tap on the row sends her name and chat
 * thumbnail to Aviso2 as the extras "nombre" and "miniatura", then finishes the hosting activity.
 * A tap on the info view sends her profile card to GirlInfo as "ficha" and leaves the list open.
 */
package com.belrofen.grielfriend.girls.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.belrofen.grielfriend.girls.Aviso2;
import com.belrofen.grielfriend.girls.GirlInfo;
import com.belrofen.grielfriend.girls.R;
import com.belrofen.grielfriend.girls.c.GirlItem;

import java.util.ArrayList;

/**
 * A row per girl: her select image, her name and age, and an info control. Tapping the row
 * starts the chat with her through Aviso2; the info control shows her profile card over the list.
 */
public class GirlSelectAdapter extends BaseAdapter {

	private Activity activity;
	private ArrayList<GirlItem> girls;

	public GirlSelectAdapter(Activity activity, ArrayList<GirlItem> girls) {
		this.activity = activity;
		this.girls = girls;
	}

	@Override
	public int getCount() {
		return girls.size();
	}

	@Override
	public Object getItem(int position) {
		return girls.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Only a null convertView is inflated; a recycled row already has the layout. The image,
		// the text and both listeners are set again every time, because a recycled row may have
		// shown another girl.
		View row = convertView;
		if (row == null) {
			row = activity.getLayoutInflater().inflate(R.layout.detalle_girl, parent, false);
		}
		final GirlItem girl = girls.get(position);
		((ImageView) row.findViewById(R.id.foto)).setImageResource(girl.getSelectImage());
		((TextView) row.findViewById(R.id.nombre)).setText(girl.getName() + ", " + girl.getAge());
		
		row.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(activity, Aviso2.class);
				intent.putExtra("miniatura", girl.getChatThumbnail());
				intent.putExtra("nombre", girl.getName());
				activity.startActivity(intent);
				activity.finish();
			}
		});
		row.findViewById(R.id.info).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(activity, GirlInfo.class);
				intent.putExtra("ficha", girl.getProfileCard());
				activity.startActivity(intent);
			}
		});
		return row;
	}
}
