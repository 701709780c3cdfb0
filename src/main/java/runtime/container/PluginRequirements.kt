/*
 * Holds a plugin's declared feature requirements; null means none were given.
 */
package runtime.container

data class PluginRequirements(
    val features: Set<String>? = null
)
