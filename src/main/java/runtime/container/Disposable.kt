/*
 * Implemented by components their container disposes along with itself.
 */
package runtime.container

interface Disposable {
    fun dispose()
}
