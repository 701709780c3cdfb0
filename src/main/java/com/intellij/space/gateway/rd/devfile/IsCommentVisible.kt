/*
 * Reports that the comment is visible exactly when the current value is empty; the lifetime is
 * ignored.
 */
package com.intellij.space.gateway.rd.devfile

import libraries.coroutines.extra.Lifetimed

internal object IsCommentVisible : (Lifetimed, Boolean) -> Boolean {
  override fun invoke(ld: Lifetimed, isCurrentNotEmpty: Boolean): Boolean {
    return !isCurrentNotEmpty
  }
}
