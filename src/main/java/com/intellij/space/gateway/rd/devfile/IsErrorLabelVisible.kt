package com.intellij.space.gateway.rd.devfile

import libraries.coroutines.extra.Lifetimed

/**
 * The error row shows while the selected devfile has errors.
 */
internal object IsErrorLabelVisible : (Lifetimed, List<String>?) -> Boolean {
  /**
   * A null list and an empty list both hide the row.
   */
  override fun invoke(lifetimed: Lifetimed, errors: List<String>?): Boolean = !errors.isNullOrEmpty()
}
