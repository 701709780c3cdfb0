package circlet.platform.api.oauth

/**
 * The scope of a token: which rights it grants.
 */
sealed class XScope {
    /**
     * The scope as text; None gives the empty string.
     */
    abstract fun serialize(): String

    /**
     * No rights at all; its text is empty.
     */
    object None : XScope() {
        override fun serialize(): String = ""
    }
}
