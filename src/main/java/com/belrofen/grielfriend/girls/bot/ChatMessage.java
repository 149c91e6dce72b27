/*
 * Plain holder for what is passed to and from a Responder.
 */
package com.belrofen.grielfriend.girls.bot;

/**
 * A message to or from the bot: its text, and the parts (persona and language) it is sent with.
 */
public class ChatMessage {

	private String text;
	/**
	 * Empty rather than null, so a message whose parts were never set sends just its text.
	 */
	private String[] parts = new String[0];

	public String getText() {
		return text;
	}

	public void setText(String text) {
		this.text = text;
	}

	public String[] getParts() {
		return parts;
	}

	public void setParts(String[] parts) {
		this.parts = parts;
	}
}
