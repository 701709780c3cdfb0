package circlet.client.api

/**
 * The dark theme setting. A workspace stores it by [orderNumber], its position among the
 * constants; the constants are the names the server sends, and this client names none of them.
 */
enum class DarkTheme {
    /**
     * orderNumber is the ordinal, so reordering or inserting constants changes every stored
     * number.
     */
    ;

    val orderNumber: Int
        get() = ordinal
}
