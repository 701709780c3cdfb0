package libraries.klogging

import kotlin.reflect.KClass
import org.slf4j.LoggerFactory

object KLoggers {
    fun logger(name: String): KLogger = KLogger(LoggerFactory.getLogger(name))

    /**
     * The JVM name of a nested class contains "$".
     */
    fun logger(owner: KClass<*>): KLogger = logger(owner.java.name)

    /**
     * Named after the owner's class; a companion object logs under its outer class.
     */
    fun logger(owner: Any): KLogger = logger(owner.javaClass.name.removeSuffix("\$Companion"))
}
