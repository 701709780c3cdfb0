/*
 * Lists tutorial identifiers, each with a string code equal to its name in lowercase.
 */
package circlet.client.api.tutorial

enum class TutorialId (val code: String) {
    SETUP_ORG("setup_org"),
    NAVIGATION_FOR_EXISTING_USERS("navigation_for_existing_users"),
    NAVIGATION_FOR_NEW_USERS("navigation_for_new_users"),
    PERSONALIZE_YOUR_SPACE("personalize_your_space"),
    TEAMS("teams")
}
