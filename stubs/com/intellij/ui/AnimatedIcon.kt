// Stand-in for the IDE platform's animated icons; the busy icon is a blank placeholder of its size.
package com.intellij.ui

import com.intellij.util.ui.EmptyIcon
import javax.swing.Icon

class AnimatedIcon private constructor() {
    class Default private constructor() {
        companion object {
            @JvmField
            val INSTANCE: Icon = EmptyIcon.ICON_16
        }
    }
}
