package runtime.container

/**
 * A component registered under its class [klass]; one that is also [Disposable] is disposed with
 * its container.
 */
interface JvmTypeBasedComponentDescriptor : ValueDescriptor {
    /**
     * The class and each of its supertypes become request types for this component.
     */
    val klass: Class<*>
}
