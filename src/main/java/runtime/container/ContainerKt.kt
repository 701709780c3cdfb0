@file:JvmName("ContainerKt")

package runtime.container

import java.lang.reflect.Type

/**
 * Every superclass and interface of [klass], direct or not, each once; [klass] itself excluded.
 */
fun supertypes(klass: Class<*>): List<Type> {
    val result = LinkedHashSet<Class<*>>()
    // result doubles as the visited set: a type reached by two paths, such as a shared interface,
    // is walked only once.
    fun visit(c: Class<*>) {
        (listOfNotNull(c.superclass) + c.interfaces).forEach { if (result.add(it)) visit(it) }
    }
    visit(klass)
    return result.toList()
}

/**
 * Orders the items so that each comes before the items [dependencies] names for it; a cycle is
 * an error.
 */
fun <T> List<T>.topoSorted(dependencies: (T) -> List<T>): List<T> {
    val done = HashSet<T>()
    val inProgress = HashSet<T>()
    val result = ArrayList<T>()
    fun visit(item: T) {
        if (item in done) return
        // An item met again while still being visited closes a cycle.
        if (!inProgress.add(item)) throw ContainerConsistencyException("Dependency cycle at $item")
        dependencies(item).forEach { visit(it) }
        inProgress.remove(item)
        done.add(item)
        result.add(item)
    }
    forEach { visit(it) }
    // Each item is added after its dependencies, so reversing puts every item before what it
    // depends on.
    return result.reversed()
}
