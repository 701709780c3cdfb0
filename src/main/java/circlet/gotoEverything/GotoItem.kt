package circlet.gotoEverything

import circlet.m2.ui.ChatIcon
import platform.client.ui.FontIcon
import runtime.batchSource.SortableItem

/**
 * One entry of a go-to list: what it shows, how it ranks ([weight], higher first) and what
 * choosing it does ([details]: a location to open, an action to run, the record it stands for).
 */
class GotoItem(
    override val key: String,
    override val weight: Int,
    val name: String,
    val details: Any?,
    val icon: ChatIcon? = null,
    val unreadMessages: Int? = null,
    val subtitle: List<String> = emptyList(),
    val isPinned: Boolean = false,
    val badge: Any? = null,
    val markAsRead: Boolean = false,
    val secondaryAction: String? = null,
    val symbol: FontIcon? = null,
    val showNavigateToIcon: Boolean = false
) : SortableItem {
    /**
     * The text the item is matched and shown by.
     */
    val text: String
        get() = name
}
