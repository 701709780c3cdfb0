/*
 * Contract for a view model for picking an IDE: reactive properties expose the loadable list of
 * IDE types, the mutable selection, how a suggested IDE compares with that selection, and whether
 * a picker for other IDE versions is available and in use.
 */
package com.intellij.space.gateway.rd.ide

import circlet.rd.api.IdeType
import com.intellij.space.gateway.rd.IdeTypeDetails
import com.intellij.space.gateway.rd.SpaceCreateWorkspaceOtherIdeVersionsVm
import runtime.reactive.LoadingValue
import runtime.reactive.MutableProperty
import runtime.reactive.Property

interface SpaceCreateRdIdeVm {
  val ideTypes: Property<LoadingValue<List<IdeTypeDetails>>>

  val selectedIdeType: MutableProperty<IdeTypeDetails?>

  val suggestedIdeComparisonWithSelected: Property<SuggestedIdeComparison>

  val otherIdeVersionsAvailable: Property<Boolean>

  val useOtherIdeVersionsVm: Property<SpaceCreateWorkspaceOtherIdeVersionsVm?>

  /**
   * Switches the other-versions view model on or off from a checkbox-style flag.
   */
  fun toggleUseOtherVersions(isSelected: Boolean)

  /**
   * Result of comparing the suggested IDE with the selected one; each Different case carries the
   * suggested IDE type.
   */
  sealed class SuggestedIdeComparison {

    object Same : SuggestedIdeComparison()

    class Different(
      val suggestedIde: IdeType
    ) : SuggestedIdeComparison()

    class DifferentNotSupportedIde(
      val suggestedNotSupportedIde: IdeType
    ) : SuggestedIdeComparison()
  }
}
