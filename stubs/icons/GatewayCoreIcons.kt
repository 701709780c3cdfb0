// Stand-in for the launcher host's icon set; each icon is a blank placeholder of its size.
package icons

import com.intellij.util.ui.EmptyIcon
import javax.swing.Icon

object GatewayCoreIcons {
    object Icons {
        @JvmField
        val JetBrainsClient: Icon = EmptyIcon.ICON_16
    }
}
