/*
 * Builds two form rows bound to the IDE view model. The IDE row is a combo box of IDE types with a
 * warning comment and a menu button. The build row is a combo box of builds of the chosen type.
 * The IDE row copies ideVm.ideTypes into its model and writes the user's choice to
 * selectedIdeType. The build row refills its items whenever useOtherIdeVersionsVm is replaced, and
 * it is visible only while that view model exists. Both renderers read properties while painting,
 * so repaint hooks are attached to the properties they read.
 */
package com.intellij.space.gateway.rd.ide

import circlet.rd.api.RdWarmupSnapshot
import circlet.rd.api.ide.versions.IdeVersionDetails
import com.intellij.openapi.actionSystem.DefaultActionGroup
import com.intellij.space.gateway.messages.SpaceGatewayBundle
import com.intellij.space.gateway.rd.IdeTypeDetails
import com.intellij.space.gateway.rd.SpaceCreateRdWorkspaceComponentFactory
import com.intellij.space.gateway.rd.SpaceRdMoreActionButtonFactory
import com.intellij.space.gateway.rd.SpaceRdUiBindings.bindItemOnInput
import com.intellij.space.gateway.rd.SpaceRdUiBindings.visibleIf
import com.intellij.space.gateway.rd.replaceItems
import com.intellij.ui.ColoredListCellRenderer
import com.intellij.ui.SimpleTextAttributes
import com.intellij.ui.dsl.builder.Panel
import com.intellij.util.FontUtil
import java.awt.event.ItemEvent
import javax.swing.DefaultComboBoxModel
import javax.swing.JList
import libraries.coroutines.extra.Lifetime
import runtime.reactive.Property
import runtime.reactive.getOrNull
import runtime.reactive.property.map
import runtime.reactive.view

/**
 * The IDE row (with the warning when the repository suggests another IDE, and the action to pick
 * another build) and the row of the builds to pick from.
 */
fun Panel.ideSelector(lifetime: Lifetime, ideVm: SpaceCreateRdIdeVm, selectedWarmupSnapshot: Property<RdWarmupSnapshot?>) {
  row(SpaceGatewayBundle.message("label.dev.env.ide")) {
    val model = DefaultComboBoxModel<IdeTypeDetails>()
    // A type list that is still loading or has failed gives an empty list, so the combo box is
    // emptied rather than left showing stale items.
    ideVm.ideTypes.forEach(lifetime) { model.replaceItems(it.getOrNull().orEmpty()) }
    val ideComboBox = comboBox(model, IdeTypeRenderer(selectedWarmupSnapshot))
      .bindItemOnInput(lifetime, ideVm.selectedIdeType)
      .applyToComponent {
        setMinimumAndPreferredWidth(SpaceCreateRdWorkspaceComponentFactory.IDE_COMBO_BOX_WIDTH)
        // The renderer marks the IDE of the chosen snapshot.
        selectedWarmupSnapshot.forEach(lifetime, RepaintOnWarmupChange(this))
      }
      .comment("")
    val warning = ideComboBox.comment!!
    // The same comparison drives both the label's content and, on the next line, its visibility,
    // each for as long as lifetime.
    ideVm.suggestedIdeComparisonWithSelected.forEach(lifetime, SuggestedIdeWarningUpdate(warning))
    lifetime.map(ideVm.suggestedIdeComparisonWithSelected, WarningVisibility).forEach(lifetime) { warning.isVisible = it }

    // A menu button holding a single ToggleIdeVersionAction for ideVm.
    cell(SpaceRdMoreActionButtonFactory.create { DefaultActionGroup(listOf(ToggleIdeVersionAction(ideVm))) })
  }

  // True exactly while ideVm holds an other-versions view model, and this drives the visibility of
  // the build row.
  val otherVersionsShown = lifetime.map(ideVm.useOtherIdeVersionsVm) { it != null }
  row(SpaceGatewayBundle.message("label.dev.env.ide.version")) {
    val model = DefaultComboBoxModel<IdeVersionDetails>()
    val versionComboBox = comboBox(model, IdeVersionRenderer()).component
    versionComboBox.setMinimumAndPreferredWidth(SpaceCreateRdWorkspaceComponentFactory.IDE_COMBO_BOX_WIDTH)
    // Runs again for each new versions view model with its own versionsLifetime; a null value only
    // empties the list.
    ideVm.useOtherIdeVersionsVm.view(lifetime) { versionsLifetime, versionsVm ->
      if (versionsVm == null) {
        model.replaceItems(emptyList())
        return@view
      }
      // Selects the version only when the model already contains it, so the combo box never shows
      // a value missing from its list.
      fun showSelectedVersion() {
        versionsVm.selectedVersion.value?.let { if (model.getIndexOf(it) >= 0) model.selectedItem = it }
      }
      // After the items are replaced, the selection is applied again, because the versions can
      // arrive after selectedVersion was set.
      versionsVm.versions.forEach(versionsLifetime) {
        model.replaceItems(IdeVersionsIdentity(it.getOrNull().orEmpty()))
        showSelectedVersion()
      }
      versionsVm.selectedVersion.forEach(versionsLifetime) { showSelectedVersion() }
    }
    // Writes the user's pick to the current view model's selectedVersion. The SELECTED check skips
    // the DESELECTED event that each change also fires. A selection made by showSelectedVersion
    // fires this too and writes back the same value.
    versionComboBox.addItemListener { e ->
      if (e.stateChange == ItemEvent.SELECTED) ideVm.useOtherIdeVersionsVm.value?.selectedVersion?.value = e.item as IdeVersionDetails
    }
    ideVm.selectedIdeType.forEach(lifetime, RepaintOnIdeTypeChange(versionComboBox))
  }.visibleIf(lifetime, otherVersionsShown)
}

/**
 * Paints an IDE type as its name. If a default build is known, it follows in grey. Last comes a
 * warmed-up mark when the type id equals that of the chosen warmup snapshot's IDE.
 */
private class IdeTypeRenderer(private val selectedWarmupSnapshot: Property<RdWarmupSnapshot?>) : ColoredListCellRenderer<IdeTypeDetails>() {
  override fun customizeCellRenderer(list: JList<out IdeTypeDetails>, value: IdeTypeDetails?, index: Int, selected: Boolean, hasFocus: Boolean) {
    // Nothing is appended when the combo box asks to paint a null value, such as with an empty
    // model.
    if (value == null) return
    append(value.ideType.presentableName())
    value.preferredVersion?.let {
      append(FontUtil.spaceAndThinSpace())
      append(it.versionDisplayName, SimpleTextAttributes.GRAYED_ATTRIBUTES)
    }
    if (selectedWarmupSnapshot.value?.ideType?.id == value.ideType.id) {
      append(FontUtil.spaceAndThinSpace())
      append(SpaceGatewayBundle.message("rd.create.ide.warmed.up"), SimpleTextAttributes.GRAYED_ATTRIBUTES)
    }
  }
}

/**
 * Paints a build as its version name followed by its build string in grey.
 */
private class IdeVersionRenderer : ColoredListCellRenderer<IdeVersionDetails>() {
  override fun customizeCellRenderer(list: JList<out IdeVersionDetails>, value: IdeVersionDetails?, index: Int, selected: Boolean, hasFocus: Boolean) {
    if (value == null) return
    append(value.versionDisplayName)
    append(FontUtil.spaceAndThinSpace())
    append(value.build, SimpleTextAttributes.GRAYED_ATTRIBUTES)
  }
}
