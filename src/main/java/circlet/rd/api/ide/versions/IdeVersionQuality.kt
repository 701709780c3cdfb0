package circlet.rd.api.ide.versions

import circlet.platform.api.serialization.ApiSerializable

/**
 * How stable a build is (a release, a preview...); [order] ranks the qualities.
 */
@ApiSerializable
data class IdeVersionQuality(val name: String, val order: Int)
