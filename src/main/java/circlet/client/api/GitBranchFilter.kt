package circlet.client.api

import circlet.platform.api.serialization.ApiSerializable

/**
 * Selects the branches whose names match one of [branches], read as [type] patterns.
 */
@ApiSerializable
data class GitBranchFilter(val branches: List<String>, val type: GitBranchFilterType)
