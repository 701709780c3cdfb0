package circlet.platform.api.annotations

/**
 * Default values of a method's parameters, as source text, for clients that cannot see the Kotlin
 * defaults.
 */
annotation class DefaultParameterValues(val params: Array<Param> = []) {
    /**
     * name must match the parameter; defaultValue is source text, not a value.
     */
    annotation class Param(val name: String, val defaultValue: String)
}
