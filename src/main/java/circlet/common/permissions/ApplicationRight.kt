package circlet.common.permissions

/**
 * A right over the applications of the organization.
 */
interface ApplicationRight : Right
