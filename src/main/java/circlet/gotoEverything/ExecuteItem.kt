package circlet.gotoEverything

/**
 * Choosing the item [key] runs [action]; [data] is what the item was made from.
 */
data class ExecuteItem(val key: String, val action: String, val data: Any?)
