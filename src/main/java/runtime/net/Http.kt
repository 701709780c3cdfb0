package runtime.net

/**
 * HTTP access handed to the view models; [JDK11HttpImpl] is the JDK implementation.
 */
interface Http
