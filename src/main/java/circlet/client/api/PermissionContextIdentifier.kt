package circlet.client.api

/**
 * Names the context of permissions (the organization, a project, a channel, ...). Its classes
 * travel with their "className" through the serialization registry.
 */
interface PermissionContextIdentifier
