/*
 * Declares the calls on the vault connections of projects. connections lists them per project and
 * create answers a String, while delete and update work by connection id alone. testConnection
 * takes the connection values without a project or a name.
 */
package circlet.client.api

import circlet.platform.api.Api

/**
 * The connections of projects to vaults, which automation reads secrets from.
 */
interface VaultConnections : Api {
    suspend fun connections(project: ProjectIdentifier): List<VaultConnectionRecord>

    suspend fun create(project: ProjectIdentifier, url: String, name: String, namespace: String?, vaultNamespace: String?,
                       appRoleEndpointPath: String, appRoleId: String, appRoleSecretIdBase64: String): String

    suspend fun delete(id: String)

    suspend fun testConnection(url: String, vaultNamespace: String?, appRoleEndpointPath: String, appRoleId: String,
                               appRoleSecretIdBase64: String): VaultConnectionTestResult

    /**
     * appRoleSecretIdBase64 is nullable here, unlike in create and testConnection.
     */
    suspend fun update(id: String, url: String, name: String, namespace: String?, vaultNamespace: String?,
                       appRoleEndpointPath: String, appRoleId: String, appRoleSecretIdBase64: String?)
}
