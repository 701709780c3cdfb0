package circlet.platform.api.customFields

/**
 * The kind of an ExtendedTypeScope. No constant is named in this client.
 */
enum class ExtendedTypeScopeType
