package circlet.common.permissions

/**
 * Rights over the issues of a project.
 */
object ProjectIssues : RightGroup("Issues")
