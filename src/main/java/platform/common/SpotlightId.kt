package platform.common

import kotlin.reflect.KProperty

/**
 * Delegate for a tutorial spotlight id: the group id and the spotlight key joined by a dot.
 */
class SpotlightId(private val gid: String, private val key: String) {
    /**
     * Built on every read, e.g. gid "chat" and key "intro" give "chat.intro".
     */
    operator fun getValue(thisRef: Any?, property: KProperty<*>): String = "$gid.$key"
}
