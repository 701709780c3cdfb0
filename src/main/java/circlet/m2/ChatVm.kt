/*
 * Builds the chat view models for one member from a shared client and lifetime, creating most of
 * them lazily so that each is constructed only on first access. The lazy properties depend on one
 * another: the contact list takes the drafts and the selected contact's state, channels take the
 * drafts and the contact list, and the mentions folder takes the contact list's groups. readAll
 * clears unread marks locally first and then sends the read-all request.
 */
package circlet.m2

import circlet.BrowserTabsBus
import circlet.client.M2Ex
import circlet.client.api.TD_MemberProfile
import circlet.client.api.chat.M2UnreadStatus
import circlet.client.api.impl.m2
import circlet.completion.CompletionVm
import circlet.m2.channel.M2DraftsVm
import circlet.m2.channel.M2Metrics
import circlet.m2.contacts.ChatContactResolver
import circlet.m2.contacts.type.M2ContactApplicationResolver
import circlet.m2.contacts.type.M2ContactProfileResolver
import circlet.m2.contacts.type.M2ContactThreadResolver
import circlet.m2.contacts2.ContactListVm
import circlet.m2.contacts2.SelectedContactVm
import circlet.m2.mentions.MentionsFolderOldVm
import circlet.platform.api.ClientSupportFlag
import circlet.platform.api.KotlinXDateTime
import circlet.platform.api.Ref
import circlet.platform.api.oauth.contains
import circlet.platform.client.KCircletClient
import circlet.platform.client.records
import circlet.workspaces.Workspace
import kotlin.lazy
import libraries.coroutines.extra.Lifetime
import libraries.coroutines.extra.launch
import runtime.defaultTimeService
import runtime.dataContext.FeatureFlagsProvider
import runtime.net.Http
import runtime.persistence.PersistenceKey
import runtime.reactive.Property
import runtime.Ui

class ChatVm(
    val lifetime: Lifetime,
    val client: KCircletClient,
    val http: Http,
    val me: Ref<TD_MemberProfile>,
    val preferredLanguage: String?,
    val completionVm: CompletionVm,
    val featureFlags: FeatureFlagsProvider,
    private val workspace: Workspace,
    private val searchHistoryLimit: Property<Int>,
    val searchHistoryTimeLimit: Property<KotlinXDateTime>,
    private val browserTabsBus: BrowserTabsBus? = null
) {
    /**
     * Null when the client has no telemetry; this nullable value is handed on to the contact list
     * and channels.
     */
    val m2Metrics: M2Metrics? = client.telemetry?.let { telemetry ->
        M2Metrics(lifetime, telemetry)
    }

    val channelMetrics: ChannelMetrics by lazy { ChannelMetrics(lifetime, defaultTimeService) }

    val contactResolvers: List<ChatContactResolver> by lazy {
        Companion.contactResolvers(client, lifetime, preferredLanguage, me.id)
    }

    val selectedContact: SelectedContactVm by lazy {
        SelectedContactVm(
            lifetime,
            client, contactResolvers,
            me.id
        )
    }

    /**
     * Drafts are passed only when the client features contain draftsInContactList, otherwise null;
     * the drafts view model is still created either way, because takeIf is called on it.
     */
    val contactList: ContactListVm by lazy {
        ContactListVm(
            lifetime, client,
            me.id, preferredLanguage,
            drafts.takeIf { client.features.contains(ClientSupportFlag.draftsInContactList) },
            selectedContact.currentState,
            featureFlags,
            m2Metrics
        )
    }

    val channels: ChannelsVm by lazy {
        ChannelsVm(
            client, me, completionVm, drafts, featureFlags, contactList,
            searchHistoryLimit, searchHistoryTimeLimit,
            m2Metrics,
            workspace
        )
    }

    val drafts: M2DraftsVm by lazy { M2DraftsVm(me.id, client, http, completionVm, browserTabsBus) }

    val mentionsFolder: MentionsFolderOldVm by lazy {
        MentionsFolderOldVm(
            contactList.groupsVm, client, me.id, searchHistoryTimeLimit
        )
    }

    /**
     * Does nothing when the overall status is neither unread nor counting; otherwise it clears
     * each unread contact, resets the overall status, marks channels read and only then calls the
     * server.
     */
    fun readAll() {
        lifetime.launch(Ui) {
            val statusArena = client.chatUnreadStatusArena(me.id)
            // Expects the status arena to hold at least one record of type M2UnreadStatus; first()
            // throws on an empty arena and the cast fails on any other type.
            val unreadStatus = statusArena.records().first() as M2UnreadStatus

            if (unreadStatus.unread || unreadStatus.counter > 0) {
                val contactsArena = client.chatContactsArena(me.id, "readAll")

                // A contact counts as unread when its flag is set or its counter is above zero, so
                // a counter of 3 with the flag off still gets cleared; a null status counts as
                // read.
                contactsArena.records().filter {
                    (it.unreadStatus?.unread ?: false) || (it.unreadStatus?.let { status -> status.counter > 0 } ?: false)
                }.forEach {
                    contactsArena.applyOptimisticUpdate(it.copy(unreadStatus = null))
                }

                // Optimistic updates run before the server call so the interface shows everything
                // read at once.
                statusArena.applyOptimisticUpdate(M2UnreadStatus(me.id))
                channels.readAll()
                val ex = M2Ex(client.api.m2())
                ex.readAll()
            }
        }
    }

    companion object {
        /**
         * The profile resolver follows whether AllArenas persistence is enabled, while the
         * application resolver is always given false.
         */
        fun contactResolvers(client: KCircletClient, lifetime: Lifetime, preferredLanguage: String?, me: String): List<ChatContactResolver> {
            val offlineFirstClient = client.persistenceConfiguration.enabled(PersistenceKey.AllArenas)
            return listOf(
                M2ContactProfileResolver(lifetime, client, offlineFirstClient, me, preferredLanguage) as ChatContactResolver,
                M2ContactApplicationResolver(lifetime, client, false, me),
                M2ContactThreadResolver(lifetime, client, me)
            )
        }
    }
}
