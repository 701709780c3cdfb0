package runtime.container

/**
 * A component as the container hands it out.
 */
interface ValueDescriptor {
    /**
     * Returns the component itself; the type rules out null.
     */
    fun getValue(): Any
}
