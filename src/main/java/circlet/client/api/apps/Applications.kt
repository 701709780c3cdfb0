/*
 * Declares the contract for managing applications: creating, reading, listing, counting, updating,
 * archiving and restoring them, plus handling their credentials (client secret, signing key,
 * verification token, bearer token, SSH keys) and delivery diagnostics. Every method is a suspend
 * function. Most carry a route annotation relative to the "applications" resource and a Rights
 * annotation naming the permission class for that operation. A "{application}" placeholder in a
 * route matches the ApplicationIdentifier parameter named application. Single-app calls return
 * Ref<ES_App>, and list calls take a BatchInfo and return a Batch.
 */
package circlet.client.api.apps

import circlet.client.api.AppMessageDeliveryDTO
import circlet.client.api.EndpointAppLevelAuthUpdateType
import circlet.client.api.EndpointAuthCreate
import circlet.client.api.ProfileIdentifier
import circlet.common.permissions.CreateApplications
import circlet.common.permissions.DeleteApplications
import circlet.common.permissions.EditApplications
import circlet.common.permissions.ViewApplicationSecrets
import circlet.common.permissions.ViewApplications
import circlet.platform.api.AccessRecord
import circlet.platform.api.Api
import circlet.platform.api.KOption
import circlet.platform.api.Ref
import circlet.platform.api.annotations.Http
import circlet.platform.api.annotations.HttpApi
import circlet.platform.api.annotations.HttpApiDeprecated
import circlet.platform.api.annotations.HttpApiDoc
import circlet.platform.api.annotations.HttpApiHidden
import circlet.platform.api.annotations.Rest
import circlet.platform.api.annotations.Rights

import runtime.batch.Batch
import runtime.batch.BatchInfo

/**
 * Annotations on this interface and its methods carry the whole HTTP mapping, so changing a route
 * string, display name or Rights class changes the exposed API with no other code touched.
 */
@HttpApi(resource = "applications")
interface Applications : Api {
    /**
     * Only name is required. Nullable options default to null, endpointSslVerification defaults to
     * true and connectToSpace defaults to false. The five parameters marked deprecated overlap
     * with appLevelAuth and are kept only for existing callers.
     */
    @Rest.Create
    @Rights(CreateApplications::class)
    suspend fun createApp(
        name: String,
        pictureAttachmentId: String? = null,
        defaultExternalPicture: String? = null,
        clientId: String? = null,
        clientSecret: String? = null,
        clientCredentialsFlowEnabled: Boolean? = null,
        codeFlowEnabled: Boolean? = null,
        codeFlowRedirectURIs: String? = null,
        pkceRequired: Boolean? = null,
        implicitFlowEnabled: Boolean? = null,
        implicitFlowRedirectURIs: String? = null,
        endpointUri: String? = null,
        endpointSslVerification: Boolean = true,
        appLevelAuth: EndpointAuthCreate? = null,
        sslKeystoreAuth: String? = null,
        @HttpApiDeprecated(message = "Use appLevelAuth instead", since = "2021-09-02", forRemoval = true)
        hasSigningKey: Boolean? = null,
        @HttpApiDeprecated(message = "Use appLevelAuth instead", since = "2021-09-02", forRemoval = true)
        hasPublicKeySignature: Boolean? = null,
        @HttpApiDeprecated(message = "Use appLevelAuth instead", since = "2021-09-02", forRemoval = true)
        basicAuthUsername: String? = null,
        @HttpApiDeprecated(message = "Use appLevelAuth instead", since = "2021-09-02", forRemoval = true)
        basicAuthPassword: String? = null,
        @HttpApiDeprecated(message = "Use appLevelAuth instead", since = "2021-09-02", forRemoval = true)
        bearerAuthToken: String? = null,
        connectToSpace: Boolean? = false,
        state: String? = null
    ): Ref<ES_App>

    /**
     * Unlike the other single-app methods, its parameter is named applicationIdentifier, and it
     * has no route annotation. It needs CreateApplications rather than EditApplications.
     */
    @Rights(CreateApplications::class)
    suspend fun retryConnectingToApp(applicationIdentifier: ApplicationIdentifier)

    /**
     * This is the Rest.Get counterpart of createApp and updateApp on the same "{application}"
     * path, and it returns the same Ref<ES_App> type.
     */
    @Rest.Get("{application}")
    @Rights(ViewApplications::class)
    suspend fun getAppById(application: ApplicationIdentifier): Ref<ES_App>

    /**
     * The result is nullable, so callers must handle the case where no access record is returned.
     */
    @Http.Get("{application}/last-client-credentials-access", displayName = "Get last client credentials access info")
    @Rights(ViewApplications::class)
    suspend fun getLastClientCredentialsAccess(application: ApplicationIdentifier): AccessRecord?

    @Http.Get("paged", displayName = "Get all applications")
    @Rights(ViewApplications::class)
    suspend fun getAppsPaged(
        batchInfo: BatchInfo,
        name: String? = null,
        owner: List<ProfileIdentifier>? = null,
        withArchived: Boolean? = false,
        withManaged: Boolean? = true,
        ordering: AppsOrdering? = null
    ): Batch<Ref<ES_App>>

    /**
     * It has no route and no Rights annotation, unlike the neighbouring listing methods. It
     * filters only by a free-text query.
     */
    suspend fun getChatBotApps(
        batchInfo: BatchInfo,
        query: String? = null
    ): Batch<Ref<ES_App>>

    /**
     * It returns AppInfo rather than Ref<ES_App> and adds filters that getAppsPaged lacks:
     * marketplace origin, added-by-others, tags and marketplaceAppId. withArchived defaults to
     * false, as it does in getAppsPaged.
     */
    @Rights(ViewApplications::class)
    suspend fun getAppInfoPaged(
        batchInfo: BatchInfo,
        name: String? = null,
        owner: List<ProfileIdentifier>? = null,
        fromMarketplace: Boolean? = null,
        addedByOtherUsers: Boolean? = null,
        tags: List<String>? = null,
        withArchived: Boolean? = false,
        ordering: AppsOrdering? = null,
        marketplaceAppId: String? = null
    ): Batch<AppInfo>

    /**
     * It takes no paging or filter arguments and returns the full list as ES_AppMetadata
     * references.
     */
    @Rights(ViewApplications::class)
    suspend fun getAppsWithConnectionProblems(): List<Ref<ES_AppMetadata>>

    /**
     * The filters mirror getAppInfoPaged without ordering and marketplaceAppId, so counts and
     * pages can be built from the same arguments. Here withArchived is non-nullable, still
     * defaulting to false.
     */
    @Rights(ViewApplications::class)
    suspend fun getAppsCount(
        name: String? = null,
        owner: List<ProfileIdentifier>? = null,
        fromMarketplace: Boolean? = null,
        addedByOtherUsers: Boolean? = null,
        tags: List<String>? = null,
        withArchived: Boolean = false
    ): Int

    /**
     * It answers with a Boolean instead of a count, so callers that only test for existence need
     * not use getAppsCount.
     */
    @Rights(ViewApplications::class)
    suspend fun haveAnyApps(): Boolean

    /**
     * The secret getters use ViewApplicationSecrets, a separate right from the ViewApplications
     * right that guards ordinary reads.
     */
    @Http.Get("{application}/client-secret", displayName = "Get client secret")
    @Rights(ViewApplicationSecrets::class)
    suspend fun getAppSecret(application: ApplicationIdentifier): String

    /**
     * name, clientSecret and the Boolean flags are plain nullables. The other fields use KOption
     * defaulting to KOption.none(), so an omitted argument can be told apart from one passed
     * explicitly. The deprecated hasVerificationToken, hasPublicKeySignature and hasSigningKey
     * overlap with appLevelAuth.
     */
    @Rest.Update("{application}")
    @Rights(EditApplications::class)
    suspend fun updateApp(
        application: ApplicationIdentifier,
        name: String? = null,
        pictureAttachmentId: KOption<String> = KOption.none(),
        defaultExternalPicture: KOption<String> = KOption.none(),
        clientSecret: String? = null,
        clientCredentialsFlowEnabled: Boolean? = null,
        codeFlowEnabled: Boolean? = null,
        codeFlowRedirectURIs: KOption<String> = KOption.none(),
        pkceRequired: Boolean? = null,
        implicitFlowEnabled: Boolean? = null,
        implicitFlowRedirectURIs: KOption<String> = KOption.none(),
        endpointUri: KOption<String> = KOption.none(),
        endpointSslVerification: KOption<Boolean> = KOption.none(),
        @HttpApiDeprecated(
            message = "VerificationToken is an obsolete auth method - use it to turn it off",
            since = "2021-09-02",
            forRemoval = true
        )
        hasVerificationToken: KOption<Boolean> = KOption.none(),
        @HttpApiDeprecated(message = "Use appLevelAuth instead", since = "2021-09-02", forRemoval = true)
        hasPublicKeySignature: KOption<Boolean> = KOption.none(),
        @HttpApiDeprecated(message = "Use appLevelAuth instead", since = "2021-09-02", forRemoval = true)
        hasSigningKey: KOption<Boolean> = KOption.none(),
        appLevelAuth: KOption<EndpointAppLevelAuthUpdateType> = KOption.none(),
        sslKeystoreAuth: KOption<String> = KOption.none(),
        basicAuthUsername: KOption<String> = KOption.none(),
        basicAuthPassword: KOption<String> = KOption.none(),
        bearerAuthToken: KOption<String> = KOption.none()
    ): Ref<ES_App>

    /**
     * It has no route and no Rights annotation, and takes only the identifier with no value to
     * set.
     */
    suspend fun setHasVerificationTokenInternal(application: ApplicationIdentifier)

    /**
     * The regenerate calls are POSTs that return nothing. Callers must read the new value through
     * the matching getter, which needs ViewApplicationSecrets.
     */
    @Http.Post("{application}/client-secret/regenerate", displayName = "Regenerate app secret")
    @Rights(EditApplications::class)
    suspend fun regenerateAppSecret(application: ApplicationIdentifier)

    /**
     * The Rest.Delete verb is mapped to archiveApp, and restoreApp is its counterpart.
     */
    @Rest.Delete("{application}")
    @Rights(DeleteApplications::class)
    suspend fun archiveApp(application: ApplicationIdentifier)

    /**
     * Restoring requires EditApplications, while archiving requires DeleteApplications.
     */
    @Http.Post("{application}/restore", displayName = "Restore application")
    @Rights(EditApplications::class)
    suspend fun restoreApp(application: ApplicationIdentifier)

    /**
     * The matching read is getSigningKey, whose nullable result means a key may not be returned.
     */
    @Http.Post("{application}/signing-key/regenerate", displayName = "Regenerate signing key")
    @Rights(EditApplications::class)
    suspend fun regenerateSigningKey(application: ApplicationIdentifier)

    /**
     * Only ViewApplicationSecrets unlocks this, whereas getPublicKeys below needs only
     * ViewApplications.
     */
    @Http.Get("{application}/signing-key")
    @Rights(ViewApplicationSecrets::class)
    suspend fun getSigningKey(application: ApplicationIdentifier): String?

    @HttpApiDoc(doc = "Returns list of public keys in JWKS format. If message signature is successfully verified with any of the returned public keys, the message can be considered authentic.")
    @Http.Get("{application}/public-keys")
    @Rights(ViewApplications::class)
    suspend fun getPublicKeys(application: ApplicationIdentifier): String

    /**
     * The deprecation note on updateApp calls verification tokens obsolete, yet this endpoint and
     * its getter remain.
     */
    @Http.Post("{application}/verification-token/regenerate", displayName = "Regenerate verification token")
    @Rights(EditApplications::class)
    suspend fun regenerateVerificationToken(application: ApplicationIdentifier)

    /**
     * The result is non-nullable String here, unlike getSigningKey and getBearerToken.
     */
    @Http.Get("{application}/verification-token")
    @Rights(ViewApplicationSecrets::class)
    suspend fun getVerificationToken(application: ApplicationIdentifier): String

    /**
     * The result is nullable, so callers must allow for no bearer token being returned.
     */
    @Http.Get("{application}/bearer-token")
    @Rights(ViewApplicationSecrets::class)
    suspend fun getBearerToken(application: ApplicationIdentifier): String?

    @Http.Post("{application}/ssh-keys", displayName = "Add SSH key")
    @Rights(EditApplications::class)
    suspend fun addAppSshKey(application: ApplicationIdentifier, publicKey: String, comment: String)

    /**
     * The add, list and delete calls share the "{application}/ssh-keys" path. Listing needs
     * ViewApplications, while changing keys needs EditApplications.
     */
    @Http.Get("{application}/ssh-keys", displayName = "Get SSH keys")
    @Rights(ViewApplications::class)
    suspend fun getAppSshKeys(application: ApplicationIdentifier): List<ES_SshKey>

    /**
     * The key to remove is identified by the fingerprint path segment rather than by the public
     * key passed to addAppSshKey.
     */
    @Http.Delete("{application}/ssh-keys/{fingerprint}", displayName = "Delete SSH key")
    @Rights(EditApplications::class)
    suspend fun deleteAppSshKey(application: ApplicationIdentifier, fingerprint: String)

    /**
     * It is paged through BatchInfo like the listing methods but has no route or Rights
     * annotation.
     */
    suspend fun latestMessagesDeliveries(
        application: ApplicationIdentifier,
        batchInfo: BatchInfo
    ): Batch<AppMessageDeliveryDTO>

    /**
     * The result is nullable, so callers must allow for no connection error being reported.
     */
    suspend fun lastInitPayloadHttpError(application: ApplicationIdentifier): AppConnectionError?

    @Rights(ViewApplicationSecrets::class)
    @HttpApiHidden
    suspend fun getMaskedRequestHeaderValue(application: ApplicationIdentifier, deliveryRecordId: String, headerName: String) : List<String>
}
