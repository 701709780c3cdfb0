/*
 * A record with a string payload whose arenaId defaults to TestArena.prefix, and which is never
 * archived and has no temporaryId.
 */
package circlet.client.api

import circlet.platform.api.ARecord

data class TestRefData(
    val data: String,
    override val id: String,
    override val arenaId: String = TestArena.prefix
) : ARecord {
    override val archived: Boolean
        get() = false
    override val temporaryId: String?
        get() = null
}
