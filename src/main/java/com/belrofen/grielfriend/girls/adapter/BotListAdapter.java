/*
 * Shows a list of LabelItem lines in a list view. Each row is inflated from the layout its item
 * names, and the item's text goes into the text view that the item's id names. The adapter keeps a
 * reference to the caller's list, not a copy, so lines added to that list appear after
 * notifyDataSetChanged.
 */
package com.belrofen.grielfriend.girls.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.belrofen.grielfriend.girls.c.LabelItem;

import java.util.ArrayList;

/**
 * The conversation: each line is shown in its own row layout, the user's and the bot's apart.
 */
public class BotListAdapter extends BaseAdapter {

	private LayoutInflater inflater;
	private ArrayList<LabelItem> items;

	public BotListAdapter(Context context, ArrayList<LabelItem> items) {
		this.inflater = LayoutInflater.from(context);
		this.items = items;
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Both the layout and the text view id come from the item, so an item whose id is not in
		// its own layout makes findViewById return null and setText fail.
		LabelItem item = items.get(position);
		// Rows are not reused: the user's and the bot's lines have different layouts.
		View row = inflater.inflate(item.getLayout(), parent, false);
		((TextView) row.findViewById(item.getTextViewId())).setText(item.getText());
		return row;
	}
}
