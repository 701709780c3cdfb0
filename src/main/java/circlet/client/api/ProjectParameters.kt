/*
 * Declares suspend calls that create, list, update and delete plain project parameters, addressed
 * either by a bundle id or through a project's default bundle.
 */
package circlet.client.api

import circlet.platform.api.Api
import circlet.platform.api.Ref
import runtime.batch.Batch
import runtime.batch.BatchInfo

/**
 * The plain parameters of projects, kept in bundles; a project has a default bundle.
 */
interface ProjectParameters : Api {
    suspend fun create(bundleId: String, key: String, value: String, description: String?): String

    suspend fun createInDefaultBundle(project: ProjectIdentifier, key: String, value: String, description: String?): String

    /**
     * The Deprecated variants take a raw projectId instead of a ProjectIdentifier, and this one
     * also takes no description.
     */
    suspend fun createInDefaultBundleDeprecated(projectId: String, key: String, value: String): String

    suspend fun delete(id: String)

    /**
     * Both listings page through BatchInfo and return references to PlainParameterRecord.
     */
    suspend fun items(bundleId: String, batchInfo: BatchInfo): Batch<Ref<PlainParameterRecord>>

    suspend fun itemsInDefaultBundle(project: ProjectIdentifier, batchInfo: BatchInfo): Batch<Ref<PlainParameterRecord>>

    suspend fun itemsInDefaultBundleDeprecated(projectId: String, batchInfo: BatchInfo): Batch<Ref<PlainParameterRecord>>

    /**
     * Changes the value and description but not the key.
     */
    suspend fun update(id: String, value: String, description: String?)
}
