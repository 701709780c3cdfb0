// The host's reading of the plug-in descriptor (META-INF/plugin.xml): the classes registered per extension point.
package host

import javax.xml.parsers.DocumentBuilderFactory
import org.w3c.dom.Element

internal class PluginDescriptor private constructor(private val extensions: List<Pair<String, String>>) {
    /** The classes registered for [point], in the descriptor's order. */
    fun implementations(point: String): List<String> = extensions.filter { it.first == point }.map { it.second }

    companion object {
        const val PATH = "META-INF/plugin.xml"

        fun load(): PluginDescriptor {
            val stream = PluginDescriptor::class.java.classLoader.getResourceAsStream(PATH)
                         ?: error("No plug-in descriptor $PATH on the classpath")
            val document = stream.use { DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(it) }
            val nodes = document.getElementsByTagName("extension")
            val extensions = (0 until nodes.length).map { nodes.item(it) as Element }
                .map { it.getAttribute("point") to it.getAttribute("implementation") }
            return PluginDescriptor(extensions)
        }
    }
}

/** An instance of the plug-in class [className], made through its no-argument constructor. */
internal inline fun <reified T> instantiate(className: String): T =
    Class.forName(className).getDeclaredConstructor().apply { isAccessible = true }.newInstance() as T
