/*
 * Instantiates each adapter class through its no-argument constructor, initializes it, and merges
 * all adapters' fallbackSubTypes into one map from base class to fallback implementation; an
 * invalid pair or a repeated base aborts with an exception.
 */
package runtime.serialization

import kotlin.reflect.KClass
import kotlin.reflect.full.isSubclassOf

import platform.common.CompatibilityDeserializationAdapter

fun collectFallbackImplementations(
  adapters: Collection<Class<out CompatibilityDeserializationAdapter>>
): Map<KClass<*>, KClass<*>> {
  return buildMap<KClass<*>, KClass<*>> {
    for (adapter in adapters.map { it.getConstructor().newInstance() as CompatibilityDeserializationAdapter }) {
      adapter.initialize()

      for ((base, impl) in adapter.fallbackSubTypes) {
        // Checks run in order and the first failure wins: base must be open, abstract or sealed,
        // impl must be none of these, and impl must subclass base.
        val error = when {
          !(base.isOpen || base.isAbstract || base.isSealed) -> "${base.simpleName} should be open, abstract or sealed classes"
          impl.isOpen || impl.isAbstract || impl.isSealed -> "${impl.simpleName} should be open, abstract or sealed classes"
          !impl.isSubclassOf(base) -> "${impl.simpleName} should be a subclass of ${base.simpleName}"
          else -> null
        }

        if (error != null) {
          throw RuntimeException("Incorrect default implementation specified in ${adapter.javaClass.simpleName} - $error")
        }

        // WARNING:: Default implementation override not supported
        if (putIfAbsent(base, impl) != null) {
          throw Exception("Duplicate default implementations found for open class ${base.simpleName})")
        }
      }
    }
  }
}
