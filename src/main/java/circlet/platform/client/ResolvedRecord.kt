package circlet.platform.client

import circlet.platform.api.ARecord
import circlet.platform.api.Ref

/**
 * A record fetched from the server, with the refs found in it. A tombstone stands for a deleted
 * record.
 */
class ResolvedRecord(val record: ARecord, val isTombstone: Boolean, val refs: Collection<Ref<ARecord>>?)
