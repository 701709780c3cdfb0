package circlet.common.permissions

/**
 * The kind of context a right applies in.
 */
enum class RightType {
    /**
     * Global rights need no entity; every other type names the entity kind.
     */
    Global,
    Project,
    Team,
    Profile,
    Channel,
    Document,
    DocumentFolder
}
