/*
 * Declares the suspending calls for project secrets. A secret is addressed either by a bundle id
 * or by a project's default bundle. Listings come back as batches of SecretParameterRecord refs,
 * paged by the BatchInfo passed in.
 */
package circlet.client.api

import circlet.platform.api.Api
import circlet.platform.api.Ref
import runtime.batch.Batch
import runtime.batch.BatchInfo

/**
 * The secret parameters of projects, kept in bundles; values go up base64-encoded, optionally
 * encrypted with the public key publicKeyId names.
 */
interface ProjectSecrets : Api {
    suspend fun create(bundleId: String, key: String, valueBase64: String, publicKeyId: String?, description: String?): String

    suspend fun createInDefaultBundle(project: ProjectIdentifier, key: String, valueBase64: String, publicKeyId: String?, description: String?): String

    /**
     * Like createInDefaultBundle, but names the project by a plain id string rather than a
     * ProjectIdentifier, and takes no description.
     */
    suspend fun createInDefaultBundleDeprecated(projectId: String, key: String, valueBase64: String, publicKeyId: String?): String

    suspend fun delete(id: String)

    suspend fun items(bundleId: String, batchInfo: BatchInfo): Batch<Ref<SecretParameterRecord>>

    suspend fun itemsInDefaultBundle(project: ProjectIdentifier, batchInfo: BatchInfo): Batch<Ref<SecretParameterRecord>>

    suspend fun itemsInDefaultBundleDeprecated(projectId: String, batchInfo: BatchInfo): Batch<Ref<SecretParameterRecord>>

    suspend fun update(id: String, valueBase64: String, publicKeyId: String?, description: String?)
}
