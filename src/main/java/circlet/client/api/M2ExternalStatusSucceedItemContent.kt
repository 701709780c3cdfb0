/*
 * Serializable content for a successful external-service status on a repository branch; since it
 * implements M2ItemContentDetails without overrides, it keeps every default permission and lookup
 * answer.
 */
package circlet.client.api

import circlet.platform.api.serialization.ApiSerializable

@ApiSerializable
data class M2ExternalStatusSucceedItemContent(
    val projectId: String? = null,
    val repository: String,
    val branch: String,
    val revisionInfo: RevisionAuthorInfo? = null,
    val changesInfo: LastChanges? = null,
    val url: String,
    val externalServiceName: String,
    val taskName: String,
    val timestamp: Long? = null,
    val description: String? = null
) : M2ItemContentDetails
