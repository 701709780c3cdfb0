/*
 * Represents a record's server state as a closed set of three cases, so any exhaustive when over
 * it must handle each one.
 */
package circlet.platform.client.arenas

import circlet.platform.api.ARecord
import circlet.platform.client.ResolvedRecord

/**
 * version of ARecord stored in ClientArena
 */
internal sealed class ServerRecord {
    abstract val record: ARecord
    abstract val isTombstone: Boolean

    class Actual(override val record: ARecord, override val isTombstone: Boolean) :
        ServerRecord()

    /**
     * Only this case has mutable state: etag and stuck can be changed in place.
     */
    class Outdated(override val record: ARecord, override val isTombstone: Boolean, var etag: Etag, var stuck: Boolean = false) :
        ServerRecord()

    /**
     * Both properties read through to resolvedRecord on each access instead of being stored.
     */
    class Unknown(val resolvedRecord: ResolvedRecord) : ServerRecord() {
        override val record: ARecord
            get() = resolvedRecord.record
        override val isTombstone: Boolean
            get() = resolvedRecord.isTombstone
    }

}
