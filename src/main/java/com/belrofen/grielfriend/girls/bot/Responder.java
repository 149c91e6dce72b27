/*
 * One request, one reply; CleverbotSession implements it with one HTTP POST per call.
 */
package com.belrofen.grielfriend.girls.bot;

import java.io.IOException;

public interface Responder {

	/**
	 * Sends the message to the bot and returns its reply; throws when the bot can't be reached
	 * or answers with an error.
	 */
	ChatMessage respond(ChatMessage message) throws IOException;
}
