package com.intellij.space.utils

import com.intellij.openapi.Disposable
import com.intellij.openapi.util.Disposer
import libraries.coroutines.extra.Lifetime

/**
 * A disposable disposed when this lifetime ends.
 */
fun Lifetime.nestedDisposable(): Disposable {
  val disposable = Disposer.newDisposable()
  // On a lifetime that has already ended, the disposable is disposed before it is returned.
  addOrCallImmediately { Disposer.dispose(disposable) }
  return disposable
}
