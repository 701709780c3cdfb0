package circlet.ui

import platform.client.ui.FontIcon
import platform.client.ui.SimpleFontIconTypeface

// Icon glyphs of the Circlet icon font, each registered through the base typeface's addIcon.
object CircletFontIconTypeface : SimpleFontIconTypeface() {
    /**
     * Each glyph takes the next code point in order, starting at 0xE800, which lies in the Unicode
     * Private Use Area, so no standard character is mapped to it. A new icon has to match the code
     * point the font file assigns to that name, not just the next free number.
     */
    val ACTIVITY_SMALL = addIcon("activity-small", 0xE800.toChar()) as FontIcon
    val ACTIVITY = addIcon("activity", 0xE801.toChar()) as FontIcon
    val AIRPLANE = addIcon("airplane", 0xE802.toChar()) as FontIcon
    /**
     * The "-small" and "-x-small" names are separate glyphs with their own code points, such as
     * 0xE805 and 0xE806 for arrow-line-down. They are not scaled copies of the base icon.
     */
    val APPEARANCE_SMALL = addIcon("appearance-small", 0xE803.toChar()) as FontIcon
    val ARCHIVE_SMALL = addIcon("archive-small", 0xE804.toChar()) as FontIcon
    val ARROW_LINE_DOWN_SMALL = addIcon("arrow-line-down-small", 0xE805.toChar()) as FontIcon
    val ARROW_LINE_DOWN_X_SMALL = addIcon("arrow-line-down-x-small", 0xE806.toChar()) as FontIcon
    val ARROW_LINE_LEFT_SMALL = addIcon("arrow-line-left-small", 0xE807.toChar()) as FontIcon
    val ARROW_LINE_RIGHT_SMALL = addIcon("arrow-line-right-small", 0xE808.toChar()) as FontIcon
    val ARROW_LINE_RIGHT_X_SMALL = addIcon("arrow-line-right-x-small", 0xE809.toChar()) as FontIcon
    /**
     * The Kotlin name comes from the glyph name with hyphens turned into underscores and letters
     * uppercased, so "arrow-line-right" becomes ARROW_LINE_RIGHT. Renaming a constant leaves the
     * string that is passed to addIcon unchanged.
     */
    val ARROW_LINE_RIGHT = addIcon("arrow-line-right", 0xE80A.toChar()) as FontIcon
    val ARROW_LINE_UP_RIGHT_SMALL = addIcon("arrow-line-up-right-small", 0xE80B.toChar()) as FontIcon
    val ARROW_LINE_UP_RIGHT_X_SMALL = addIcon("arrow-line-up-right-x-small", 0xE80C.toChar()) as FontIcon
    val ARROW_LINE_UP_SMALL = addIcon("arrow-line-up-small", 0xE80D.toChar()) as FontIcon
    val ARROWS_EXPAND_SMALL = addIcon("arrows-expand-small", 0xE80E.toChar()) as FontIcon
    val ARTICLE_SMALL = addIcon("article-small", 0xE80F.toChar()) as FontIcon
    val ARTICLE = addIcon("article", 0xE810.toChar()) as FontIcon
    val AT_SMALL = addIcon("at-small", 0xE811.toChar()) as FontIcon
    val AT = addIcon("at", 0xE812.toChar()) as FontIcon
    val ATTACHMENT_INSERT_SMALL = addIcon("attachment-insert-small", 0xE813.toChar()) as FontIcon
    val ATTACHMENT_SMALL = addIcon("attachment-small", 0xE814.toChar()) as FontIcon
    val ATTACHMENT = addIcon("attachment", 0xE815.toChar()) as FontIcon
    val AUTHORIZATIONS_SMALL = addIcon("authorizations-small", 0xE816.toChar()) as FontIcon
    val AUTOMATION_SMALL = addIcon("automation-small", 0xE817.toChar()) as FontIcon
    val AUTOMATION = addIcon("automation", 0xE818.toChar()) as FontIcon
    val BELL_CROSSED_LINE = addIcon("bell-crossed-line", 0xE819.toChar()) as FontIcon
    val BELL_CROSSED_SMALL = addIcon("bell-crossed-small", 0xE81A.toChar()) as FontIcon
    val BELL_CROSSED_X_SMALL = addIcon("bell-crossed-x-small", 0xE81B.toChar()) as FontIcon
    val BELL_CROSSED = addIcon("bell-crossed", 0xE81C.toChar()) as FontIcon
    val BELL_LINE = addIcon("bell-line", 0xE81D.toChar()) as FontIcon
    val BELL_OUTLINE_SMALL = addIcon("bell-outline-small", 0xE81E.toChar()) as FontIcon
    val BELL_SMALL = addIcon("bell-small", 0xE81F.toChar()) as FontIcon
    /**
     * Code points stay contiguous here, so 0xE81F is followed by 0xE820. Inserting an icon in the
     * middle of the list would shift every later code point unless the font is rebuilt in the same
     * order.
     */
    val BG_BLUR = addIcon("bg-blur", 0xE820.toChar()) as FontIcon
    val BLOG_LINE = addIcon("blog-line", 0xE821.toChar()) as FontIcon
    val BLOG_OUTLINE_SMALL = addIcon("blog-outline-small", 0xE822.toChar()) as FontIcon
    val BLOG_SMALL = addIcon("blog-small", 0xE823.toChar()) as FontIcon
    val BLOG = addIcon("blog", 0xE824.toChar()) as FontIcon
    val BLOGPOST_LINE = addIcon("blogpost-line", 0xE825.toChar()) as FontIcon
    val BLOGPOST_SMALL = addIcon("blogpost-small", 0xE826.toChar()) as FontIcon
    val BLUR_EFFECT = addIcon("blur-effect", 0xE827.toChar()) as FontIcon
    val BOARD_SMALL = addIcon("board-small", 0xE828.toChar()) as FontIcon
    val BOOK_LINE_SMALL = addIcon("book-line-small", 0xE829.toChar()) as FontIcon
    val BOOK_LINE = addIcon("book-line", 0xE82A.toChar()) as FontIcon
    val BOOK_OPEN = addIcon("book-open", 0xE82B.toChar()) as FontIcon
    val BOOK_PERSONAL_OPEN = addIcon("book-personal-open", 0xE82C.toChar()) as FontIcon
    val BOOK_PERSONAL = addIcon("book-personal", 0xE82D.toChar()) as FontIcon
    val BOOK_SHARED_OPEN = addIcon("book-shared-open", 0xE82E.toChar()) as FontIcon
    val BOOK_SHARED = addIcon("book-shared", 0xE82F.toChar()) as FontIcon
    val BOOK_SMALL = addIcon("book-small", 0xE830.toChar()) as FontIcon
    val BOOK = addIcon("book", 0xE831.toChar()) as FontIcon
    val BRANCHES_SMALL = addIcon("branches-small", 0xE832.toChar()) as FontIcon
    val BRANCHES_X_SMALL = addIcon("branches-x-small", 0xE833.toChar()) as FontIcon
    val BUG = addIcon("bug", 0xE834.toChar()) as FontIcon
    val BULLET = addIcon("bullet", 0xE835.toChar()) as FontIcon
    val BUSINESS_TRIP_SMALL = addIcon("business-trip-small", 0xE836.toChar()) as FontIcon
    val BUSINESS_TRIP_X_SMALL = addIcon("business-trip-x-small", 0xE837.toChar()) as FontIcon
    val BUSINESS_TRIP = addIcon("business-trip", 0xE838.toChar()) as FontIcon
    val CALENDAR_LINE = addIcon("calendar-line", 0xE839.toChar()) as FontIcon
    val CALENDAR_MAIN = addIcon("calendar-main", 0xE83A.toChar()) as FontIcon
    val CALENDAR_SMALL = addIcon("calendar-small", 0xE83B.toChar()) as FontIcon
    val CALENDAR_X_SMALL = addIcon("calendar-x-small", 0xE83C.toChar()) as FontIcon
    val CALENDAR = addIcon("calendar", 0xE83D.toChar()) as FontIcon
    val CAMERA_OFF = addIcon("camera-off", 0xE83E.toChar()) as FontIcon
    val CAMERA = addIcon("camera", 0xE83F.toChar()) as FontIcon
    val CHANGE_ROLE_SMALL = addIcon("change-role-small", 0xE840.toChar()) as FontIcon
    val CHANGE_ROLE = addIcon("change-role", 0xE841.toChar()) as FontIcon
    val CHATS_ALL_CHATS = addIcon("chats-all-chats", 0xE842.toChar()) as FontIcon
    val CHATS_AUTOMATION = addIcon("chats-automation", 0xE843.toChar()) as FontIcon
    /**
     * The last registered glyph is 0xE844, which makes 69 icons, numbered 0xE800 through 0xE844.
     */
    val CHATS_CHANNELS = addIcon("chats-channels", 0xE844.toChar()) as FontIcon
}
