/*
 * Answers whether the current user holds a right for a profile, team, app or project, or globally,
 * mostly as reactive lambdas built with live so that callers re-evaluate when tracked state
 * changes. Overloads that take a typed right reduce it to its uniqueCode string and delegate to
 * the matching Unsafe variant, which takes a raw code. The implementer supplies the rights in
 * mutable properties, along with a readiness flag for each kind of rights. awaitFirstLoad lets
 * callers suspend until all three kinds are marked loaded.
 */
package circlet.permissions

import circlet.client.api.PR_ProjectComplete
import circlet.client.api.TD_MemberProfile
import circlet.client.api.TD_Membership
import circlet.client.api.TD_Team
import circlet.client.api.apps.ES_App
import circlet.common.permissions.ProfileRight
import circlet.common.permissions.ProjectRight
import circlet.common.permissions.Right
import circlet.common.permissions.TeamRight
import circlet.platform.api.Ref
import libraries.coroutines.extra.Lifetime
import runtime.persistence.Persistence
import runtime.reactive.MutableProperty
import runtime.reactive.XTrackable
import runtime.reactive.awaitTrue
import runtime.reactive.live

interface PermissionsVm {
    val meId: String

    val storage: Persistence

    /**
     * One readiness flag for each kind of rights below; awaitFirstLoad waits on all three.
     */
    val userRightsReady: MutableProperty<Boolean>
    val teamRightsReady: MutableProperty<Boolean>
    val profileRightsReady: MutableProperty<Boolean>
    val state: MutableProperty<Int>

    /**
     * User rights are a flat set of codes, while team and profile rights are maps from a string
     * key to a set of codes.
     */
    val userRights: MutableProperty<Set<String>>
    val teamRights: MutableProperty<Map<String, Set<String>>>
    val profileRights: MutableProperty<Map<String, Set<String>>>

    fun hasPermissionUnsafe(profile: TD_MemberProfile, rightCode: String): XTrackable.() -> Boolean {
        return live(PermissionsVmDefaultImplsClosure11(this, rightCode, profile))
    }

    fun hasPermission(profile: TD_MemberProfile, right: ProfileRight): XTrackable.() -> Boolean {
        // External users are refused rights that are not applicable to them
        return if (profile.external == true && !right.applicableForExternalUser) live(PermissionsVmDefaultImplsClosure2) else hasPermissionUnsafe(profile, right.uniqueCode.value)
    }

    fun hasPermissionGloballyUnsafe(rightCode: String): XTrackable.() -> Boolean {
        return live(PermissionsVmDefaultImplsClosure10(this, rightCode))
    }

    /**
     * Takes any Right and passes only its uniqueCode string on.
     */
    fun hasPermissionGlobally(right: Right): XTrackable.() -> Boolean {
        return hasPermissionGloballyUnsafe(right.uniqueCode.value)
    }

    fun hasPermission(team: Ref<TD_Team>, right: TeamRight): XTrackable.() -> Boolean {
        return live(PermissionsVmDefaultImplsClosure3(this, team, right))
    }

    fun hasPermission(profileRef: Ref<TD_MemberProfile>, right: ProfileRight): XTrackable.() -> Boolean {
        return live(PermissionsVmDefaultImplsClosure4(this, profileRef, right))
    }

    /**
     * A null team is passed to the closure unchanged rather than rejected here.
     */
    fun hasPermissionUnsafe(team: TD_Team?, rightCode: String): XTrackable.() -> Boolean {
        return live(PermissionsVmDefaultImplsClosure12(this, rightCode, team))
    }

    fun hasPermission(team: TD_Team?, right: TeamRight): XTrackable.() -> Boolean {
        return hasPermissionUnsafe(team, right.uniqueCode.value)
    }

    fun hasPermission(app: ES_App, right: Right): XTrackable.() -> Boolean {
        return live(PermissionsVmDefaultImplsClosure5(this, right, app))
    }

    /**
     * Unlike the other checks, this answers at once and reads none of the properties. It is true
     * only if the project's own permission list contains right.code. For example, rights with
     * codes A and B and a right with code B give true, and a project with no rights always gives
     * false.
     */
    fun hasPermission(project: PR_ProjectComplete, right: ProjectRight): Boolean {
        val listOfRightCodes = project.permissions.rights.map { it.code }
        return listOfRightCodes.contains(right.code)
    }

    fun hasPermissionAddNewTeamOrEditSomeTeam(): XTrackable.() -> Boolean {
        return live(PermissionsVmDefaultImplsClosure6(this))
    }

    fun hasPermissionEditTeamsForMemberships(memberships: List<TD_Membership>): XTrackable.() -> Boolean {
        return live(PermissionsVmDefaultImplsClosure7(this, memberships))
    }

    fun hasPermissionForAtLeastOneMember(right: ProfileRight): XTrackable.() -> Boolean {
        return live(PermissionsVmDefaultImplsClosure8(this, right))
    }

    fun hasPermissionForAtLeastOneTeam(right: TeamRight): XTrackable.() -> Boolean {
        return live(PermissionsVmDefaultImplsClosure9(this, right))
    }

    /**
     * Suspends on each flag in turn, user then team then profile, so it returns only after each
     * flag has been seen true within the given lifetime.
     */
    suspend fun awaitFirstLoad(lifetime: Lifetime) {
        userRightsReady.awaitTrue(lifetime)
        teamRightsReady.awaitTrue(lifetime)
        profileRightsReady.awaitTrue(lifetime)
    }
}
