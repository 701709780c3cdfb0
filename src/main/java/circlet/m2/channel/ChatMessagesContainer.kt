package circlet.m2.channel

import runtime.reactive.ObservableMap
import runtime.reactive.ObservableMutableMap

/**
 * The messages of a channel the client holds, by id (the temporary id until the server confirms
 * a message).
 */
class ChatMessagesContainer private constructor(private val items: ObservableMutableMap<String, ChannelItemModel>) {
    constructor() : this(ObservableMap.mutable())

    val view: ObservableMap<String, ChannelItemModel>
        get() = items

    fun put(item: ChannelItemModel) {
        // An item whose id is already held replaces the old one.
        items[item.id] = item
    }

    /**
     * Makes [all] the content, in their order; items not among them are dropped.
     */
    fun replaceAll(all: List<ChannelItemModel>) {
        val ids = all.mapTo(HashSet()) { it.id }
        // Stale ids are removed first; the listed items are then put, replacing entries with the
        // same id.
        items.keys.filter { it !in ids }.forEach { items.remove(it) }
        all.forEach { put(it) }
    }

    companion object {
        /**
         * The container of a view that holds no messages.
         */
        val EMPTY: ChatMessagesContainer = ChatMessagesContainer()
    }
}
