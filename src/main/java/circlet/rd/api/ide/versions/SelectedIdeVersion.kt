package circlet.rd.api.ide.versions

import circlet.platform.api.serialization.ApiSerializable

/**
 * The IDE build chosen for a workspace, with qualities named rather than ranked.
 */
@ApiSerializable
sealed class SelectedIdeVersion {
    /**
     * Pins one build; quality may be null.
     */
    data class Fixed(val version: String, val quality: String?, val build: String) : SelectedIdeVersion()

    /**
     * Names the quality; its rank order may be null.
     */
    data class LatestOfQuality(val quality: String, val order: Int?) : SelectedIdeVersion()
}
