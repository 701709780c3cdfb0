/*
 * Decides whether the suggested-IDE warning shows: true for both Different cases, false only for
 * Same.
 */
package com.intellij.space.gateway.rd.ide

import com.intellij.space.gateway.rd.ide.SpaceCreateRdIdeVm.SuggestedIdeComparison
import libraries.coroutines.extra.Lifetimed

internal object WarningVisibility : (Lifetimed, SuggestedIdeComparison) -> Boolean {
  override fun invoke(lifetimed: Lifetimed, it: SuggestedIdeComparison): Boolean = it !is SuggestedIdeComparison.Same
}
