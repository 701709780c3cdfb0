package libraries.coroutines.extra

/**
 * A shared value with the lifetime it was built in and the counter of its users.
 */
class RefCountingValue<V>(val lifetime: LifetimeSource, val refs: RefCounter, val value: V)
