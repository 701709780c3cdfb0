package circlet.client.api

/**
 * What the test service answers for an interface type. Its classes travel with their "className"
 * and are read through the serialization registry.
 */
interface Interface
