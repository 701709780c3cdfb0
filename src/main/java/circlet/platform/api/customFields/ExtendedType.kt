package circlet.platform.api.customFields

/**
 * A type that custom fields can extend; the concrete types travel polymorphically (by className).
 */
interface ExtendedType
