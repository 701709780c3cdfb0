package runtime.serialization

/**
 * Use this class as a part of generic type definition to store generic type.
 */
open class SuperTypeTokenHolder<T>
