/*
 * Opens a fresh Responder for each chat session; BotFactory supplies the implementation.
 */
package com.belrofen.grielfriend.girls.bot;

public interface ChatSessionFactory {

	Responder createSession();
}
