/*
 * Defines the profile right to update notification settings; unlike the other profile rights in
 * these files, it does not pass touchesParentPd.
 */
package circlet.common.permissions

import circlet.platform.api.permissions.UniqueRightCode

object EditNotificationSettings : RightImpl(
    RightType.Profile, UniqueRightCode("Profile.NotificationSettings.Edit"), "Update notification settings",
    group = RightGroup.MemberNotificationSettings,
    projectFeature = null,
),
    ProfileRight
