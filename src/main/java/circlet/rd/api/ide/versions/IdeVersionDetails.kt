package circlet.rd.api.ide.versions

import circlet.platform.api.KotlinXDateTime
import circlet.platform.api.serialization.ApiSerializable

/**
 * One build of an IDE.
 */
@ApiSerializable
data class IdeVersionDetails(
    val ideName: String,
    val version: String,
    val versionDisplayName: String,
    val build: String,
    val releaseDate: KotlinXDateTime?,
    val quality: IdeVersionQuality
)
