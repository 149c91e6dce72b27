/*
 * Lists the chat backends that BotFactory's create accepts.
 */
package com.belrofen.grielfriend.girls.bot;

/**
 * The bot services that a chat session can talk to.
 */
public enum BotBackend {
	CLEVERBOT
}
