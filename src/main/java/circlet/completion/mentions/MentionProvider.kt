package circlet.completion.mentions

import circlet.common.mentions.MentionData
import circlet.gotoEverything.GotoItem
import runtime.routing.Location

/**
 * One kind of mention (members, teams ...): how its mentions link and what a chosen go-to item
 * mentions.
 */
interface MentionProvider {
    /**
     * Marks this kind's mentions in message text.
     */
    val key: String

    /**
     * Where the mention of entity [id], shown as [clientView1], leads.
     */
    fun link(id: String?, clientView1: String?): Location

    /**
     * The mention [gotoItem] stands for, or null when it is not of this kind.
     */
    fun data(gotoItem: GotoItem): MentionData?

    /**
     * The mention of entity [id] shown as [text]; [extra] is a second text to show, e.g. a
     * member's full name.
     */
    fun data(id: String, text: String, extra: String?): MentionData = EntityMentionData(key, id, text, extra, link(id, text))
}
