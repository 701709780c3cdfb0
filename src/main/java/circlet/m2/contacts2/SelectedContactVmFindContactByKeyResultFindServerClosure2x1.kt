package circlet.m2.contacts2

import circlet.client.api.chat.ChatContactRecord

/**
 * Asks the server for the contact [key], through the first contact resolver that knows it.
 */
internal class SelectedContactVmFindContactByKeyResultFindServerClosure2x1(
    private val vm: SelectedContactVm,
    private val key: String
) : suspend () -> ChatContactRecord? {
    /**
     * Resolvers are asked one after another. Each waits for the server before the next is tried.
     */
    override suspend fun invoke(): ChatContactRecord? =
        vm.contactResolvers.firstNotNullOfOrNull { it.findOnServer(key) }
}
