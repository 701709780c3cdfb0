package circlet.client.api

import circlet.platform.api.serialization.ApiSerializable

/**
 * A page of matches of a text search in a repository. This client reads none of its fields.
 */
@ApiSerializable
class GitTextSearchResult
