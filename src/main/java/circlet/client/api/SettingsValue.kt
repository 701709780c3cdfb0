package circlet.client.api

import circlet.platform.api.Weekday
import circlet.platform.api.serialization.ApiSerializable

/**
 * A member's personal settings, the ones setSettings writes; a setting never set is null.
 */
@ApiSerializable
data class SettingsValue(
    val darkTheme: DarkTheme?,
    val themeName: String?,
    val firstDayOfWeek: Weekday?,
    val draftType: DraftDocumentType?,
    val typographySettings: TypographySettings?,
    val todoFilters: Boolean?,
    val calendarView: String?,
    val emailNotificationsEnabled: Boolean?,
    val notificationEmail: String?,
    val preferredLanguage: String?
)
