package circlet.pipelines.types

import circlet.platform.api.serialization.ApiSerializable

/**
 * Whether a worker can run a step, and if not, which requirements it misses.
 */
@ApiSerializable
sealed class CompatibilityInfoDTO {
    object Compatible : CompatibilityInfoDTO()

    /**
     * All four parts are always present, also when only one check failed; each tells which
     * requirements did not match.
     */
    data class Incompatible(
        val notMatchedStepTags: NotMatchedStepTagsDTO,
        val matchOSRequirementsInfo: MatchOSRequirementsInfoDTO,
        val matchResourcesInfo: MatchResourcesInfoDTO,
        val notMatchedCapabilities: NotMatchedCapabilitiesDTO
    ) : CompatibilityInfoDTO()
}
