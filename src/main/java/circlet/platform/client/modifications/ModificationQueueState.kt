package circlet.platform.client.modifications

/**
 * Local changes not yet done on the server: waiting to be sent, sent and not answered, and refused.
 */
data class ModificationQueueState<T>(
    val pending: List<T> = emptyList(),
    val inTransit: List<T> = emptyList(),
    val failed: List<T> = emptyList()
)
