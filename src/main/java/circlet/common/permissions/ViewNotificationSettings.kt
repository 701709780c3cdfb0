/*
 * Declares the profile right for viewing notification settings, with no included rights or flags.
 */
package circlet.common.permissions

import circlet.platform.api.permissions.UniqueRightCode

object ViewNotificationSettings : RightImpl(
        RightType.Profile,
        UniqueRightCode("Profile.NotificationSettings.View"),
        "View notification settings",
        null,
        RightGroup.MemberNotificationSettings
), ProfileRight
