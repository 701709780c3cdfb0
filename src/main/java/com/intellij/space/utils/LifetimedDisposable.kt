/*
 * Ties a Disposable to a lifetime: dispose() terminates the private LifetimeSource, ending
 * everything bound to it.
 */
package com.intellij.space.utils

import com.intellij.openapi.Disposable
import libraries.coroutines.extra.Lifetimed
import libraries.coroutines.extra.LifetimeSource

/**
 * A disposable whose lifetime ends when it is disposed.
 */
interface LifetimedDisposable : Disposable, Lifetimed

fun LifetimedDisposable(): LifetimedDisposable = LifetimedDisposableImpl()

private class LifetimedDisposableImpl : LifetimedDisposable {
  override val lifetime = LifetimeSource()

  override fun dispose() {
    // terminate ignores repeat calls, so disposing twice is harmless.
    lifetime.terminate()
  }
}
