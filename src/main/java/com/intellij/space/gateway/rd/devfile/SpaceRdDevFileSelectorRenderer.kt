/*
 * Draws each dev file combo entry as a list cell. Real files show a name followed by their greyed
 * path, and the empty and no-dev-file markers show bundle text. The loading marker shows only an
 * animated icon, and a null value matches no branch, so nothing is drawn.
 */
package com.intellij.space.gateway.rd.devfile

import circlet.rd.api.devconfig.ParsedDevfile
import com.intellij.space.gateway.messages.SpaceGatewayBundle
import com.intellij.ui.AnimatedIcon
import com.intellij.ui.ColoredListCellRenderer
import com.intellij.ui.SimpleTextAttributes
import com.intellij.util.FontUtil
import javax.swing.JList

class SpaceRdDevFileSelectorRenderer : ColoredListCellRenderer<SpaceRdDevFileComboboxModel.Item>() {
  override fun customizeCellRenderer(list: JList<out SpaceRdDevFileComboboxModel.Item>, value: SpaceRdDevFileComboboxModel.Item?, index: Int,
                                     selected: Boolean, hasFocus: Boolean) {
    when {
      value is SpaceRdDevFileComboboxModel.Item.DevFile -> showDevFileInfo(value.file)
      value == SpaceRdDevFileComboboxModel.Item.Empty -> {
        append(SpaceGatewayBundle.message("dev.file.no.files.text"), SimpleTextAttributes.GRAYED_ATTRIBUTES)
      }

      value == SpaceRdDevFileComboboxModel.Item.NoDevFile -> {
        append(SpaceGatewayBundle.message("dev.files.selector.no.devfile.text"))
      }

      value == SpaceRdDevFileComboboxModel.Item.Loading -> {
        icon = AnimatedIcon.Default.INSTANCE
      }
    }
  }

  private fun showDevFileInfo(file: ParsedDevfile) {
    // Files parsed with errors are labelled from their path rather than from a name property.
    append(when (file) {
             is ParsedDevfile.ParsedWithErrors -> file.extractFileName()
             is ParsedDevfile.ParsedSuccessfully -> file.name
           })
    append(FontUtil.spaceAndThinSpace())
    append(when (file) { is ParsedDevfile.ParsedWithErrors -> file.path; is ParsedDevfile.ParsedSuccessfully -> file.path }, SimpleTextAttributes.GRAYED_ATTRIBUTES)
  }

  /**
   * Keeps the text after the last slash, so "a/b/devfile.yaml" gives "devfile.yaml"; a path
   * without any slash is returned whole.
   */
  private fun ParsedDevfile.ParsedWithErrors.extractFileName(): String = path.substringAfterLast('/')
}
