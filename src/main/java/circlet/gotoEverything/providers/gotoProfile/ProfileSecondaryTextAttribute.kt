package circlet.gotoEverything.providers.gotoProfile

/**
 * What a member's go-to item may show under the name. The constants are the texts the views
 * know; this client names none of them.
 */
enum class ProfileSecondaryTextAttribute
