/*
 * Defines the two cookie kinds kept on the routing stack: route descriptors and dialogs.
 */
package runtime.routing

import libraries.io.random.UID
import kotlin.reflect.KClass

sealed class ActionCookie {
    data class Descriptor(val klass: KClass<out RouteDescriptor>, val uid: UID) : ActionCookie()

    data class Dialog(val id: String?, val uid: UID) : ActionCookie()
}
