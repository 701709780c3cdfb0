package circlet.rd.api.devconfig

import circlet.platform.api.serialization.ApiSerializable
import circlet.rd.api.ide.versions.IdeVersionDetails
import circlet.rd.api.ide.versions.IdeVersionQuality

/**
 * The IDE version a devfile asks for, as far as it could be matched to a build.
 */
@ApiSerializable
sealed class EditorVersion {
    /**
     * One build matched exactly.
     */
    data class SpecificVersion(val versionDetails: IdeVersionDetails) : EditorVersion()

    /**
     * Asks for the newest build of this quality.
     */
    data class LatestOfQuality(val quality: IdeVersionQuality) : EditorVersion()

    /**
     * No build matched, and message says why.
     */
    data class NotFound(val message: String) : EditorVersion()
}
