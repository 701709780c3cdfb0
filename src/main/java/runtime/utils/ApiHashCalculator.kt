/*
 * Fingerprints Kotlin APIs by feeding names and type strings into a hasher and returning its
 * string form. calculateApiHash covers a class's declared functions shallowly.
 * calculateDeepHashForMethod combines one function's name with per-type digests from
 * calculateDeepHashForType. That function recurses through type arguments and public properties,
 * carrying a visiting set so that a cyclic class is expanded only once per path.
 */
package runtime.utils

import kotlin.reflect.KClass
import kotlin.reflect.KFunction
import kotlin.reflect.KParameter
import kotlin.reflect.KType
import kotlin.reflect.KVisibility
import kotlin.reflect.full.declaredFunctions
import kotlin.reflect.full.declaredMemberProperties

fun calculateApiHash(api: KClass<*>): String {
    val hash = SHA1Hasher()

    // Sorting by name keeps the digest independent of the order in which reflection lists the
    // functions.
    api.declaredFunctions.sortedBy { it.name }.forEach { f ->
        hash.update(f.name)
        // This count includes any instance or extension receiver, while the loop below hashes only
        // value parameters.
        hash.update(f.parameters.size)

        f.parameters.filter { it.kind == KParameter.Kind.VALUE }.forEach { p ->
            hash.update(p.name!!)
            hash.update(p.type.toString())
        }
        hash.update(f.returnType.toString())
    }

    return hash.hashAsString()
}

fun calculateDeepHashForMethod(f: KFunction<*>): String {
    val hash = SHA1Hasher()

    hash.update(f.name)

    // Nullable value parameters add nothing, so adding a nullable parameter or making one nullable
    // leaves the digest unchanged.
    f.parameters.filter { it.kind == KParameter.Kind.VALUE && !it.type.isMarkedNullable}.forEach {
        val type = it.type
        if (it.name != null) {
            hash.update(it.name!!)
        }
        hash.update(calculateDeepHashForType(type))
    }

    hash.update(calculateDeepHashForType(f.returnType))

    return hash.hashAsString()
}

fun calculateDeepHashForType(ktype: KType, visiting: Set<KClass<*>> = emptySet()): String {
    val hash = SHA1Hasher()
    ktype.arguments.forEach {
        // Type arguments are hashed first; star projections have no type and are skipped.
        it.type?.let { t -> hash.update(calculateDeepHashForType(t, visiting)) }
    }

    val klass = ktype.classifier

    when (klass) {
        is KClass<*> -> {
            val klassName = klass.simpleName ?: throw NotSupportedInRpc("Anonymous classes are not supported")
            hash.update(klassName)
            // Array and List contribute only their name and type arguments, not their members; so does a class
            // met again inside its own members.
            if (klassName !in listOf("Array", "List") && klass !in visiting) {
                klass.declaredMemberProperties.filter { !it.returnType.isMarkedNullable && it.visibility == KVisibility.PUBLIC}.sortedBy {
                    it.name
                }.forEach {
                    hash.update(it.name)
                    hash.update(calculateDeepHashForType(it.returnType, visiting + klass))
                }
            }
        }
        else -> println("$ktype is a type parameter, skipping")
    }

    return hash.hashAsString()
}
