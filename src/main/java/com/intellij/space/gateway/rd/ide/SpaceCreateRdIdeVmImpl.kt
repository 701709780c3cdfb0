/*
 * Loads the IDE types from RdConfigService and keeps only those that map to a platform product,
 * pairing each with its valid preferred version. After the first load, init picks the initial
 * selection. The comparison property then tells whether the repository's suggested IDE is the same
 * as the selection, different, or different and unsupported. toggleUseOtherVersions creates or
 * drops the other-versions view model, each under a new lifetime from otherIdeVersionsLifetimes. A
 * change of IDE type rebuilds that view model for the new type.
 */
package com.intellij.space.gateway.rd.ide

import circlet.rd.api.IdeType
import circlet.rd.api.RdConfigService
import circlet.rd.api.ide.versions.VerifiedPreferredIdeVersion
import com.intellij.space.gateway.rd.IdeTypeDetails
import com.intellij.space.gateway.rd.SpaceCreateWorkspaceOtherIdeVersionsVm
import com.intellij.space.gateway.rd.SpaceIdeTypeMapping
import com.intellij.space.gateway.rd.ide.SpaceCreateRdIdeVm.SuggestedIdeComparison
import libraries.coroutines.extra.Lifetime
import libraries.coroutines.extra.Lifetimed
import runtime.reactive.LoadingValue
import runtime.reactive.MutableProperty
import runtime.reactive.Property
import runtime.reactive.SequentialLifetimes
import runtime.reactive.derived
import runtime.reactive.load
import runtime.reactive.mapLoading
import runtime.reactive.mutableProperty
import runtime.reactive.property.map

/**
 * The IDE types the launcher has a client for, each with its default build. The IDE the
 * repository suggests ([suggestedIdeTypeId], a type id) is chosen when the types have loaded, the
 * first one otherwise.
 */
internal class SpaceCreateRdIdeVmImpl(
  override val lifetime: Lifetime,
  private val rdConfig: RdConfigService,
  suggestedIdeTypeId: Property<String?>
) : SpaceCreateRdIdeVm, Lifetimed {
  /**
   * The unfiltered list; the comparison looks the suggested id up here, so a suggestion without a
   * platform product can still be reported.
   */
  private val allIdeTypes: Property<LoadingValue<List<IdeType>>> = load { rdConfig.getIdeTypes() }

  override val ideTypes: Property<LoadingValue<List<IdeTypeDetails>>> = mapLoading(allIdeTypes) { types ->
    types.filter { SpaceIdeTypeMapping.getPlatformProduct(it) != null }.map {
      // Only a Valid preferred version gives a build; any other verification result leaves it
      // null.
      IdeTypeDetails(it, (rdConfig.getPreferredIdeVersion(it.id) as? VerifiedPreferredIdeVersion.Valid)?.resolved)
    }
  }

  override val selectedIdeType: MutableProperty<IdeTypeDetails?> = mutableProperty(null)

  override val suggestedIdeComparisonWithSelected: Property<SuggestedIdeComparison> = derived {
    // While the types are loading, or when there is no suggestion or its id is unknown, suggested
    // is null and the result is Same.
    val suggested = suggestedIdeTypeId.live?.let { id -> (allIdeTypes.live as? LoadingValue.Loaded)?.value?.firstOrNull { it.id == id } }
    when {
      // Example: a suggested id equal to the selected type's id gives Same; a suggested type
      // without a platform product gives DifferentNotSupportedIde; any other suggested type gives
      // Different.
      suggested == null || suggested.id == selectedIdeType.live?.ideType?.id -> SuggestedIdeComparison.Same
      SpaceIdeTypeMapping.getPlatformProduct(suggested) == null -> SuggestedIdeComparison.DifferentNotSupportedIde(suggested)
      else -> SuggestedIdeComparison.Different(suggested)
    }
  }

  override val otherIdeVersionsAvailable: Property<Boolean> = map(selectedIdeType) { it != null }

  private val otherIdeVersionsLifetimes = SequentialLifetimes(lifetime)
  private val _useOtherIdeVersionsVm: MutableProperty<SpaceCreateWorkspaceOtherIdeVersionsVm?> = mutableProperty(null)
  override val useOtherIdeVersionsVm: Property<SpaceCreateWorkspaceOtherIdeVersionsVm?> = _useOtherIdeVersionsVm

  init {
    ideTypes.forEach(lifetime) { loading ->
      if (loading is LoadingValue.Loaded && selectedIdeType.value == null) {
        val suggestedId = suggestedIdeTypeId.value
        // Falls back to the first type when the suggested id is not among the supported types, and
        // to null when the list is empty.
        selectedIdeType.value = loading.value.firstOrNull { it.ideType.id == suggestedId } ?: loading.value.firstOrNull()
      }
    }
    // The other versions are those of the IDE type chosen now.
    selectedIdeType.forEach(lifetime) {
      // The view model is rebuilt only when other versions are already in use, so merely choosing
      // a type does not show the build row.
      if (_useOtherIdeVersionsVm.value != null) toggleUseOtherVersions(true)
    }
  }

  override fun toggleUseOtherVersions(isSelected: Boolean) {
    val ideType = selectedIdeType.value?.ideType
    _useOtherIdeVersionsVm.value =
      if (isSelected && ideType != null) SpaceCreateWorkspaceOtherIdeVersionsVm(otherIdeVersionsLifetimes.next(), rdConfig, ideType)
      else null.also { otherIdeVersionsLifetimes.clear() }
  }
}
