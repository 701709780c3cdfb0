package circlet.m2.contacts2

/**
 * How the user came to the contact now open.
 */
enum class ContactSelectionMethod {
    /**
     * OTHER is what ContactState.empty uses.
     */
    CONTACT_LIST, SEARCH, OTHER
}
