package circlet.client.api

/**
 * The color of a private feed's icon.
 */
enum class PrivateFeedColor
