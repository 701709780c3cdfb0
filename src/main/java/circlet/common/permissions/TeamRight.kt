package circlet.common.permissions

/**
 * A right over a team; granted for some teams or globally.
 */
interface TeamRight : Right
