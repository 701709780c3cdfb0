package circlet.pipelines.api

import circlet.client.api.CPrincipalDetails
import circlet.client.api.PR_Project
import circlet.platform.api.serialization.ApiSerializable

/**
 * A principal that is an automation task: the job [name] and [id] in [project].
 */
@ApiSerializable
data class CAutomationTaskPrincipalDetails(val project: PR_Project, val name: String, val id: String) : CPrincipalDetails
