package circlet.rd.api

import circlet.platform.api.serialization.ApiSerializable
import circlet.rd.api.ide.versions.IdeVersionQuality

/**
 * The IDE version a workspace runs.
 */
@ApiSerializable
data class WorkspaceIdeVersionDetails(
    val version: String,
    val build: String,
    val quality: IdeVersionQuality?
) {
    // Written for display only and never read back, so it is derived.
    val displayName: String = "$version ($build)"
}
