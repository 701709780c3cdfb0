/*
 * Holds the state of a side panel that shows one chat thread for a parent channel. open puts a
 * placeholder header into openingPreview at once, then loads the thread's channel VM in a
 * coroutine on the UI dispatcher and stores it in threadVM. preview and messageId are derived from
 * whatever threadVM holds. Each open gets its own lifetime from threadLifetimes, and ending that
 * lifetime clears the placeholder. close empties threadVM and clears those lifetimes.
 */
package circlet.m2.threads

import circlet.client.api.chat.ChatContactDetails
import circlet.m2.ChannelsVm
import circlet.m2.channel.ChatMessagesContainer
import circlet.m2.channel.ChatScrollableMode
import circlet.m2.channel.ContentInfoWrapper
import circlet.m2.channel.M2ChannelVm
import circlet.m2.headers.new_.ChannelHeaderVM
import circlet.platform.client.KCircletClient
import libraries.coroutines.extra.Lifetime
import libraries.coroutines.extra.Lifetimed
import libraries.coroutines.extra.launch
import runtime.Ui
import runtime.reactive.MutableProperty
import runtime.reactive.Property
import runtime.reactive.NULL_PROPERTY
import runtime.reactive.SequentialLifetimes
import runtime.reactive.mutableProperty
import runtime.reactive.property
import runtime.reactive.property.flatMap
import runtime.reactive.property.map
import runtime.reactive.wrap

class M2ThreadPanelVM(
    private val channelsVm: ChannelsVm,
    override val lifetime: Lifetime,
    private val client: KCircletClient,
    private val parentVm: M2ChannelVm
) : Lifetimed {

    private val threadLifetimes = SequentialLifetimes(lifetime)

    val threadVM: MutableProperty<M2ChannelVm?> = mutableProperty(null)

    /**
     * Null unless the open channel's content info is the thread kind; flatMap follows each
     * replacement of threadVM.
     */
    val preview: Property<M2ThreadPreviewVm?> = flatMap(threadVM) {
        map(it?.contentInfo ?: NULL_PROPERTY) {
            (it as? M2ChannelContentThreadVM)?.preview
        }
    }

    /**
     * Id of the message the thread hangs off, taken from the contact details only when they are
     * the Thread variant.
     */
    val messageId: Property<String?> = flatMap(threadVM) {
        map(it?.contact.wrap()) {
            it?.details?.let { it as? ChatContactDetails.Thread }?.message?.id
        }
    }

    val openingPreview: MutableProperty<ChannelHeaderVM?> = mutableProperty(null)


    fun open(thread: M2ThreadPreviewVm, messageId: String? = null): Boolean {
        val currentVM = threadVM.value
        val currentPreview = preview.value
        // A target message forces a reload unless the panel is already focused on that same
        // message; for example, with messageId "m1" and the mode FocusMessage("m1"), this is
        // false.
        val needsScrolling = messageId != null && (currentVM?.scrollController?.mode?.value as? ChatScrollableMode.FocusMessage)?.messageId != messageId

        var success = false
        // do not call close() to not reset messageId to null
        if (currentPreview == null || currentPreview.message.id != thread.message.id || needsScrolling) {
            val newLt = threadLifetimes.next()

            val contanetVM = M2ChannelContentThreadVM(lifetime, parentVm, client, channelsVm.me, thread, channelsVm)
            openingPreview.value = ChannelHeaderVM(
                newLt,
                parentVm.workspace,
                NULL_PROPERTY,
                NULL_PROPERTY,
                property(thread.contact()),
                property(ContentInfoWrapper(contanetVM, true)),
                property(parentVm.header2.settings),
                ChatMessagesContainer.EMPTY
            )
            // Ending this lifetime, as close does when it clears threadLifetimes, removes the
            // placeholder header.
            newLt.add {
                openingPreview.value = null
            }

            launch(newLt, Ui) {
                val channelVm = channelsVm.threadPanel(newLt, parentVm, thread, messageId)
                // threadPanel may suspend; if this open's lifetime ended meanwhile, its result is
                // dropped so it cannot replace the current thread.
                if (newLt.isTerminated) {
                    return@launch
                }
                threadVM.value = channelVm
                success = true
            }
        }
        return success
    }

    fun close() {
        threadVM.value = null
        threadLifetimes.clear()
    }

}
