package runtime.container

/**
 * Components by type: each one can be requested as its own class or any of its supertypes.
 */
class JvmTypeBasedComponentStorage(val id: String) {
    /**
     * Keyed by request type. It is insertion-ordered, so iteration follows registration order.
     */
    val registry: MutableMap<Any, ComponentRegisterEntry> = LinkedHashMap()

    private val descriptors = ArrayList<JvmTypeBasedComponentDescriptor>()

    /**
     * Latest registered first: a component may use the ones registered before it, so it goes
     * before them.
     */
    val descriptorsInDisposeOrder: List<JvmTypeBasedComponentDescriptor> get() = descriptors.asReversed().toList()

    fun register(descriptor: JvmTypeBasedComponentDescriptor) {
        // The component is also filed under every supertype, so two components sharing a supertype
        // make a single request for that supertype ambiguous.
        descriptors.add(descriptor)
        (listOf(descriptor.klass) + supertypes(descriptor.klass)).forEach { type ->
            registry.getOrPut(type) { ComponentRegisterEntry() }.add(descriptor)
        }
    }
}
