package circlet.m2.contacts2

import circlet.client.api.chat.ChatContactRecord
import circlet.m2.ChatContactsArena

/**
 * Looks for the contact [key] among what the client holds: the contacts [arena], then the records
 * the contact resolvers know.
 */
internal class SelectedContactVmFindContactByKeyResultFindCachedClosure2x1(
    private val vm: SelectedContactVm,
    private val arena: ChatContactsArena,
    private val key: String
) : suspend () -> ChatContactRecord? {
    /**
     * The arena comes first, so its record wins over a resolver's copy. Resolvers are asked in
     * order.
     */
    override suspend fun invoke(): ChatContactRecord? =
        arena.allRecords().firstOrNull { it.key == key }
            ?: vm.contactResolvers.firstNotNullOfOrNull { it.findCached(key) }
}
