package circlet.client.api

/**
 * A permission context (the organization, a project, a channel, ...) as the API hands it out.
 * Its classes travel with their "className" through the serialization registry.
 */
interface PermissionContextApi {
    /**
     * This is the identifier type that PermissionEditor takes as contextIdentifier.
     */
    val identifier: PermissionContextIdentifier
}
