/*
 * Describes an app as an immutable record that the API serialization layer can send to clients. It
 * holds the app's identity, the references to an owning member profile or owning app, display
 * data, the app's kind and type, and an archived flag. Most of the authentication and endpoint
 * fields are deprecated for removal and point readers to ES_AppSettings instead. As an ARecord it
 * carries an arena id and a temporary id beside its regular id.
 */
package circlet.client.api.apps

import circlet.client.api.TD_MemberProfile
import circlet.platform.api.ARecord
import circlet.platform.api.KotlinXDateTime
import circlet.platform.api.Ref
import circlet.platform.api.annotations.HttpApiDeprecated
import circlet.platform.api.serialization.ApiSerializable

/**
 * Only hasPublicKeySignature and arenaId have defaults, so callers must pass every other field,
 * including the deprecated ones, explicitly or by name. Because owner and ownerApp are both
 * nullable and independent, either one, both or neither may be set. arenaId defaults to
 * AppArena.prefix, so records built without it are placed in that arena.
 */
@ApiSerializable
data class ES_App(
    override val id: String,
    val owner: Ref<TD_MemberProfile>?,
    val ownerApp: Ref<ES_App>?,
    val clientId: String,
    val name: String,
    val picture: String?,
    val defaultExternalPicture: String?,
    val createdAt: KotlinXDateTime?,

    val kind: String?,
    val presentableName: String?,
    val applicationType: ApplicationType?,

    @Deprecated("Use extension ES_AppSettings")
    @HttpApiDeprecated(
        message = "Use settings instead",
        since = "2021-08-20",
        forRemoval = true
    )
    val clientCredentialsFlowEnabled: Boolean?,
    @Deprecated("Use extension ES_AppSettings")
    @HttpApiDeprecated(
        message = "Use settings instead",
        since = "2021-08-20",
        forRemoval = true
    )
    val codeFlowEnabled: Boolean?,
    @Deprecated("Use extension ES_AppSettings")
    @HttpApiDeprecated(
        message = "Use settings instead",
        since = "2021-08-20",
        forRemoval = true
    )
    val codeFlowRedirectURIs: String?,
    @Deprecated("Use extension ES_AppSettings")
    @HttpApiDeprecated(
        message = "Use settings instead",
        since = "2021-08-20",
        forRemoval = true
    )
    val pkceRequired: Boolean?,
    @Deprecated("Use extension ES_AppSettings")
    @HttpApiDeprecated(
        message = "Use settings instead",
        since = "2021-08-20",
        forRemoval = true
    )
    val implicitFlowEnabled: Boolean?,
    @Deprecated("Use extension ES_AppSettings")
    @HttpApiDeprecated(
        message = "Use settings instead",
        since = "2021-08-20",
        forRemoval = true
    )
    val implicitFlowRedirectURIs: String?,

    @Deprecated("Use extension ES_AppSettings")
    @HttpApiDeprecated(
        message = "Use settings instead",
        since = "2021-08-20",
        forRemoval = true
    )
    val endpointURI: String?,
    @Deprecated("Use extension ES_AppSettings")
    @HttpApiDeprecated(
        message = "Use settings instead",
        since = "2021-08-20",
        forRemoval = true
    )
    val hasVerificationToken: Boolean?,
    @Deprecated("Use extension ES_AppSettings")
    @HttpApiDeprecated(
        message = "Use settings instead",
        since = "2021-08-20",
        forRemoval = true
    )
    val hasSigningKey: Boolean?,
    @Deprecated("Use extension ES_AppSettings")
    @HttpApiDeprecated(
        message = "Use settings instead",
        since = "2021-08-20",
        forRemoval = true
    )
    val hasPublicKeySignature: Boolean? = null,
    @Deprecated("Use extension ES_AppSettings")
    @HttpApiDeprecated(
        message = "Use settings instead",
        since = "2021-08-20",
        forRemoval = true
    )
    val endpointSslVerification: Boolean?,

    @Deprecated("Use extension ES_AppSettings")
    @HttpApiDeprecated(
        message = "Use settings instead",
        since = "2021-08-20",
        forRemoval = true
    )
    val basicAuthUsername: String?,
    @Deprecated("Use extension ES_AppSettings")
    @HttpApiDeprecated(
        message = "Use settings instead",
        since = "2021-08-20",
        forRemoval = true
    )
    val hasBearerToken: Boolean?,
    @Deprecated("Use extension ES_AppSettings")
    @HttpApiDeprecated(
        message = "Use settings instead",
        since = "2021-08-20",
        forRemoval = true
    )
    val sslKeystoreAuth: String?,

    override val archived: Boolean,

    override val arenaId: String = AppArena.prefix
) : ARecord {

    // This field is declared in the body rather than the primary constructor, so the generated
    // equals, hashCode, toString and copy ignore it. Two apps that differ only here compare equal,
    // and copy() starts the new instance at null. Because the setter is private, only code inside
    // ES_App can assign it.
    override var temporaryId: String? = null
        private set
}
