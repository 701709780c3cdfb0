package circlet.client.api

/**
 * A thread that a kind of message content keeps somewhere else than in the chat.
 */
class CustomThread
