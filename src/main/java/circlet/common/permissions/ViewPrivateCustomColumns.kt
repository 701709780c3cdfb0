/*
 * Declares the profile right "Profile.CustomFields.ViewPrivate"; its title calls them confidential
 * custom fields.
 */
package circlet.common.permissions

import circlet.platform.api.permissions.UniqueRightCode

/**
 * Sibling of ViewRestrictedCustomColumns in MemberCustomFields.
 */
object ViewPrivateCustomColumns : RightImpl(
        RightType.Profile,
        UniqueRightCode("Profile.CustomFields.ViewPrivate"),
        "View confidential custom fields",
        null,
        RightGroup.MemberCustomFields
), ProfileRight
