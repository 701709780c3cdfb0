package runtime.container

/**
 * A plug-in loaded from jars that carry a plugin.json descriptor.
 */
interface Plugin
