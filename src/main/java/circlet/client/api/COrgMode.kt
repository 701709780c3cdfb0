package circlet.client.api

/**
 * How organizations are told apart in URLs: one organization per sub-domain, or a single one.
 */
enum class COrgMode {
    /**
     * Each organization has its own sub-domain in URLs.
     */
    SUB_DOMAIN,
    /**
     * Only one organization, so URLs do not need to name it.
     */
    SINGLE_ORG
}
