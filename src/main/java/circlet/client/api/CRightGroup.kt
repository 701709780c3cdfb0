package circlet.client.api

/**
 * Rights shown together; [name] is null for a right of no group.
 */
data class CRightGroup(
    val name: String?,
    val priority: Int,
    val rights: List<CRight>
)
