// Stand-in for the IDE platform's icon set; each icon is a blank placeholder of its size.
package com.intellij.icons

import com.intellij.util.ui.EmptyIcon
import javax.swing.Icon

object AllIcons {
    object General {
        @JvmField
        val Error: Icon = EmptyIcon.ICON_16
    }

    object Actions {
        @JvmField
        val Pause: Icon = EmptyIcon.ICON_16
    }

    object RunConfigurations {
        @JvmField
        val TestPassed: Icon = EmptyIcon.ICON_16
    }
}
