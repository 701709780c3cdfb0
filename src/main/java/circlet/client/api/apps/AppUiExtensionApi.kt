package circlet.client.api.apps

/**
 * A UI extension of an application in a context. Its classes travel with their "className" and are
 * read through the serialization registry.
 */
interface AppUiExtensionApi
