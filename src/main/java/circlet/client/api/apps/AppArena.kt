package circlet.client.api.apps

/**
 * The arena of the applications (ES_App); their extension records (ES_AppMetadata, ...) live in
 * "<prefix>:<extension class>".
 */
object AppArena {
    /**
     * Extension arenas read "Apps:" followed by the extension class name.
     */
    const val prefix: String = "Apps"
}
