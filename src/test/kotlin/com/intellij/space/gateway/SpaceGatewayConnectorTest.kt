/*
 * Builds the connector the way the host finds it: it reads the GatewayConnector implementation
 * class from META-INF/plugin.xml and instantiates it by reflection. Then it checks the connector's
 * title, description, icon and documentation, and what createView returns. The enabled flag of
 * SpaceServerSettings picks the view. Disabled gives the sign-in screen, prefilled with the server
 * URL. Enabled gives a GatewayConnectorAction. The GatewayUI registered in init records each
 * connector id passed to showRecentConnections. The server settings are reset after each test.
 */
package com.intellij.space.gateway

import com.intellij.openapi.application.ApplicationManager
import com.intellij.space.settings.SpaceServerSettings
import com.intellij.space.settings.SpaceSettings
import com.jetbrains.gateway.api.GatewayConnector
import com.jetbrains.gateway.api.GatewayConnectorAction
import com.jetbrains.gateway.api.GatewayUI
import com.jetbrains.rd.util.lifetime.LifetimeDefinition
import java.awt.Component
import java.awt.Container
import javax.swing.JButton
import javax.swing.JTextField
import javax.swing.SwingUtilities
import org.junit.jupiter.api.AfterEach
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertFalse
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test

/**
 * The connector as the host finds it in the plug-in descriptor and offers it.
 */
class SpaceGatewayConnectorTest {
    /**
     * Connector ids the registered GatewayUI was asked to show, in call order.
     */
    private val shownTabs = mutableListOf<String>()
    /**
     * JUnit's default per-method lifecycle gives each test a new instance, so each gets its own
     * lifetime, terminated in tearDown.
     */
    private val lifetime = LifetimeDefinition()

    init {
        ApplicationManager.getApplication().registerService(GatewayUI::class.java, object : GatewayUI {
            override fun reset() {}
            override fun showRecentConnections(connectorId: String) {
                shownTabs.add(connectorId)
            }
        })
        // No sign-in kept from before is restored.
        SpaceSettings.getInstance().workspaceState = null
    }

    @AfterEach
    fun tearDown() {
        lifetime.terminate()
        SpaceSettings.getInstance().serverSettings = SpaceServerSettings()
    }

    private fun connector(): GatewayConnector {
        val descriptor = javaClass.classLoader.getResource("META-INF/plugin.xml")!!.readText()
        // The pattern needs the point attribute, whitespace, then the implementation attribute, in
        // that order; the !! fails the test if the descriptor has no such entry.
        val className = Regex("""point="com.jetbrains.gateway.api.GatewayConnector"\s+implementation="([\w.]+)"""").find(descriptor)!!.groupValues[1]
        return Class.forName(className).getDeclaredConstructor().apply { isAccessible = true }.newInstance() as GatewayConnector
    }

    private fun <T> onEdt(block: () -> T): T {
        var result: Result<T>? = null
        SwingUtilities.invokeAndWait { result = runCatching(block) }
        return result!!.getOrThrow()
    }

    @Test
    fun `the host shows the connector's title, description, icon and documentation`() {
        val connector = connector()
        assertEquals("Dev Environments", connector.getTitle())
        assertEquals("Work in dev environments of your team server", connector.getDescription())
        assertEquals(64, connector.getIcon().iconWidth)
        assertTrue(connector.getDocumentationAction()!!.url.contains("utm_term=rd_main"))
        assertTrue(connector.isAvailable())
    }

    @Test
    fun `not signed in, the view is the sign-in screen`() {
        SpaceSettings.getInstance().serverSettings = SpaceServerSettings(enabled = false, server = "http://example.test")
        // The view is built on the event thread, and its components are inspected there as well.
        val component = onEdt { connector().createView(lifetime).component }
        onEdt {
            val field = components(component).filterIsInstance<JTextField>().single()
            // The only text field is prefilled from serverSettings.server.
            assertEquals("http://example.test", field.text)
            assertTrue(components(component).filterIsInstance<JButton>().any { it.text == "Log In" })
        }
    }

    @Test
    fun `signed in before, the view is the action that opens the connector's tab`() {
        SpaceSettings.getInstance().serverSettings = SpaceServerSettings(enabled = true, server = "http://example.test")
        // With enabled settings, createView returns an action object instead of a sign-in screen.
        val view = onEdt { connector().createView(lifetime) }
        assertTrue(view is GatewayConnectorAction)
        // Creating the view shows no tab yet; only invoking the action does.
        assertFalse(shownTabs.isNotEmpty())
        (view as GatewayConnectorAction).invoke()
        // The action asks GatewayUI to show recent connections once, for the id space.connector.
        assertEquals(listOf("space.connector"), shownTabs)
    }
}

/**
 * Depth-first list of root and every component below it, root first, the same walk SpaceSignInTest
 * uses.
 */
private fun components(root: Component): List<Component> =
    listOf(root) + ((root as? Container)?.components?.flatMap { components(it) } ?: emptyList())
