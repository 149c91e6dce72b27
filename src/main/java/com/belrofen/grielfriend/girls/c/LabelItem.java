/*
 * Holds a conversation line, whose values are never changed after construction. For each row,
 * BotListAdapter inflates layout and writes text into the view with textViewId, so that id must
 * exist in that layout.
 */
package com.belrofen.grielfriend.girls.c;

/**
 * One line of the conversation: its text, the row layout it is shown in and the text view of
 * that layout that holds the text.
 */
public class LabelItem {

	private String text;
	private int layout;
	private int textViewId;

	public LabelItem(String text, int layout, int textViewId) {
		this.text = text;
		this.layout = layout;
		this.textViewId = textViewId;
	}

	public String getText() {
		return text;
	}

	public int getLayout() {
		return layout;
	}

	public int getTextViewId() {
		return textViewId;
	}
}
