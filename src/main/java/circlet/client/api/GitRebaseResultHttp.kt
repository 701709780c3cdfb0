package circlet.client.api

import circlet.platform.api.serialization.ApiSerializable

/**
 * The commits a successful rebase produced; a failed one is reported as an error instead.
 */
@ApiSerializable
data class GitRebaseResultHttp(val resultCommitIds: List<String>)
