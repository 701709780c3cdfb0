package circlet.client.api.apps

/**
 * A UI extension an application declares. Its classes travel with their "className" and are written
 * through the serialization registry.
 */
interface AppUiExtensionIn
