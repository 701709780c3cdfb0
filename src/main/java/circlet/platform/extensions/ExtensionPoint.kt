package circlet.platform.extensions

import java.util.concurrent.CopyOnWriteArrayList

/**
 * Where optional parts of the program plug in: each registers its [T] at start-up, and the code
 * that offers the point uses whatever is registered (possibly nothing).
 */
class ExtensionPoint<T>(val name: String) {
    /**
     * Copy-on-write, so registering while another thread reads the list does not fail.
     */
    private val registered = CopyOnWriteArrayList<T>()

    val extensions: List<T>
        get() = registered.toList()

    fun register(extension: T) {
        registered += extension
    }
}

fun <T> ExtensionPoint<T>.loadExtensions(): List<T> = extensions
