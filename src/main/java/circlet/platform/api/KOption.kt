package circlet.platform.api

/**
 * An optional argument: [none] leaves a field as it is, [value] sets it, also to null. On the wire
 * none is {} and a value is {"value": x}.
 */
sealed class KOption<out T> {
    object None : KOption<Nothing>()

    data class Value<out T>(val value: T) : KOption<T>()

    companion object {
        /**
         * None is one object, so none and none() give the same instance.
         */
        val none: KOption<Nothing> = None

        fun none(): KOption<Nothing> = None

        fun <T> value(value: T): KOption<T> = Value(value)
    }
}
