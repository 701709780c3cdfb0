/*
 * Lists the organization-wide roles as singletons of a sealed descriptor whose context is always
 * GLOBAL. Each object passes its code, display text, membership type, accepted right types and any
 * legacy code or category to the base. immutableRights defaults to false and is set true only for
 * GlobalAdmin, ExternalUser, Self and ExternalUserSelf. Only GlobalAdmin has explicit membership,
 * and the others are implicit. The two external-user roles also override featureFlag with
 * EXTERNAL_COLLABORATORS.
 */
package circlet.common.permissions

import runtime.featureFlags.FeatureFlag

/**
 * Unlike the document descriptors, this base takes immutableRights as a constructor parameter that
 * defaults to false, so each role picks its own value.
 */
sealed class PredefinedGlobalRoleDescriptor(
    override val code: RoleCode,
    override val title: String,
    override val description: String,
    override val membershipType: PermissionRoleMembershipType,
    override val acceptedRightTypes: Set<RightType>,
    override val oldCode: String?,
    override val oldCategory: String?,
    override val immutableRights: Boolean = false,
) : PredefinedRoleDescriptor() {

    override val contextType = PermissionContextType.GLOBAL

    /**
     * This is the only explicit-membership role here and accepts the widest set of right types,
     * five in all, and it is the only one that includes Project. It keeps the legacy code "Admin"
     * and has no legacy category.
     */
    object GlobalAdmin : PredefinedGlobalRoleDescriptor(
        code = RoleCode("Global.Admin"),
        title = "System Admin",
        description = "This role defines which permissions are available to system administrators in Space. Specific permissions that are not enabled for this role can be granted separately at the team or project level.",
        membershipType = PermissionRoleMembershipType.EXPLICIT,
        acceptedRightTypes = setOf(
            RightType.Global,
            RightType.Project,
            RightType.Team,
            RightType.Profile,
            RightType.Channel,
        ),
        oldCode = "Admin",
        oldCategory = null,
        immutableRights = true,
    )

    /**
     * This implicit role is limited to profile and team rights. Its legacy category is
     * TEAM_ADMINS, and it keeps the default immutableRights of false.
     */
    object TeamAdmin : PredefinedGlobalRoleDescriptor(
        code = RoleCode("Global.TeamAdmin"),
        title = "Team Admin",
        description = "This role defines which permissions are available to the administrators for specific teams. These permissions apply to the team and its members. To add administrators to a team, access the team from the **Administration** menu, then open the **Administrators** page.",
        membershipType = PermissionRoleMembershipType.IMPLICIT,
        acceptedRightTypes = setOf(
            RightType.Profile,
            RightType.Team,
        ),
        oldCode = null,
        oldCategory = "TEAM_ADMINS",
    )

    /**
     * TeamLead and Manager have the same shape: implicit membership, profile rights only and the
     * default immutableRights. They differ only in code, text and legacy category.
     */
    object TeamLead : PredefinedGlobalRoleDescriptor(
        code = RoleCode("Global.TeamLead"),
        title = "Team Lead",
        description = "This role defines which permissions are available to team leads so they can view and update information for other members of the team. To designate a team lead, edit the membership record inside the team page, and enable the **Team Lead** option.",
        membershipType = PermissionRoleMembershipType.IMPLICIT,
        acceptedRightTypes = setOf(RightType.Profile),
        oldCode = null,
        oldCategory = "TEAM_LEADS",
    )

    /**
     * It has the same settings as TeamLead apart from its code, its text and the legacy category
     * MANAGERS.
     */
    object Manager : PredefinedGlobalRoleDescriptor(
        code = RoleCode("Global.Manager"),
        title = "Manager",
        description = "This role defines which permissions are available to managers so they can view and update information for their subordinates. To designate a manager, open the membership record of a subordinate inside the team, and select a member in the **Manager** setting.",
        membershipType = PermissionRoleMembershipType.IMPLICIT,
        acceptedRightTypes = setOf(RightType.Profile),
        oldCode = null,
        oldCategory = "MANAGERS",
    )

    /**
     * Its code is "Global.OrgMember", not "Global.Member". It accepts the same four right types as
     * ExternalUser but leaves immutableRights false.
     */
    object Member : PredefinedGlobalRoleDescriptor(
        code = RoleCode("Global.OrgMember"),
        title = "Member",
        description = "This role defines the base level of permissions that are available to every member of the organization. Specific permissions that are not enabled for this role can be granted separately at the team or project level.",
        membershipType = PermissionRoleMembershipType.IMPLICIT,
        acceptedRightTypes = setOf(
            RightType.Global,
            RightType.Team,
            RightType.Profile,
            RightType.Channel,
        ),
        oldCode = null,
        oldCategory = "ORG_MEMBER",
    )

    /**
     * It accepts the same right types as Member, but its rights are marked immutable and it is
     * tied to a feature flag.
     */
    object ExternalUser : PredefinedGlobalRoleDescriptor(
        code = RoleCode("Global.ExternalUser"),
        title = "External User",
        description = "This role defines the base level of permissions that are available to external users of the organization.",
        membershipType = PermissionRoleMembershipType.IMPLICIT,
        acceptedRightTypes = setOf(
            RightType.Global,
            RightType.Team,
            RightType.Profile,
            RightType.Channel,
        ),
        oldCode = null,
        oldCategory = "EXT_MEMBER",
        immutableRights = true
    ) {
        // Because this is declared as a getter, each access returns
        // AppFeatureFlag.EXTERNAL_COLLABORATORS without a backing field.
        override val featureFlag: FeatureFlag
            get() = AppFeatureFlag.EXTERNAL_COLLABORATORS
    }

    /**
     * Its code extends Member's code with ".Self". It accepts profile rights only, has immutable
     * rights, and uses the legacy category ORG_MEMBER_SELF.
     */
    object Self : PredefinedGlobalRoleDescriptor(
        code = RoleCode("Global.OrgMember.Self"),
        title = "Member Self",
        description = "This role defines which permissions are available to members for the purpose of editing their own records.",
        membershipType = PermissionRoleMembershipType.IMPLICIT,
        acceptedRightTypes = setOf(RightType.Profile),
        oldCode = null,
        oldCategory = "ORG_MEMBER_SELF",
        immutableRights = true,
    )

    /**
     * This is the external counterpart of Self, with the same shape and immutability plus the same
     * feature-flag override as ExternalUser.
     */
    object ExternalUserSelf : PredefinedGlobalRoleDescriptor(
        code = RoleCode("Global.ExternalUser.Self"),
        title = "External User Self",
        description = "This role defines which permissions are available to external users for the purpose of editing their own records.",
        membershipType = PermissionRoleMembershipType.IMPLICIT,
        acceptedRightTypes = setOf(RightType.Profile),
        oldCode = null,
        oldCategory = "ORG_EXTERNAL_SELF",
        immutableRights = true
    ) {
        override val featureFlag: FeatureFlag
            get() = AppFeatureFlag.EXTERNAL_COLLABORATORS
    }

}
