package circlet.platform.api

/**
 * A record of an arena: records are addressed by [id] within the arena [arenaId]. A record made
 * on the client before the server confirmed it carries [temporaryId] as its id.
 */
interface ARecord {
    val id: String
    val arenaId: String
    val archived: Boolean
    /**
     * Defaults to null, so records that were never temporary need not override it; isTemporary is
     * then false.
     */
    val temporaryId: String?
        get() = null
}

/**
 * A record still waiting for the server: it uses its temporary id as its id. The confirmed record
 * keeps the temporary id, so the two can be matched.
 */
val ARecord.isTemporary: Boolean
    get() = temporaryId != null && id == temporaryId

/**
 * The same text as the selector of a ref to this record.
 */
val ARecord.selector: String
    get() = selectorOf(arenaId, id)
