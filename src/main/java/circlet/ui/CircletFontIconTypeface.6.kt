package circlet.ui

import platform.client.ui.FontIcon
import platform.client.ui.SimpleFontIconTypeface

/**
 * Each icon is a glyph in the bundled font, addressed by a Private Use Area code point; the code
 * point must match the glyph's slot in the font file, or the icon renders as the wrong glyph or as
 * a missing-glyph box.
 */
object CircletFontIconTypeface : SimpleFontIconTypeface(
    resourceClass = object { },
    fontFamily = "Circlet",
    resourcePath = "circletFontIcons.ttf"
) {
    // Code points run consecutively from U+E959 to U+E9A1 in declaration order, one per icon;
    // inserting or removing an icon here without regenerating the font shifts nothing in the font
    // itself, so every new entry needs its own code point taken from the font, not from its
    // position in this list.
    val LOGO_RIDER_SMALL: FontIcon = addIcon("logo-rider-small", '\ue959')
    val LOGO_RUBYMINE_SMALL: FontIcon = addIcon("logo-rubymine-small", '\ue95a')
    val LOGO_WEBASSEMBLY_SMALL: FontIcon = addIcon("logo-webassembly-small", '\ue95b')
    val LOGO_WEBSTORM_SMALL: FontIcon = addIcon("logo-webstorm-small", '\ue95c')
    val LOGO_WINDOWS_SMALL: FontIcon = addIcon("logo-windows-small", '\ue95d')
    val MAIL_LINE: FontIcon = addIcon("mail-line", '\ue95e')
    val MAIL_SMALL: FontIcon = addIcon("mail-small", '\ue95f')
    val MAIL: FontIcon = addIcon("mail", '\ue960')
    val MAP_SMALL: FontIcon = addIcon("map-small", '\ue961')
    val MAP: FontIcon = addIcon("map", '\ue962')
    val MARKDOWN_SMALL: FontIcon = addIcon("markdown-small", '\ue963')
    val MAVEN_SMALL: FontIcon = addIcon("maven-small", '\ue964')
    val MAVEN: FontIcon = addIcon("maven", '\ue965')
    val MEMORY_RAM_SMALL: FontIcon = addIcon("memory-ram-small", '\ue966')
    val MERGE_REQUEST_SMALL: FontIcon = addIcon("merge-request-small", '\ue967')
    val MIC_OFF: FontIcon = addIcon("mic-off", '\ue968')
    val MIC: FontIcon = addIcon("mic", '\ue969')
    val MINUS_ROUND: FontIcon = addIcon("minus-round", '\ue96a')
    val MOON_SMALL: FontIcon = addIcon("moon-small", '\ue96b')
    val MORE_H_SMALL: FontIcon = addIcon("more-h-small", '\ue96c')
    val MORE_H_THIN_SMALL: FontIcon = addIcon("more-h-thin-small", '\ue96d')
    val MORE_H_THIN: FontIcon = addIcon("more-h-thin", '\ue96e')
    val MORE_H: FontIcon = addIcon("more-h", '\ue96f')
    val MORE_V: FontIcon = addIcon("more-v", '\ue970')
    val MOUNTAINS: FontIcon = addIcon("mountains", '\ue971')
    val MOVE_DOWN: FontIcon = addIcon("move-down", '\ue972')
    val MOVE_UP: FontIcon = addIcon("move-up", '\ue973')
    val MYCHANGES_SMALL: FontIcon = addIcon("mychanges-small", '\ue974')
    val MYREVIEW_SMALL: FontIcon = addIcon("myreview-small", '\ue975')
    val NEW_EMPLOYEE_SMALL: FontIcon = addIcon("new-employee-small", '\ue976')
    val NEW_EMPLOYEE: FontIcon = addIcon("new-employee", '\ue977')
    val NEW_MESSAGE_SMALL: FontIcon = addIcon("new-message-small", '\ue978')
    // NO_ICON and NONE are separate glyphs with separate code points; one cannot be swapped for
    // the other by name alone.
    val NO_ICON_SMALL: FontIcon = addIcon("no-icon-small", '\ue979')
    val NO_ICON: FontIcon = addIcon("no-icon", '\ue97a')
    val NONE_SMALL: FontIcon = addIcon("none-small", '\ue97b')
    val NONE_X_SMALL: FontIcon = addIcon("none-x-small", '\ue97c')
    val NONE: FontIcon = addIcon("none", '\ue97d')
    val NPM_SMALL: FontIcon = addIcon("npm-small", '\ue97e')
    val NPM_X_SMALL: FontIcon = addIcon("npm-x-small", '\ue97f')
    val NPM: FontIcon = addIcon("npm", '\ue980')
    val NUGET_SMALL: FontIcon = addIcon("nuget-small", '\ue981')
    val NUGET: FontIcon = addIcon("nuget", '\ue982')
    val OPEN_IN_NEW_WINDOW_SMALL: FontIcon = addIcon("open-in-new-window-small", '\ue983')
    val PACKAGES_SMALL: FontIcon = addIcon("packages-small", '\ue984')
    val PACKAGES: FontIcon = addIcon("packages", '\ue985')
    val PAGES_SMALL: FontIcon = addIcon("pages-small", '\ue986')
    val PAPER_BOAT: FontIcon = addIcon("paper-boat", '\ue987')
    val PARENT_FOLDER_SMALL: FontIcon = addIcon("parent-folder-small", '\ue988')
    val PARENTAL_LEAVE_SMALL: FontIcon = addIcon("parental-leave-small", '\ue989')
    val PARENTAL_LEAVE_X_SMALL: FontIcon = addIcon("parental-leave-x-small", '\ue98a')
    val PARENTAL_LEAVE: FontIcon = addIcon("parental-leave", '\ue98b')
    val PAUSE_SMALL: FontIcon = addIcon("pause-small", '\ue98c')
    val PAUSE: FontIcon = addIcon("pause", '\ue98d')
    val PAVLOVIAN: FontIcon = addIcon("pavlovian", '\ue98e')
    val PAW: FontIcon = addIcon("paw", '\ue98f')
    val PHONE_OUTLINE_SMALL: FontIcon = addIcon("phone-outline-small", '\ue990')
    val PHONE_OUTLINE: FontIcon = addIcon("phone-outline", '\ue991')
    val PHONE_SMALL: FontIcon = addIcon("phone-small", '\ue992')
    val PHP_SMALL: FontIcon = addIcon("php-small", '\ue993')
    val PHP: FontIcon = addIcon("php", '\ue994')
    val PIN_LINE: FontIcon = addIcon("pin-line", '\ue995')
    val PIN_SMALL: FontIcon = addIcon("pin-small", '\ue996')
    val PIN: FontIcon = addIcon("pin", '\ue997')
    val PLUS_ROUND: FontIcon = addIcon("plus-round", '\ue998')
    val POLL: FontIcon = addIcon("poll", '\ue999')
    val PRESENT_SMALL: FontIcon = addIcon("present-small", '\ue99a')
    val PRESENT: FontIcon = addIcon("present", '\ue99b')
    val PROFILE_MAIN: FontIcon = addIcon("profile-main", '\ue99c')
    val PROFILE_SMALL: FontIcon = addIcon("profile-small", '\ue99d')
    val PROGRESS_SMALL: FontIcon = addIcon("progress-small", '\ue99e')
    val PROGRESS_X_SMALL: FontIcon = addIcon("progress-x-small", '\ue99f')
    val PROJECTS_LINE_SMALL: FontIcon = addIcon("projects-line-small", '\ue9a0')
    val PROJECTS_SMALL: FontIcon = addIcon("projects-small", '\ue9a1')
}
