package circlet.client.api

import circlet.platform.api.serialization.ApiSerializable

/**
 * What the current member has done with a document.
 */
@ApiSerializable
class DocumentUserMeta
