package platform.common

import kotlin.reflect.KClass

/**
 * Names, for open, abstract or sealed classes, the concrete subclass to read a value into when
 * its actual subtype is unknown to this client. Implementations need a public no-arg constructor;
 * [initialize] runs before [fallbackSubTypes] is read.
 */
interface CompatibilityDeserializationAdapter {
    fun initialize()

    /**
     * Key: the declared open, abstract or sealed class. Value: the concrete subclass read in its
     * place.
     */
    val fallbackSubTypes: Map<KClass<*>, KClass<*>>
}
