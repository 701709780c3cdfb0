/*
 * Describes a preset for an app's setup, with its name, picture, endpoint, OAuth flows, redirect
 * URIs, PKCE, initial rights and signing-key options.
 */
package circlet.client.api

/**
 * Every property defaults to null, so a preset sets only the values it needs.
 */
class AppPreset(
    val name: String? = null,
    val defaultExternalPicture: String? = null,
    val state: String? = null,
    val endpoint: String? = null,
    val clientCredentialsFlowEnabled: Boolean? = null,
    val implicitFlowEnabled: Boolean? = null,
    val implicitFlowRedirectURIs: String? = null,
    val codeFlowEnabled: Boolean? = null,
    val codeFlowRedirectURIs: String? = null,
    val pkceRequired: Boolean? = null,
    val initialRights: Set<DTO_Right>? = null,
    val hasSigningKey: Boolean? = null,
    val hasPublicKeySignature: Boolean? = null,
    val pair: Boolean? = null
)
