package circlet.client.api

/**
 * The kind of a principal (user, application, service, ...). Its classes travel with their
 * "className" and are read and written through the serialization registry.
 */
interface CPrincipalDetails
