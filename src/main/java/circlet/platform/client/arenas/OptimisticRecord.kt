package circlet.platform.client.arenas

import circlet.platform.api.ARecord

/**
 * A record a call's reply says has changed, with the arena version it belongs to.
 */
class OptimisticRecord(val record: ARecord, val etag: Etag)
