package circlet.platform.api.customFields

/**
 * Where custom fields of an extended type apply; the concrete scopes travel polymorphically (by
 * className).
 */
interface ExtendedTypeScope
