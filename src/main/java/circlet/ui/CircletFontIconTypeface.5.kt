package circlet.ui

import platform.client.ui.FontIcon
import platform.client.ui.SimpleFontIconTypeface

/**
 * Kotlin runs every addIcon call below once, in declaration order, on first access to this object.
 * All seventy icons are registered together, even if only one is used.
 */
object CircletFontIconTypeface: SimpleFontIconTypeface() {
    /**
     * Each code is a character in the Unicode Private Use Area (U+E000 to U+F8FF), so it only
     * draws a glyph in this typeface's font. The codes run upward by one with no gaps, from 0xe913
     * here to 0xe958 on the last entry: 0xe958 minus 0xe913 is 0x45, or 69, plus one gives 70
     * icons. A new icon belongs at the next free code, 0xe959. Reusing or skipping a code breaks
     * that one-to-one run.
     */
    val HOURGLASS_SMALL: FontIcon = addIcon("hourglass-small", 0xe913.toChar())
    val HOURGLASS: FontIcon = addIcon("hourglass", 0xe914.toChar())
    val ICQ: FontIcon = addIcon("icq", 0xe915.toChar())
    val IMAGE_ADD_SMALL: FontIcon = addIcon("image-add-small", 0xe916.toChar())
    val IMAGE_LINE: FontIcon = addIcon("image-line", 0xe917.toChar())
    val IMAGE_SMALL: FontIcon = addIcon("image-small", 0xe918.toChar())
    val INBOX_OUTLINE_LINE: FontIcon = addIcon("inbox-outline-line", 0xe919.toChar())
    val INBOX_OUTLINE_SMALL: FontIcon = addIcon("inbox-outline-small", 0xe91a.toChar())
    val INBOX_SMALL: FontIcon = addIcon("inbox-small", 0xe91b.toChar())
    val INBOX: FontIcon = addIcon("inbox", 0xe91c.toChar())
    val INDENT_LINE: FontIcon = addIcon("indent-line", 0xe91d.toChar())
    val INDETERMINATE_X_SMALL: FontIcon = addIcon("indeterminate-x-small", 0xe91e.toChar())
    val INFO_SMALL: FontIcon = addIcon("info-small", 0xe91f.toChar())
    val INFO: FontIcon = addIcon("info", 0xe920.toChar())
    val ISSUE_LINE_SMALL: FontIcon = addIcon("issue-line-small", 0xe921.toChar())
    val ISSUE_LINE: FontIcon = addIcon("issue-line", 0xe922.toChar())
    val ISSUE_SMALL: FontIcon = addIcon("issue-small", 0xe923.toChar())
    val ISSUE: FontIcon = addIcon("issue", 0xe924.toChar())
    val JOIN_TEAM_SMALL: FontIcon = addIcon("join-team-small", 0xe925.toChar())
    val JOIN_TEAM: FontIcon = addIcon("join-team", 0xe926.toChar())
    val KATIKO_SMALL: FontIcon = addIcon("katiko-small", 0xe927.toChar())
    val KEY_SMALL: FontIcon = addIcon("key-small", 0xe928.toChar())
    val KEY: FontIcon = addIcon("key", 0xe929.toChar())
    val KEYBOARD: FontIcon = addIcon("keyboard", 0xe92a.toChar())
    val KNOWLEDGE_BASE_LINE: FontIcon = addIcon("knowledge-base-line", 0xe92b.toChar())
    val KNOWLEDGE_BASE_SMALL: FontIcon = addIcon("knowledge-base-small", 0xe92c.toChar())
    val KNOWLEDGE_BASE: FontIcon = addIcon("knowledge-base", 0xe92d.toChar())
    val KOTLIN_SMALL: FontIcon = addIcon("kotlin-small", 0xe92e.toChar())
    val LABEL_SMALL: FontIcon = addIcon("label-small", 0xe92f.toChar())
    val LABEL: FontIcon = addIcon("label", 0xe930.toChar())
    val LAPTOP_SMALL: FontIcon = addIcon("laptop-small", 0xe931.toChar())
    val LEAVE_CALL: FontIcon = addIcon("leave-call", 0xe932.toChar())
    val LEAVE_TEAM_SMALL: FontIcon = addIcon("leave-team-small", 0xe933.toChar())
    val LEAVE_TEAM: FontIcon = addIcon("leave-team", 0xe934.toChar())
    val LICENSE_LINE: FontIcon = addIcon("license-line", 0xe935.toChar())
    val LIGHTNING_LINE: FontIcon = addIcon("lightning-line", 0xe936.toChar())
    val LIGHTNING_MAIN: FontIcon = addIcon("lightning-main", 0xe937.toChar())
    val LIGHTNING_OUTLINE_SMALL: FontIcon = addIcon("lightning-outline-small", 0xe938.toChar())
    val LIGHTNING_SMALL: FontIcon = addIcon("lightning-small", 0xe939.toChar())
    val LIGHTNING: FontIcon = addIcon("lightning", 0xe93a.toChar())
    val LINK_SMALL: FontIcon = addIcon("link-small", 0xe93b.toChar())
    val LINK: FontIcon = addIcon("link", 0xe93c.toChar())
    val LIST_CHECK_SMALL: FontIcon = addIcon("list-check-small", 0xe93d.toChar())
    val LOCATION_SMALL: FontIcon = addIcon("location-small", 0xe93e.toChar())
    val LOCATION_X_SMALL: FontIcon = addIcon("location-x-small", 0xe93f.toChar())
    val LOCATION: FontIcon = addIcon("location", 0xe940.toChar())
    val LOCK_OPEN_SMALL: FontIcon = addIcon("lock-open-small", 0xe941.toChar())
    val LOCK_OUTLINE_SMALL: FontIcon = addIcon("lock-outline-small", 0xe942.toChar())
    val LOCK_SMALL: FontIcon = addIcon("lock-small", 0xe943.toChar())
    val LOCK: FontIcon = addIcon("lock", 0xe944.toChar())
    /**
     * The logo entries follow the same rule as the rest. A product with both sizes, such as fleet,
     * takes two consecutive codes, the "-small" glyph first.
     */
    val LOGO_ANDROID: FontIcon = addIcon("logo-android", 0xe945.toChar())
    val LOGO_APPCODE_SMALL: FontIcon = addIcon("logo-appcode-small", 0xe946.toChar())
    val LOGO_CLION_SMALL: FontIcon = addIcon("logo-clion-small", 0xe947.toChar())
    val LOGO_DATAGRIP_SMALL: FontIcon = addIcon("logo-datagrip-small", 0xe948.toChar())
    val LOGO_DATASPELL_SMALL: FontIcon = addIcon("logo-dataspell-small", 0xe949.toChar())
    val LOGO_FLEET_SMALL: FontIcon = addIcon("logo-fleet-small", 0xe94a.toChar())
    val LOGO_FLEET: FontIcon = addIcon("logo-fleet", 0xe94b.toChar())
    val LOGO_GATEWAY_SMALL: FontIcon = addIcon("logo-gateway-small", 0xe94c.toChar())
    val LOGO_GATEWAY: FontIcon = addIcon("logo-gateway", 0xe94d.toChar())
    val LOGO_GOLAND_SMALL: FontIcon = addIcon("logo-goland-small", 0xe94e.toChar())
    val LOGO_GOOGLE_PLAY: FontIcon = addIcon("logo-google-play", 0xe94f.toChar())
    val LOGO_INTELLIJ_SMALL: FontIcon = addIcon("logo-intellij-small", 0xe950.toChar())
    val LOGO_INTELLIJ: FontIcon = addIcon("logo-intellij", 0xe951.toChar())
    val LOGO_LINUX_SMALL: FontIcon = addIcon("logo-linux-small", 0xe952.toChar())
    val LOGO_MACOS_SMALL: FontIcon = addIcon("logo-macos-small", 0xe953.toChar())
    val LOGO_MACOS: FontIcon = addIcon("logo-macos", 0xe954.toChar())
    val LOGO_PHPSTORM_SMALL: FontIcon = addIcon("logo-phpstorm-small", 0xe955.toChar())
    val LOGO_PROJECTOR_SMALL: FontIcon = addIcon("logo-projector-small", 0xe956.toChar())
    val LOGO_PROJECTOR: FontIcon = addIcon("logo-projector", 0xe957.toChar())
    /**
     * This entry holds the highest code in the run. Anything added after it should continue from
     * 0xe959.
     */
    val LOGO_PYCHARM_SMALL: FontIcon = addIcon("logo-pycharm-small", 0xe958.toChar())
}
