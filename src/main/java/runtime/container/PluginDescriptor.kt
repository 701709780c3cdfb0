/*
 * Finds plugin jars in a directory and reads the descriptor from the first jar that holds a
 * plugin.json entry. Small string and URL helpers sit alongside.
 */
package runtime.container

import java.io.File
import java.net.URL
import java.util.jar.JarFile

import libraries.klogging.KLoggers

import runtime.json.jackson

private val log = KLoggers.logger(Plugin::class)

fun getJarsFromDirectory(dir: File, jarsToExclude: Set<String>): List<URL> {
    // The .jar suffix check ignores case, but exclusions must match the exact file name; listFiles
    // yields null when the directory is missing or unreadable, which gives an empty list.
    return dir.listFiles { _, name -> name.endsWith(".jar", true) && !jarsToExclude.contains(name) }
            ?.map { it.toURI().toURL() }
        ?: listOf()
}

fun loadPluginDescriptor(pluginBootJars: List<URL>): PluginDescriptor {
    for (pluginJar in pluginBootJars) {
        try {
            JarFile(File(pluginJar.toURI())).use {
                // A jar without plugin.json returns only from use, so the loop moves on to the
                // next jar.
                val descriptorEntry = it.getEntry("plugin.json") ?: return@use
                it.getInputStream(descriptorEntry).use {
                    return jackson.readValue(it.readBytes(), PluginDescriptor::class.java)
                }
            }
        } catch (th: Throwable) {
            log.error(th, "Can not load plugin jar: ${pluginJar.file}")
            // Rethrowing means one unreadable jar stops the whole search instead of being skipped.
            throw th
        }
    }
    // Reached when no jar has plugin.json, including when the list is empty.
    return PluginDescriptor()
}

fun String.startsWithAnyOf(prefixes: Set<String>): Boolean {
    return prefixes.any { prefix -> startsWith(prefix) }
}

val URL.filename: String
    get() = file.substringAfterLast('/')

/**
 * The content of a plugin jar's plugin.json; a plugin without one gets the defaults.
 */
data class PluginDescriptor(val requirements: PluginRequirements = PluginRequirements())
