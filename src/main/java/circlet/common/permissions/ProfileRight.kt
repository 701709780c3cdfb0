package circlet.common.permissions

/**
 * A right over a member profile; granted for some profiles or globally.
 */
interface ProfileRight : Right
