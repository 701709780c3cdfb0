/*
 * Builds the Swing form for creating a remote development workspace from a
 * `SpaceCreateRdWorkspaceVm`: a DSL form is wrapped by `SpaceGatewayRdContentComponentFactory`,
 * given a bottom separator and placed above a Cancel/Create button row. The `Panel` extension
 * functions below produce the individual form rows, and the binding helpers connect DSL cells to
 * reactive `MutableProperty` values. `centerPanel` is shared state: it is replaced inside the
 * content-factory lambda, and its validators are registered only after that replacement. Every
 * subscription is tied to `lifetime`, so it lasts only as long as that lifetime does.
 */
package com.intellij.space.gateway.rd

import com.intellij.ide.ui.laf.darcula.ui.DarculaButtonUI
import com.intellij.openapi.application.ApplicationManager
import com.intellij.openapi.application.ModalityState
import com.intellij.openapi.ui.ComboBox
import com.intellij.openapi.ui.DialogPanel
import com.intellij.space.gateway.messages.SpaceGatewayBundle
import com.intellij.space.gateway.rd.SpaceRdUiBindings.bindItemOnInput
import com.intellij.space.gateway.rd.SpaceRdUiBindings.visibleIfNotEmpty
import com.intellij.space.gateway.rd.branches.branchesSelector
import com.intellij.space.gateway.rd.list.SpaceGatewayRdManagingUiContext
import com.intellij.space.gateway.rd.repository.repositoriesSelector
import com.intellij.space.ui.horizontalPanel
import com.intellij.space.ui.panel.SpaceComponentWrapper
import com.intellij.space.utils.nestedDisposable
import com.intellij.ui.CollectionComboBoxModel
import com.intellij.ui.IdeBorderFactory
import com.intellij.ui.SideBorder
import com.intellij.ui.dsl.builder.ButtonsGroup
import com.intellij.ui.dsl.builder.Cell
import com.intellij.ui.dsl.builder.MutableProperty as DslMutableProperty
import com.intellij.ui.dsl.builder.Panel
import com.intellij.ui.dsl.builder.Row
import com.intellij.ui.dsl.builder.bindItem
import com.intellij.ui.dsl.builder.bindText
import com.intellij.ui.dsl.builder.panel
import com.intellij.ui.dsl.gridLayout.HorizontalAlign
import com.intellij.ui.scale.JBUIScale
import com.intellij.util.ui.JBUI
import com.intellij.util.ui.UIUtil
import com.intellij.util.ui.components.BorderLayoutPanel
import javax.swing.JButton
import javax.swing.JComponent
import javax.swing.text.JTextComponent
import libraries.coroutines.extra.Lifetime
import runtime.reactive.MutableProperty
import runtime.reactive.property.map
import runtime.reactive.unsafeGetOrNull

/**
 * `lifetime` bounds every subscription made here, and `uiContext` is used to navigate back to the
 * managing screen.
 */
class SpaceCreateRdWorkspaceComponentFactory(
  internal val lifetime: Lifetime,
  internal val rdWorkspaceVm: SpaceCreateRdWorkspaceVm,
  internal val uiContext: SpaceGatewayRdManagingUiContext
) {
  companion object {
    /**
     * Scaled for HiDPI: 350 logical pixels become 700 physical pixels at a 2x scale factor.
     */
    val IDE_COMBO_BOX_WIDTH = JBUIScale.scale(350)
  }

  fun createComponent(): JComponent {
    val contentPanel = SpaceGatewayRdContentComponentFactory.create(lifetime, rdWorkspaceVm, uiContext) {
      // The form is made non-opaque recursively so that the outer panel's background shows
      // through; its border is 0 on top, 24 on the left and right, and 21 at the bottom.
      centerPanel = buildUi().apply {
        UIUtil.setOpaqueRecursively(this, false)

        border = JBUI.Borders.empty(0, 24, 21, 24)
      }
      // The validators must be registered after `centerPanel` is reassigned on the line above, or
      // they would attach to the empty placeholder. The nested disposable releases them when
      // `lifetime` ends.
      centerPanel.registerValidators(lifetime.nestedDisposable())
      centerPanel
    }

    val buttonsPanel = createSouthPanel()

    // A bottom-only border draws the separator line between the form and the button row.
    val contentPanelWithBottomSeparator: JComponent = SpaceComponentWrapper().apply {
      border = IdeBorderFactory.createBorder(SpaceGatewayRdUiParams.Colors.borderColor, SideBorder.BOTTOM)
      setContent(contentPanel)
    }

    return BorderLayoutPanel().apply {
      // The outer panel is the only opaque layer and paints the background colour that the
      // non-opaque form shows through.
      isOpaque = true
      UIUtil.setBackgroundRecursively(this, SpaceGatewayRdUiParams.Colors.backgroundColor)

      addToCenter(contentPanelWithBottomSeparator)
      addToBottom(buttonsPanel)
    }
  }

  private fun createSouthPanel(): JComponent {
    val cancelButton = JButton(SpaceGatewayBundle.message("rd.create.cancel")).apply {
      isOpaque = false
      addActionListener {
        // Cancel creates nothing; it only switches the UI back to the workspace managing
        // component.
        uiContext.showRdManagingComponent()
      }
    }

    val createButton = JButton(SpaceGatewayBundle.message("button.new.dev.env")).apply {
      isOpaque = false
      // This client property makes the Darcula look and feel draw Create as the default
      // (highlighted) button.
      putClientProperty(DarculaButtonUI.DEFAULT_STYLE_KEY, true)
      addActionListener(SpaceCreateRdWorkspaceComponentFactoryCreateSouthPanelInlinedApplyLambda2(this@SpaceCreateRdWorkspaceComponentFactory))
    }
    // `creationDisabled` is observed for the whole lifetime, with a handler that receives the
    // Create button, so the button follows the view model's state.
    rdWorkspaceVm.creationDisabled.forEach(lifetime, SpaceCreateRdWorkspaceComponentFactoryCreateSouthPanelClosure(createButton))

    return horizontalPanel(10).apply {
      border = JBUI.Borders.empty(11, 19, 13, 15)
      // Both buttons use the "RIGHT" constraint; Cancel is added first, so it sits to the left of
      // Create, with a 10-pixel gap.
      add(cancelButton, "RIGHT")
      add(createButton, "RIGHT")
    }
  }

  /**
   * This is a placeholder until `createComponent` assigns the built form.
   */
  internal var centerPanel: DialogPanel = DialogPanel()


  private fun buildUi(): DialogPanel = panel(SpaceCreateRdWorkspaceComponentFactoryBuildUiClosure(this))

  internal fun Panel.repositoryWithProjectFilter() {
    row(SpaceGatewayBundle.message("label.dev.env.repository")) {
      repositoriesSelector(lifetime, rdWorkspaceVm.repositoriesVm)
        .horizontalAlign(HorizontalAlign.FILL)
        .resizableColumn()

      // The selector fills the resizable column, so the project link cell keeps its natural width
      // at the end of the row.
      cell(SpaceProjectLinkComponentFactory.create(lifetime, rdWorkspaceVm.projects, rdWorkspaceVm.selectedProject))
    }
  }

  internal fun Panel.branch() {
    row(SpaceGatewayBundle.message("label.dev.env.branch")) {
      branchesSelector(lifetime, rdWorkspaceVm.branchesVm)
        .horizontalAlign(HorizontalAlign.FILL)
    }
  }

  internal fun Panel.warmupSnapshot() {
    val model = CollectionComboBoxModel<SpaceRdWarmupSnapshotVM>()

    // The model starts empty and is filled by a handler mapped over the snapshot list and the
    // current selection for the lifetime.
    lifetime.map(rdWorkspaceVm.warmupSnapshots, rdWorkspaceVm.selectedWarmupSnapshot, SpaceCreateRdWorkspaceComponentFactoryWarmupSnapshotClosure(model))

    row(SpaceGatewayBundle.message("label.dev.env.warmup.snapshot")) {
      comboBox(model, SpaceRdWarmupSnapshotRenderer())
        .bindItemOnInput(lifetime, rdWorkspaceVm.selectedWarmupSnapshot)
        .applyToComponent(SpaceCreateRdWorkspaceComponentFactoryWarmupSnapshotClosure2x1)

      contextHelp(SpaceGatewayBundle.message("tooltip.warmup.snapshot"))
      // The whole row stays hidden while the snapshot list is empty.
      visibleIfNotEmpty(lifetime, rdWorkspaceVm.warmupSnapshots)
    }
  }

  internal fun Panel.instanceType() {
    // The instance types are read once, at build time. If the value is not available yet,
    // `unsafeGetOrNull` yields null and `orEmpty` turns that into an empty list.
    val instanceTypes = rdWorkspaceVm.instanceTypes.value.unsafeGetOrNull().orEmpty()

    panel(SpaceCreateRdWorkspaceComponentFactoryInstanceTypeClosure(this@SpaceCreateRdWorkspaceComponentFactory, instanceTypes))
  }

  internal fun Panel.name(): Row {
    return row(SpaceGatewayBundle.message("label.dev.env.name"), init = SpaceCreateRdWorkspaceComponentFactoryNameClosure(this@SpaceCreateRdWorkspaceComponentFactory))
  }

  internal fun Panel.environmentVariablesState() {
    row(init = SpaceCreateRdWorkspaceComponentFactoryEnvironmentVariablesStateClosure(this@SpaceCreateRdWorkspaceComponentFactory))
  }

  private fun <T, C : ComboBox<T>> Cell<C>.bindItem(p: MutableProperty<T?>): Cell<C> {
    // A DSL binding acts only when the `DialogPanel` resets or applies; it reads and writes
    // `p.value` at those moments, not on each selection.
    return bindItem({ p.value }, { p.value = it })
  }

  internal inline fun <reified T : Any> ButtonsGroup.bind(p: MutableProperty<T>): ButtonsGroup =
    bind(DslMutableProperty({ p.value }, { p.value = it }), T::class.java)

  internal fun <T : JTextComponent> Cell<T>.bindText(lifetime: Lifetime, p: MutableProperty<String>): Cell<T> {
    // Property changes are pushed to the text component on the EDT
    p.forEach(lifetime) {
      // `defaultModalityState` lets the text update run even while a modal dialog is showing.
      ApplicationManager.getApplication().invokeLater({
                                                        component.text = it
                                                      }, ModalityState.defaultModalityState())
    }
    // In the other direction, typed text reaches `p` only when the `DialogPanel` applies its
    // bindings.
    return bindText({ p.value }, { p.value = it })
  }

  private fun <T : JTextComponent> Cell<T>.bindTextOnInput(p: MutableProperty<String>): Cell<T> {
    // Unlike `bindText`, this helper adds no `DialogPanel` binding; it attaches a handler built
    // from `p` directly to the component.
    return applyToComponent(SpaceCreateRdWorkspaceComponentFactoryBindTextOnInputClosure(p))
  }
}
