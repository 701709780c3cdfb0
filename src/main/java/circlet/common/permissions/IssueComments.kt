package circlet.common.permissions

/**
 * Rights over the comments on issues.
 */
object IssueComments : RightGroup("Issue comments")
