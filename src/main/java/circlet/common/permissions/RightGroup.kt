/*
 * Names the headings that rights are listed under, each carried as a display title. Every right
 * built on RightImpl takes one RightGroup as its group, mostly a shared instance from the
 * companion such as RightGroup.Channels. The class is open so that groups like AttachmentsGroup or
 * ProjectBoards can be objects of their own. Nothing is shared beyond these fixed instances.
 */
package circlet.common.permissions

/**
 * The heading a right is listed under when rights are shown. Most groups are named here; a few
 * are objects of their own beside the rights that use them.
 */
open class RightGroup(val title: String) {
    /**
     * Each value is created once, when the companion is first used, and the same instance is
     * reused by every right that names it. RightGroup is not a data class, so two groups with the
     * same title are still different objects.
     */
    companion object {
        val AbsenceTypes = RightGroup("Absence types")
        val Application = RightGroup("Applications")
        val Articles = RightGroup("Articles")
        val ArticlesComments = RightGroup("Article comments")
        val Automation = RightGroup("Automation")
        /**
         * The property name and the shown title differ here: rights grouped under Books are listed
         * as "Folders".
         */
        val Books = RightGroup("Folders")
        val Channels = RightGroup("Channels")
        val CodeReview = RightGroup("Code reviews")
        val CodeReviewComments = RightGroup("Code review comments")
        val DevEnvironments = RightGroup("Dev environments")
        val DirectMessages = RightGroup("Direct messages")
        val Documents = RightGroup("Documents")
        val FeatureFlags = RightGroup("Feature flags")
        val GlobalCustomFields = RightGroup("Custom fields")
        val Internal = RightGroup("Internal")
        val Locations = RightGroup("Locations")
        val Loggers = RightGroup("Logging")
        val MemberAbsences = RightGroup("Member absences")
        val MemberAuthSessions = RightGroup("Member authentication sessions")
        val MemberConsents = RightGroup("Member application consents")
        val MemberCustomFields = RightGroup("Member custom fields")
        val MemberLanguages = RightGroup("Member languages")
        val MemberLocations = RightGroup("Member locations")
        val MemberNotificationSettings = RightGroup("Member notification settings")
        val MemberPermanentTokens = RightGroup("Member permanent tokens")
        val MemberTeams = RightGroup("Member teams")
        /**
         * This group is listed as "Member working hours", not working days.
         */
        val MemberWorkingDays = RightGroup("Member working hours")
        val Members = RightGroup("Members")
        val Organization = RightGroup("Organization")
        val Permissions = RightGroup("Permissions")
        val Positions = RightGroup("Positions")
        val Project = RightGroup("Project")
        val ProjectParameters = RightGroup("Project parameters")
        val ProjectResponsibilities = RightGroup("Project responsibilities")
        val ProjectSecrets = RightGroup("Project secrets")
        val Repositories = RightGroup("Repositories")
        val Teams = RightGroup("Teams")
        val UiHints = RightGroup("UI hints")
        val VaultConnection = RightGroup("Vault connections")
    }
}
