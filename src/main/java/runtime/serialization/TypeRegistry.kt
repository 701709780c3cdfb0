/*
 * Gives each registered class a Long id hashed from its simple name, and keeps maps in both
 * directions plus an index from each supertype to its registered subclasses. Classes must be
 * registered before typeHash, inheritors or hierarchyHash reflect them; kClassOrNull returns null
 * for an unknown id.
 */
package runtime.serialization

import kotlin.reflect.KClass

import libraries.collections.MultiMap
import libraries.collections.linkedMultiMap

import runtime.container.supertypes

class TypeRegistry {
  companion object {
    /**
     * Only the simple name is hashed, so same-named classes from different packages collide.
     */
    fun calculateHash(kClass: KClass<*>): Long {
      return kClass.simpleName.platformIndependentHash()
    }
  }

  private val registry: MutableMap<Long, KClass<*>> = mutableMapOf()
  private val registryByClass: MutableMap<KClass<*>, Long> = mutableMapOf()
  private val inheritors: MultiMap<KClass<*>, KClass<*>> = linkedMultiMap()

  fun register(kClass: KClass<*>) {
    val hash = calculateHash(kClass)

    // Any collision is fatal; the message separates one class loaded twice from two classes
    // sharing a hash.
    registry[hash]?.also { otherKClass ->
      if (kClass.qualifiedName == otherKClass.qualifiedName) {
        error(
          "Can not register type ${kClass.qualifiedName} because it is already registered using another classloader ${otherKClass.java.classLoader} (current classloader is ${kClass.java.classLoader})"
        )
      } else {
        error(
          "Can not register type ${kClass.qualifiedName} because type ${registry[hash]!!.qualifiedName} with the same hash has already been registered"
        )
      }
    }

    registry[hash] = kClass
    registryByClass[kClass] = hash

    // Every supertype of kClass gains kClass as an inheritor, so inheritors(base) lists the
    // registered subclasses of base.
    supertypes(kClass.java).forEach { type ->
      inheritors.put((type as Class<*>).kotlin, kClass)
    }
  }
  
  fun inheritors(kClass: KClass<*>): Collection<KClass<*>> {
    return inheritors[kClass]
  }

  fun isRegistered(kClass: KClass<*>): Boolean {
    val hash = calculateHash(kClass)

    val containsHash = registry.containsKey(hash)
    val containsClass = registryByClass.containsKey(kClass)

    if (containsHash != containsClass) {
      error(
        "Inconsistent state of type registry: hash $hash is registered for ${registry[hash]}, but another $kClass has the same hash. This is possible if two different classes has same simple name, or can be a class loading issue."
      )
    }

    return containsHash
  }

  fun hierarchyHash(kclass: KClass<*>): Long {
    // Folds inheritor hashes in iteration order: two inheritors with hashes a and b give 31a + b,
    // and no inheritors give 0.
    return inheritors[kclass].fold(0L) { hash, type -> hash * 31 + calculateHash(type) }
  }

  fun typeHash(kclass: KClass<*>): Long {
    return registryByClass[kclass] ?: error("Type ${kclass.qualifiedName} is not registered")
  }

  @Suppress("UNCHECKED_CAST")
  fun <T : Any> kClassOrNull(typeHash: Long): KClass<T>? {
    return registry[typeHash] as KClass<T>?
  }
}
