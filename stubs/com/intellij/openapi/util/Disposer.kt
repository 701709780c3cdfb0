// Stand-in for the IDE platform's tree of disposables: disposing a parent disposes what was registered under it.
package com.intellij.openapi.util

import com.intellij.openapi.Disposable
import java.util.Collections
import java.util.WeakHashMap

object Disposer {
    private val children = WeakHashMap<Disposable, MutableList<Disposable>>()
    private val disposed = Collections.newSetFromMap(WeakHashMap<Disposable, Boolean>())

    fun newDisposable(): Disposable = object : Disposable {
        override fun dispose() {}
    }

    /** Disposes [child] together with [parent] (at once if the parent is already disposed). */
    fun register(parent: Disposable, child: Disposable) {
        val parentDisposed = synchronized(this) {
            if (parent !in disposed) children.getOrPut(parent) { ArrayList() }.add(child)
            parent in disposed
        }
        // The platform throws on a disposed parent; here the child is disposed.
        if (parentDisposed) dispose(child)
    }

    /** Disposes the children registered under [disposable] (the latest first), then [disposable] itself, once. */
    fun dispose(disposable: Disposable) {
        val toDispose = synchronized(this) {
            if (!disposed.add(disposable)) return
            children.remove(disposable).orEmpty()
        }
        toDispose.asReversed().forEach(::dispose)
        disposable.dispose()
    }
}
