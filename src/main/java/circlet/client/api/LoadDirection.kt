package circlet.client.api

/**
 * Which way from its start a history load goes: towards older or towards newer messages.
 */
enum class LoadDirection {
    Backward,
    Forward
}
