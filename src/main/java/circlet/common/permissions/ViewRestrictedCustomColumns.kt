/*
 * Declares the profile right for restricted custom fields, paired with ViewPrivateCustomColumns in
 * MemberCustomFields.
 */
package circlet.common.permissions

import circlet.platform.api.permissions.UniqueRightCode

object ViewRestrictedCustomColumns : RightImpl(
        RightType.Profile,
        UniqueRightCode("Profile.CustomFields.ViewRestricted"),
        "View restricted custom fields",
        null,
        RightGroup.MemberCustomFields
), ProfileRight
