package circlet.client.api.auth.modules

/**
 * The settings of an authentication module, one class per kind of module. Its classes travel with
 * their "className" through the serialization registry.
 */
interface ES_AuthModuleSettings
