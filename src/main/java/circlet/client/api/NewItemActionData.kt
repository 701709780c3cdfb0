package circlet.client.api

/**
 * A "new item" action of a menu extension: the menu it belongs to and its name.
 */
data class NewItemActionData(
    val menu: String,
    val name: String
)
