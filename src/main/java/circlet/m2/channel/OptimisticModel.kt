package circlet.m2.channel

/**
 * An item shown before the server has confirmed it. A temporary item uses its [temporaryId] as
 * [id]; the confirmed one keeps the temporary id, so the two can be matched.
 */
interface OptimisticModel {
    val id: String
    /**
     * True while the item's id is still its temporary id.
     */
    val isTemporary: Boolean
    val temporaryId: String?
}
