package circlet.platform.api

/**
 * Marks an interface as a remote service.
 */
interface Api
