package circlet.m2.contacts2

import circlet.client.api.chat.ChatContactRecord
import circlet.m2.channel.M2DraftsVm
import circlet.m2.channel.M2Metrics
import circlet.m2.chatContactsArena
import circlet.platform.client.KCircletClient
import libraries.coroutines.extra.Lifetime
import libraries.coroutines.extra.Lifetimed
import libraries.coroutines.extra.launch
import runtime.dataContext.FeatureFlagsProvider
import runtime.reactive.MutableProperty
import runtime.reactive.Property
import runtime.reactive.mutableProperty
import runtime.ui

/**
 * The contact list of [me]: the contacts of the group chosen in [selectedGroup], pinned ones first,
 * then by their last message, newest first. The contact open now ([currentState]) stays in the
 * list even where its group would hide it.
 */
class ContactListVm(
    override val lifetime: Lifetime,
    val client: KCircletClient,
    val me: String,
    val preferredLanguage: String?,
    val drafts: M2DraftsVm?,
    val currentState: MutableProperty<ContactState>,
    val featureFlags: FeatureFlagsProvider,
    val m2Metrics: M2Metrics?
) : Lifetimed {
    /**
     * Each instance has its own groups; nothing in the list is shared with other instances.
     */
    val groupsVm = ContactGroupsVm()

    val selectedGroup: MutableProperty<ContactGroup> = mutableProperty(ContactGroupsVm.all)

    private val allContacts = mutableProperty<List<ChatContactRecord>?>(null)

    private val mutableContacts = mutableProperty<List<ChatContactRecord>?>(null)

    /**
     * Null until the contacts have loaded.
     */
    val contacts: Property<List<ChatContactRecord>?> get() = mutableContacts

    init {
        // Loading runs on the UI dispatcher, so every write to allContacts happens there.
        launch(ui) {
            val arena = client.chatContactsArena(me, "contactList")
            allContacts.value = arena.records()
            // Each update reloads all records from the arena rather than applying the change, so
            // the list always matches the arena.
            arena.updates.forEachWithPrevious(lifetime) { _, _ -> allContacts.value = arena.records() }
        }
        // Any of the three inputs changing rebuilds the list from scratch.
        allContacts.forEach(lifetime) { update() }
        selectedGroup.forEach(lifetime) { update() }
        currentState.forEach(lifetime) { update() }
    }

    private fun update() {
        // While nothing has loaded, contacts stays null instead of turning into an empty list.
        val all = allContacts.value ?: return
        val group = selectedGroup.value
        // Passed to the group filter so the open contact passes even where its group would drop
        // it.
        val opened = currentState.value.request.key?.content
        // Descending on a Boolean puts pinned first; a contact with no message counts as time 0
        // and goes last. Pinned at time 5 comes before unpinned at time 9.
        mutableContacts.value = all
            .filter { group.filter.filter(it, it.key == opened) }
            .sortedWith(compareByDescending<ChatContactRecord> { it.pinned }.thenByDescending { it.lastMessage?.time ?: 0L })
    }
}
