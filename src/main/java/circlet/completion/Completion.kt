package circlet.completion

import circlet.common.mentions.MentionData
import circlet.gotoEverything.GotoItem
import circlet.m2.channel.M2ChannelVm
import libraries.coroutines.extra.Lifetime
import runtime.batchSource.BatchSourceProvider

/**
 * One kind of completion in the message editor (e.g. "#channel"): how the server's text of its
 * references reads in the editor, when its popup opens and where its suggestions come from.
 */
interface Completion {
    /**
     * The server's [serverText] as the editor shows it.
     */
    fun editable(serverText: String): UnwrappedMessage

    /**
     * The references of this kind in [serverText].
     */
    fun parse(serverText: String): List<MentionData>

    /**
     * The reference a chosen suggestion makes, or null.
     */
    fun data(gotoItem: GotoItem): MentionData?

    /**
     * Whether the popup opens with nothing typed yet.
     */
    val showEmptyPopup: Boolean

    /**
     * Whether typing [word] (at [offset]) opens the popup.
     */
    fun showPopup(word: String, offset: Int?): Boolean

    /**
     * [word] without the marker that opened the popup, to search with.
     */
    fun clean(word: String): String

    /**
     * Where the popup's suggestions come from while [lifetime] lasts; [channel] is the channel
     * being edited in, or null when there is none.
     */
    fun sources(lifetime: Lifetime, channel: M2ChannelVm?): List<BatchSourceProvider<GotoItem, *>>

    /**
     * Any character outside this set ends a name. A space, "@" or "#" is not in it, so
     * "#dev-ops.v2 now" stops after "v2".
     */
    companion object {
        /**
         * The characters names may have after their marker.
         */
        val full_name_symbols: Set<Char> = (('a'..'z') + ('A'..'Z') + ('0'..'9') + listOf('-', '_', '.')).toSet()
    }
}
