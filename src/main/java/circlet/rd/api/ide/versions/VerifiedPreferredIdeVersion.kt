package circlet.rd.api.ide.versions

import circlet.platform.api.serialization.ApiSerializable

/**
 * A preferred IDE version checked against the builds there are: [Valid] with the build it
 * resolves to, [Missing] when no build matches, [MissingDefault] when nothing is preferred.
 */
@ApiSerializable
sealed class VerifiedPreferredIdeVersion {
    /**
     * resolved is the build that preferred resolves to now.
     */
    data class Valid(val preferred: PreferredIdeVersion, val resolved: IdeVersionDetails) : VerifiedPreferredIdeVersion()

    /**
     * Keeps the setting, even though no build matches it.
     */
    data class Missing(val preferred: PreferredIdeVersion) : VerifiedPreferredIdeVersion()

    /**
     * Holds no data, so one object serves every case.
     */
    object MissingDefault : VerifiedPreferredIdeVersion()
}
