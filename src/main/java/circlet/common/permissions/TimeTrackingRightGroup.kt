package circlet.common.permissions

/**
 * Rights over the time spent on issues.
 */
object TimeTrackingRightGroup : RightGroup("Time tracking")
