/*
 * Gives a read-only Container view over a JvmTypeBasedComponentStorage by copying the source
 * registry once at construction and answering type lookups from that copy. Only typesList falls
 * back to a parent container. Disposal walks the source's dispose-order list and is allowed to run
 * just once.
 */
package runtime.container

import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type
import java.lang.reflect.WildcardType

import libraries.klogging.KLogging

class ReadOnlyJvmTypeBasedComponentStorage(
    source: JvmTypeBasedComponentStorage,
    private val parent: Container? = null,
    override val id: String = source.id
) : Container {
    private val registry: Map<Any, ComponentRegisterEntry>
    private val descriptorsInDisposeOrder: List<JvmTypeBasedComponentDescriptor>

    @Volatile
    private var disposed: Boolean = false

    companion object : KLogging()

    init {
        registry = source.registry.copy()
        descriptorsInDisposeOrder = source.descriptorsInDisposeOrder
    }

    override fun resolve(request: Type, context: ValueResolveContext): ValueDescriptor? {
        return entriesByRequest(request)?.singleOrNull(request)
    }

    override fun resolveMultiple(request: Type, context: ValueResolveContext): List<ValueDescriptor> {
        return entriesByRequest(request)?.toList().orEmpty()
    }

    override fun typesList(request: Type, context: ValueResolveContext): List<ValueDescriptor> {
        // The parent is asked only when this storage has no entries of its own for the request.
        return resolveMultiple(request, context).takeIf { it.any() } ?: parent?.typesList(request, context) ?: emptyList()
    }

    private fun entriesByRequest(request: Type): ComponentRegisterEntry? {
        registry[request]?.let {
            return it
        }

        // Example: a request for List<*> that has no exact key is retried as the raw List, but
        // List<String> is not retried.
        if (request !is ParameterizedType || !request.actualTypeArguments.all { it is WildcardType }) return null

        // A parameterized request with only wildcard arguments falls back to its raw type
        return registry[request.rawType]
    }

    fun dispose() {
        if (disposed) {
            throw ContainerConsistencyException("Component circlet.container was already disposed")
        }
        descriptorsInDisposeOrder.forEach {
            if (it is Disposable) {
                it.dispose()
            }
        }
        // The flag is set after the loop, so if a component's dispose throws, the storage is not
        // marked disposed.
        disposed = true
    }
}
