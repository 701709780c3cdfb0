/*
 * Tracks the current routing action as a stack. setCookie pushes dialog cookies on top and swaps
 * out the latest descriptor, current and currentUid read the top entry, and clearLast pops it. The
 * stack lives in a singleton object, so every caller shares it.
 */
package runtime.routing

import libraries.collections.Stack
import libraries.io.random.UID

object ActionCookies {
    fun setCookie(item: ActionCookie) {
        when (item) {
            is ActionCookie.Descriptor -> {
                // Replace the last descriptor cookie
                while (cookies.isNotEmpty() && cookies.peek() !is ActionCookie.Descriptor) {
                    // Dialogs stacked above the descriptor are dropped along with it, so [D1, G1,
                    // G2] plus D2 becomes [D2].
                    if (cookies.peek() is ActionCookie.Dialog) {
                        cookies.pop()
                    }
                }
                if (cookies.isNotEmpty() && cookies.peek() is ActionCookie.Descriptor) {
                    cookies.pop()
                }
                cookies.push(item)
            }
            is ActionCookie.Dialog -> { cookies.push(item) }
        }
        log.debug("Action cookie: $item")
    }

    private val cookies = Stack<ActionCookie>()

    fun current() = cookies.takeIf { it.isNotEmpty() }?.peek()

    fun currentUid(): String? {
        val last = current()
        val uid = if(last is ActionCookie.Descriptor) {
            last.uid
        } else if(last is ActionCookie.Dialog) {
            last.uid
        } else {
            null
        }
        return uid?.toString()
    }

    fun clearLast() {
        cookies.pop()
    }
}
