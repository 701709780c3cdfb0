// The host's start: the plug-in's connector in the host's window, and a link argument handed to its link handler.
package host

import com.intellij.openapi.application.ApplicationManager
import com.intellij.openapi.diagnostic.Logger
import com.jetbrains.gateway.api.CustomConnectionFrameContext
import com.jetbrains.gateway.api.GatewayConnectionProvider
import com.jetbrains.gateway.api.GatewayConnector
import com.jetbrains.gateway.api.GatewayUI
import com.jetbrains.rd.util.lifetime.LifetimeDefinition
import java.awt.Dimension
import java.awt.event.WindowAdapter
import java.awt.event.WindowEvent
import java.net.URI
import java.net.URLDecoder
import javax.swing.JFrame
import javax.swing.SwingUtilities

private val LOG = Logger.getInstance(HostFrame::class.java)

/**
 * Reads the plug-in descriptor, creates the connector and the link handlers it registers and shows the
 * connector in the host's window. A connection link given as the argument (any-scheme://connect#type=...&...)
 * goes to the first handler that accepts its parameters.
 */
fun main(args: Array<String>) {
    val descriptor = PluginDescriptor.load()
    SwingUtilities.invokeLater {
        val connectors = descriptor.implementations(GatewayConnector::class.java.name).map { instantiate<GatewayConnector>(it) }
        val providers = descriptor.implementations(GatewayConnectionProvider::class.java.name).map { instantiate<GatewayConnectionProvider>(it) }
        val host = HostFrame(connectors)
        ApplicationManager.getApplication().registerService(GatewayUI::class.java, host)
        host.frame.isVisible = true
        args.firstOrNull()?.let { openLink(it, providers) }
    }
}

/** The parameters of a connection link: the `key=value&...` after its '#' (or its '?'). */
internal fun linkParameters(link: String): Map<String, String> {
    val uri = URI(link)
    val parameters = uri.rawFragment ?: uri.rawQuery ?: ""
    return parameters.split('&').filter { it.isNotEmpty() }.associate { part ->
        decode(part.substringBefore('=')) to decode(part.substringAfter('=', ""))
    }
}

private fun decode(s: String): String = URLDecoder.decode(s, Charsets.UTF_8)

/** Shows the connection of [link] in a window of its own, made by the first handler that accepts it. */
private fun openLink(link: String, providers: List<GatewayConnectionProvider>) {
    val parameters = linkParameters(link)
    val provider = providers.firstOrNull { it.isApplicable(parameters) }
    if (provider == null) {
        LOG.info("No handler accepts the link $link")
        return
    }
    val lifetime = LifetimeDefinition()
    val context = object : CustomConnectionFrameContext {}
    val component = provider.connect(lifetime, parameters, context)
    if (component == null) {
        LOG.info("The link $link lacks parameters to connect with")
        lifetime.terminate()
        return
    }
    JFrame(provider.getConnectionHandleTitle()).apply {
        defaultCloseOperation = JFrame.DISPOSE_ON_CLOSE
        addWindowListener(object : WindowAdapter() {
            override fun windowClosed(e: WindowEvent) {
                lifetime.terminate()
            }
        })
        contentPane.add(component)
        size = Dimension(800, 600)
        setLocationRelativeTo(null)
        isVisible = true
    }
}
