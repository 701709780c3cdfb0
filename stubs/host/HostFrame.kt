// The host's main window: the plug-in's connectors, the view of the one opened, and their recent-connections tabs.
package host

import com.intellij.ui.components.BrowserLink
import com.jetbrains.gateway.api.GatewayConnector
import com.jetbrains.gateway.api.GatewayConnectorAction
import com.jetbrains.gateway.api.GatewayUI
import com.jetbrains.rd.util.lifetime.LifetimeDefinition
import java.awt.BorderLayout
import java.awt.CardLayout
import java.awt.Component
import java.awt.Dimension
import java.awt.FlowLayout
import java.awt.Font
import java.awt.GridBagConstraints
import java.awt.GridBagLayout
import java.awt.Insets
import java.awt.event.WindowAdapter
import java.awt.event.WindowEvent
import javax.swing.BorderFactory
import javax.swing.Box
import javax.swing.JButton
import javax.swing.JFrame
import javax.swing.JLabel
import javax.swing.JPanel
import javax.swing.JTabbedPane
import javax.swing.SwingConstants

internal class HostFrame(private val connectors: List<GatewayConnector>) : GatewayUI {
    private val frameLifetime = LifetimeDefinition()
    private var viewLifetime: LifetimeDefinition? = null
    private val cards = CardLayout()
    private val home = JPanel(cards)
    private val viewHolder = JPanel(BorderLayout())
    private val tabs = JTabbedPane(SwingConstants.LEFT)
    private val recentTabs = HashMap<String, Int>()

    val frame = JFrame("Remote development").apply {
        defaultCloseOperation = JFrame.EXIT_ON_CLOSE
        addWindowListener(object : WindowAdapter() {
            override fun windowClosing(e: WindowEvent) {
                frameLifetime.terminate()
            }
        })
    }

    init {
        home.add(connectorList(), LIST)
        home.add(viewHolder, VIEW)
        tabs.addTab("Connections", home)
        connectors.forEach(::addRecentConnectionsTab)
        frame.contentPane.add(tabs)
        frame.size = Dimension(1000, 720)
        frame.setLocationRelativeTo(null)
    }

    /** Opens [connector]: an action is invoked, any other view is shown in place of the list. */
    private fun open(connector: GatewayConnector) {
        viewLifetime?.terminate()
        val lifetime = LifetimeDefinition()
        viewLifetime = lifetime
        val view = connector.createView(lifetime)
        if (view is GatewayConnectorAction) {
            view.invoke()
        }
        else {
            viewHolder.removeAll()
            viewHolder.add(view.component, BorderLayout.CENTER)
            cards.show(home, VIEW)
            tabs.selectedIndex = 0
            viewHolder.revalidate()
            viewHolder.repaint()
        }
    }

    override fun reset() {
        viewLifetime?.terminate()
        viewLifetime = null
        viewHolder.removeAll()
        cards.show(home, LIST)
        tabs.selectedIndex = 0
    }

    override fun showRecentConnections(connectorId: String) {
        recentTabs[connectorId]?.let { tabs.selectedIndex = it }
    }

    private fun addRecentConnectionsTab(connector: GatewayConnector) {
        val tab = JPanel(BorderLayout())
        val setContent: (Component) -> Unit = { content ->
            tab.removeAll()
            tab.add(content, BorderLayout.CENTER)
            tab.revalidate()
            tab.repaint()
        }
        val recents = connector.getRecentConnections(setContent) ?: return
        setContent(recents.createRecentsView(frameLifetime))
        tabs.addTab(connector.getTitle(), tab)
        recentTabs[connector.getConnectorId()] = tabs.tabCount - 1
    }

    private fun connectorList(): JPanel = JPanel(GridBagLayout()).apply {
        border = BorderFactory.createEmptyBorder(24, 24, 24, 24)
        connectors.forEachIndexed { y, connector ->
            add(connectorEntry(connector), GridBagConstraints().apply {
                gridy = y
                weightx = 1.0
                fill = GridBagConstraints.HORIZONTAL
                insets = Insets(0, 0, 16, 0)
            })
        }
        add(JPanel(), GridBagConstraints().apply {
            gridy = connectors.size
            weighty = 1.0
        })
    }

    private fun connectorEntry(connector: GatewayConnector): JPanel = JPanel(GridBagLayout()).apply {
        fun at(x: Int, y: Int, width: Int = 1) = GridBagConstraints().apply {
            gridx = x
            gridy = y
            gridwidth = width
            anchor = GridBagConstraints.WEST
            insets = Insets(2, 8, 2, 8)
        }
        add(JLabel(connector.getIcon()), at(0, 0).apply { gridheight = 3 })
        val title = JPanel(FlowLayout(FlowLayout.LEFT, 0, 0)).apply {
            isOpaque = false
            add(JLabel(connector.getTitle()).apply { font = font.deriveFont(Font.BOLD, font.size2D + 3f) })
            connector.getTitleAdornment()?.let {
                add(Box.createHorizontalStrut(6))
                add(it)
            }
        }
        add(title, at(1, 0))
        add(JLabel(connector.getDescription()), at(1, 1))
        val actions = JPanel(FlowLayout(FlowLayout.LEFT, 0, 0)).apply {
            isOpaque = false
            add(JButton(connector.getActionText()).apply {
                isEnabled = connector.isAvailable()
                addActionListener { open(connector) }
            })
            connector.getDocumentationAction()?.let {
                add(Box.createHorizontalStrut(12))
                add(BrowserLink("Documentation", it.url))
            }
        }
        add(actions, at(1, 2))
        add(JPanel().apply { isOpaque = false }, GridBagConstraints().apply {
            gridx = 2
            weightx = 1.0
        })
    }

    private companion object {
        const val LIST = "list"
        const val VIEW = "view"
    }
}
