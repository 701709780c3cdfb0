/*
 * Builds a reactive, paged list of mention view models for a mentions folder. mentionOldVMs waits
 * for the live contact group set and yields null until it exists, then pages mentions from the m2
 * API in batches of five, keyed by message id. Each loaded batch is filtered by the history time
 * limit and mapped to a MentionOldVM with icon, colour, name, message model, navigation link and a
 * day-header flag. The captured currentDay carries across batches, so headers continue between
 * pages.
 */
package circlet.m2.mentions

import circlet.client.M2Ex
import circlet.client.api.ContactInfoContext
import circlet.client.api.MessageWithMention
import circlet.client.api.Navigator
import circlet.client.api.chat.ChatContactDetails
import circlet.client.api.chat.ChatContactRecord
import circlet.client.api.impl.m2
import circlet.m2.GroupIcon
import circlet.m2.channel.getModel
import circlet.m2.contacts.preview.RichStringItem
import circlet.m2.contacts2.ContactGroup
import circlet.m2.contacts2.ContactGroupsVm
import circlet.m2.contacts2.icon
import circlet.m2.ui.ColoredChatIcon
import circlet.m2.ui.ContactColor
import circlet.platform.api.KotlinXDateTime
import circlet.platform.api.millis
import circlet.platform.client.KCircletClient
import circlet.platform.client.XPagedListOnFlux
import circlet.platform.client.resolve
import circlet.platform.client.xTransformedPagedListOnFlux
import libraries.coroutines.extra.Lifetime
import runtime.date.formatDate
import runtime.reactive.Property
import runtime.reactive.derived

class MentionsFolderOldVm(
    private val groupsVm: ContactGroupsVm,
    internal val client: KCircletClient,
    private val me: String,
    private val searchHistoryTimeLimit: Property<KotlinXDateTime?>
) {
    fun mentionOldVMs(lt: Lifetime): Property<XPagedListOnFlux<MentionOldVM>?> = lt.derived {
        val groups = getLive(groupsVm.groupSet) ?: return@derived null
        val context = ContactInfoContext(client.arena, me)
        var currentDay: String? = null
        // With no time limit set, 0L is passed to checkThreadFitPlan for every mention.
        val timeFilter = searchHistoryTimeLimit.value?.millis ?: 0L
        lt.xTransformedPagedListOnFlux(
            client,
            { lengthBefore: Int, unfiltered: List<MessageWithMention> ->
                // loading from the start again, so the day headers start over too
                if (lengthBefore == 0) currentDay = null
                val mentions = unfiltered.filter { mention -> mention.checkThreadFitPlan(timeFilter) }
                mentions.map { mention ->
                    val contact = mention.contact.resolve()
                    val message = mention.message.resolve()
                    val day = formatDate(message.created.millis)
                    // Compares against the previous mapped item, even one from an earlier batch;
                    // three mentions on one day followed by one the next day give true, false,
                    // false, true.
                    val newDay = currentDay == null || currentDay != day
                    if (newDay) {
                        currentDay = day
                    }
                    MentionOldVM(
                        icon(contact, groups), iconColor(contact), nameOld(contact, context), message.getModel(),
                        Navigator.im.message(contact.key, message),
                        newDay,
                        mention.firstAfterLimit
                    )
                }
            },
            selectKey = { v -> v.message.id },
            batchSize = 5
        ) { batchInfo ->
            M2Ex(client.api.m2()).mentions(batchInfo)
        }
    }

    /**
     * Thread contacts take their display name from the resolved parent contact instead of their
     * own details.
     */
    private fun nameOld(record: ChatContactRecord, context: ContactInfoContext): List<RichStringItem> {
        val contactInfo = record.details
        val name = if (contactInfo is ChatContactDetails.Thread) {
            val parent = contactInfo.parent.resolve()
            parent.details.name(context)
        } else {
            contactInfo.name(context)
        }
        return listOf(RichStringItem.Text(name, true, false))
    }

    private fun icon(record: ChatContactRecord, groups: Set<ContactGroup>): GroupIcon.FontIcon {
        // The first group whose filter accepts the record decides the icon; with no match, or a
        // non-FontIcon group icon, GroupIcon.default is used.
        val group = groups.firstOrNull { group -> group.filter.filter(record) }
        return group?.icon as? GroupIcon.FontIcon ?: GroupIcon.default
    }

    /**
     * Yields null when the icon is not a ColoredChatIcon or its colour is Grey.
     */
    private fun iconColor(record: ChatContactRecord): ContactColor? =
        (record.details.icon() as? ColoredChatIcon)?.color.takeIf { it != ContactColor.Grey }
}
