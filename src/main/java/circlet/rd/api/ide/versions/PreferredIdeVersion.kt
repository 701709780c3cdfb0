package circlet.rd.api.ide.versions

import circlet.platform.api.serialization.ApiSerializable

/**
 * Which build of an IDE type new workspaces get: the newest of some quality, or a fixed version.
 */
@ApiSerializable
sealed class PreferredIdeVersion {
    /**
     * The newest build of minimumQuality or better.
     */
    data class LatestOfQuality(val minimumQuality: IdeVersionQuality) : PreferredIdeVersion()

    /**
     * Pinned to one version, which has this quality.
     */
    data class Fixed(val version: String, val quality: IdeVersionQuality) : PreferredIdeVersion()
}
