/*
 * Outcome of checking a SelectedIdeVersion: Valid keeps it with the resolved build, Missing keeps
 * only the selection, and MissingDefault carries nothing.
 */
package circlet.rd.api.ide.versions

import circlet.platform.api.serialization.ApiSerializable

/**
 * The selected-version counterpart of VerifiedPreferredIdeVersion.
 */
@ApiSerializable
sealed class VerifiedSelectedIdeVersion {
    data class Valid(val selected: SelectedIdeVersion, val resolved: IdeVersionDetails) : VerifiedSelectedIdeVersion()

    data class Missing(val selected: SelectedIdeVersion) : VerifiedSelectedIdeVersion()

    object MissingDefault : VerifiedSelectedIdeVersion()
}
