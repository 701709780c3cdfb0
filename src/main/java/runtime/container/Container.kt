package runtime.container

import java.lang.reflect.Type

/**
 * Finds components by the type they are requested as.
 */
interface Container {
    /**
     * Identifies the container, as the id of a JvmTypeBasedComponentStorage does.
     */
    val id: String

    /**
     * The one component for [request], or null when there is none.
     */
    fun resolve(request: Type, context: ValueResolveContext): ValueDescriptor?

    /**
     * Every component for [request].
     */
    fun resolveMultiple(request: Type, context: ValueResolveContext): List<ValueDescriptor>

    /**
     * Every component for [request], looking in parent containers when this one has none.
     */
    fun typesList(request: Type, context: ValueResolveContext): List<ValueDescriptor>
}
