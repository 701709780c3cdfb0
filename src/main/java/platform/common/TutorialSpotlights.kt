/*
 * Groups tutorial spotlight identifiers by tutorial. Each nested object derives a letter-only
 * group id from a string passed to gid, then declares its spotlights as properties delegated to
 * SpotlightId with that group id and a kebab-case key. The group id depends only on that string
 * literal, so renaming an object leaves its id unchanged, but editing the string changes it.
 */
package platform.common

import kotlin.math.absoluteValue

@Suppress("PropertyName")
object TutorialSpotlights {
  object SetupYourSpaceOrganization {
    /**
     * Kotlin runs property initializers in declaration order, so gid must stay above the delegated
     * properties that read it.
     */
    private val gid = "SetupYourSpaceOrganization".gid()

    val administration by SpotlightId(gid, "administration")
    val brandAssets by SpotlightId(gid, "brand-assets")
    val teams by SpotlightId(gid, "teams")
    val locations by SpotlightId(gid, "locations")
    val positions by SpotlightId(gid, "positions")
    val access by SpotlightId(gid, "access")
    val extend by SpotlightId(gid, "extend")
  }
  object NavigationForExistingUsers {
    private val gid = "NavigationForExistingUsers".gid()

    val personalSpace by SpotlightId(gid, "personal-space")
    val personalNavigation by SpotlightId(gid, "personal-navigation")
    val availabilityStatus by SpotlightId(gid, "availability-status")
    val mainNavigation by SpotlightId(gid, "main-navigation")
    val customize by SpotlightId(gid, "customize")
    val favoriteProjects by SpotlightId(gid, "favorite-projects")
    val workspaceDetails by SpotlightId(gid, "workspace-details")
  }
  object NavigationForNewUsers {
    private val gid = "NavigationForNewUsers".gid()

    val dashboard by SpotlightId(gid, "dashboard")
    /**
     * The same key appears under NavigationForExistingUsers; the two are told apart only by their
     * group ids.
     */
    val personalNavigation by SpotlightId(gid, "personal-navigation")
    val mainNavigation by SpotlightId(gid, "main-navigation")
    val customize by SpotlightId(gid, "customize")
    val quickActions by SpotlightId(gid, "quick-actions")
    val help by SpotlightId(gid, "help")
  }
  object PersonalizeYourSpace {
    private val gid = "PersonalizeYourSpace".gid()

    val profile by SpotlightId(gid, "profile")
    val team by SpotlightId(gid, "team")
    val workspace by SpotlightId(gid, "workspace")
    val subscriptions by SpotlightId(gid, "subscriptions")
  }
  object Teams {
    private val gid = "Teams".gid()

    val buildingBlocks by SpotlightId(gid, "building-blocks")
    val people by SpotlightId(gid, "people")
    val collaboration by SpotlightId(gid, "collaboration")
    val targeting by SpotlightId(gid, "targeting")
    val permissions by SpotlightId(gid, "permissions")
  }
}

/**
 * Maps each decimal digit to the letter at the same position, so a gid only contains the letters a
 * to j.
 */
private val lettersMap = mapOf('0' to 'a', '1' to 'b', '2' to 'c', '3' to 'd', '4' to 'e', '5' to 'f', '6' to 'g', '7' to 'h', '8' to 'i', '9' to 'j')

// Turns the digits of the name's absolute hash code into letters
private fun String.gid(): String {
  // For example, a hash of -4021 becomes 4021, and its digits 4, 0, 2, 1 become "ecab".
  // String.hashCode is deterministic, so the same name always gives the same id.
  return hashCode().absoluteValue.toString().map { lettersMap[it] }.joinToString("")
}
