package runtime.container

import java.lang.reflect.Type

/**
 * The components registered under one type.
 */
class ComponentRegisterEntry(private val descriptors: MutableList<ValueDescriptor> = ArrayList()) {
    fun add(descriptor: ValueDescriptor) {
        descriptors.add(descriptor)
    }

    /**
     * The only component, or null when there is none; several are an error, since [request] has
     * no single answer then.
     */
    fun singleOrNull(request: Type): ValueDescriptor? = when (descriptors.size) {
        0 -> null
        1 -> descriptors[0]
        else -> throw ContainerConsistencyException("Request $request is ambiguous: $descriptors")
    }

    /**
     * A snapshot: later adds do not show in it.
     */
    fun toList(): List<ValueDescriptor> = descriptors.toList()

    /**
     * A new list, so adds to the copy and adds to the original never affect each other.
     */
    fun copy(): ComponentRegisterEntry = ComponentRegisterEntry(ArrayList(descriptors))
}

/**
 * A copy that later registrations in this registry do not change.
 */
fun Map<Any, ComponentRegisterEntry>.copy(): Map<Any, ComponentRegisterEntry> = mapValuesTo(LinkedHashMap()) { it.value.copy() }
