/*
 * Hands out ChatSessionFactory objects whose every createSession builds a new CleverbotSession,
 * reading bot.url at that moment, so a later change to the property reaches later sessions.
 */
package com.belrofen.grielfriend.girls.bot;

public class BotFactory {

	/**
	 * Cleverbot is the only backend; its sessions talk to the bot server named by the system
	 * property bot.url.
	 */
	public ChatSessionFactory create(BotBackend backend) {
		return new ChatSessionFactory() {
			@Override
			public Responder createSession() {
				return new CleverbotSession(System.getProperty("bot.url", CleverbotSession.DEFAULT_URL));
			}
		};
	}
}
