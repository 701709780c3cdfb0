package circlet.ui

import platform.client.ui.FontIcon
import platform.client.ui.SimpleFontIconTypeface

// Icons of the Circlet icon font, each registered through addIcon with its name and glyph code.
object CircletFontIconTypeface : SimpleFontIconTypeface() {

    /**
     * Size variants (SMALL, X_SMALL, LINE, or no suffix) are separate glyphs with their own codes,
     * not scaled versions of one glyph.
     */
    public val SUGGESTION_SMALL: FontIcon

    public val TASKS: FontIcon

    public val TEAM_LINE_SMALL: FontIcon

    public val TEAM_SMALL: FontIcon

    /**
     * TEAM, TEAM_SMALL and TEAM_LINE_SMALL are three distinct glyphs; pick the variant that
     * matches the surrounding icon size rather than relying on scaling.
     */
    public val TEAM: FontIcon

    public val TELEGRAM: FontIcon

    public val TESSERACT: FontIcon

    public val TEXT_ATTACH_LINE: FontIcon

    public val TEXT_BOLD_SMALL: FontIcon

    public val TEXT_BOLD: FontIcon

    public val TEXT_CODE_LINE: FontIcon

    public val TEXT_CODE_SMALL: FontIcon

    public val TEXT_CODE_X_SMALL: FontIcon

    public val TEXT_GRID_ON_LINE: FontIcon

    public val TEXT_INSERT_H_RULE_LINE: FontIcon

    public val TEXT_ITALIC_LINE: FontIcon

    public val TEXT_ITALIC_SMALL: FontIcon

    public val TEXT_JOIN_ABOVE_LINE: FontIcon

    public val TEXT_JOIN_BELOW_LINE: FontIcon

    public val TEXT_LIFT_OUT_LINE: FontIcon

    public val TEXT_LIST_BULLETS_LINE: FontIcon

    public val TEXT_LIST_BULLETS_SMALL: FontIcon

    public val TEXT_LIST_NUMBERS_LINE: FontIcon

    public val TEXT_LIST_NUMBERS_SMALL: FontIcon

    public val TEXT_QUOTE_LINE: FontIcon

    public val TEXT_REDO_LINE: FontIcon

    public val TEXT_SELECT_PARENT_NODE_LINE: FontIcon

    public val TEXT_STRIKETHROUGH_LINE: FontIcon

    public val TEXT_UNDO_LINE: FontIcon

    public val TEXT_UNDO_SMALL: FontIcon

    public val THEATRE_MODE: FontIcon

    public val THREAD_ARROW_X_SMALL: FontIcon

    public val TOPICS_SMALL: FontIcon

    public val TRIANGLE_DOWN_SMALL: FontIcon

    public val TRIANGLE_LEFT_SMALL: FontIcon

    public val TRIANGLE_RIGHT_SMALL: FontIcon

    public val TRIANGLE_UP_SMALL: FontIcon

    public val TWITTER: FontIcon

    public val UNINDENT_LINE: FontIcon

    public val UNREAD_LINE: FontIcon

    public val USER_FOLLOW_SMALL: FontIcon

    public val USER_FOLLOW: FontIcon

    public val USER_FOLLOWED_SMALL: FontIcon

    public val USER_FOLLOWED: FontIcon

    public val USER_SMALL: FontIcon

    public val USER_X_SMALL: FontIcon

    public val USER: FontIcon

    public val VACATION_SMALL: FontIcon

    public val VACATION_X_SMALL: FontIcon

    public val VACATION: FontIcon

    public val VAULT_SMALL: FontIcon

    public val VIDEO_LINE: FontIcon

    public val VIDEO_SMALL: FontIcon

    public val VIEW_CHART_SMALL: FontIcon

    public val VIEW_PREVIEW_SMALL: FontIcon

    public val VIEW_TABLE_SMALL: FontIcon

    public val VOLUME_LOW: FontIcon

    public val VOLUME_OFF: FontIcon

    public val VOLUME_SMALL: FontIcon

    public val VOLUME: FontIcon

    public val WARMUP_SMALL: FontIcon

    public val WARNING_PAUSE_SMALL: FontIcon

    public val WARNING_SMALL: FontIcon

    public val WARNING_STOP_SMALL: FontIcon

    public val WARNING_X_SMALL: FontIcon

    public val WARNING: FontIcon

    public val ZOOM_IN: FontIcon

    public val ZOOM_OUT: FontIcon


    /**
     * Each property is declared without an initializer, so Kotlin requires this block to assign
     * every one of them exactly once; dropping a line here fails compilation rather than leaving a
     * null icon.
     */
    init {
        // Glyph codes lie in the Unicode Private Use Area (U+E000 to U+F8FF), so they render only
        // in this icon font and never clash with ordinary text characters.
        SUGGESTION_SMALL = addIcon("suggestion-small", '\ue9ea')
        TASKS = addIcon("tasks", '\ue9eb')
        TEAM_LINE_SMALL = addIcon("team-line-small", '\ue9ec')
        TEAM_SMALL = addIcon("team-small", '\ue9ed')
        TEAM = addIcon("team", '\ue9ee')
        TELEGRAM = addIcon("telegram", '\ue9ef')
        TESSERACT = addIcon("tesseract", '\ue9f0')
        TEXT_ATTACH_LINE = addIcon("text-attach-line", '\ue9f1')
        TEXT_BOLD_SMALL = addIcon("text-bold-small", '\ue9f2')
        TEXT_BOLD = addIcon("text-bold", '\ue9f3')
        TEXT_CODE_LINE = addIcon("text-code-line", '\ue9f4')
        TEXT_CODE_SMALL = addIcon("text-code-small", '\ue9f5')
        TEXT_CODE_X_SMALL = addIcon("text-code-x-small", '\ue9f6')
        TEXT_GRID_ON_LINE = addIcon("text-grid-on-line", '\ue9f7')
        TEXT_INSERT_H_RULE_LINE = addIcon("text-insert-h-rule-line", '\ue9f8')
        TEXT_ITALIC_LINE = addIcon("text-italic-line", '\ue9f9')
        TEXT_ITALIC_SMALL = addIcon("text-italic-small", '\ue9fa')
        TEXT_JOIN_ABOVE_LINE = addIcon("text-join-above-line", '\ue9fb')
        TEXT_JOIN_BELOW_LINE = addIcon("text-join-below-line", '\ue9fc')
        TEXT_LIFT_OUT_LINE = addIcon("text-lift-out-line", '\ue9fd')
        TEXT_LIST_BULLETS_LINE = addIcon("text-list-bullets-line", '\ue9fe')
        TEXT_LIST_BULLETS_SMALL = addIcon("text-list-bullets-small", '\ue9ff')
        TEXT_LIST_NUMBERS_LINE = addIcon("text-list-numbers-line", '\uea00')
        TEXT_LIST_NUMBERS_SMALL = addIcon("text-list-numbers-small", '\uea01')
        TEXT_QUOTE_LINE = addIcon("text-quote-line", '\uea02')
        TEXT_REDO_LINE = addIcon("text-redo-line", '\uea03')
        TEXT_SELECT_PARENT_NODE_LINE = addIcon("text-select-parent-node-line", '\uea04')
        TEXT_STRIKETHROUGH_LINE = addIcon("text-strikethrough-line", '\uea05')
        TEXT_UNDO_LINE = addIcon("text-undo-line", '\uea06')
        TEXT_UNDO_SMALL = addIcon("text-undo-small", '\uea07')
        THEATRE_MODE = addIcon("theatre-mode", '\uea08')
        THREAD_ARROW_X_SMALL = addIcon("thread-arrow-x-small", '\uea09')
        TOPICS_SMALL = addIcon("topics-small", '\uea0a')
        TRIANGLE_DOWN_SMALL = addIcon("triangle-down-small", '\uea0b')
        TRIANGLE_LEFT_SMALL = addIcon("triangle-left-small", '\uea0c')
        TRIANGLE_RIGHT_SMALL = addIcon("triangle-right-small", '\uea0d')
        TRIANGLE_UP_SMALL = addIcon("triangle-up-small", '\uea0e')
        // A bare, unsuffixed name such as TWITTER is itself one glyph, just like the suffixed
        // variants.
        TWITTER = addIcon("twitter", '\uea0f')
        UNINDENT_LINE = addIcon("unindent-line", '\uea10')
        UNREAD_LINE = addIcon("unread-line", '\uea11')
        USER_FOLLOW_SMALL = addIcon("user-follow-small", '\uea12')
        USER_FOLLOW = addIcon("user-follow", '\uea13')
        USER_FOLLOWED_SMALL = addIcon("user-followed-small", '\uea14')
        USER_FOLLOWED = addIcon("user-followed", '\uea15')
        USER_SMALL = addIcon("user-small", '\uea16')
        USER_X_SMALL = addIcon("user-x-small", '\uea17')
        USER = addIcon("user", '\uea18')
        VACATION_SMALL = addIcon("vacation-small", '\uea19')
        VACATION_X_SMALL = addIcon("vacation-x-small", '\uea1a')
        VACATION = addIcon("vacation", '\uea1b')
        VAULT_SMALL = addIcon("vault-small", '\uea1c')
        VIDEO_LINE = addIcon("video-line", '\uea1d')
        VIDEO_SMALL = addIcon("video-small", '\uea1e')
        VIEW_CHART_SMALL = addIcon("view-chart-small", '\uea1f')
        VIEW_PREVIEW_SMALL = addIcon("view-preview-small", '\uea20')
        VIEW_TABLE_SMALL = addIcon("view-table-small", '\uea21')
        VOLUME_LOW = addIcon("volume-low", '\uea22')
        VOLUME_OFF = addIcon("volume-off", '\uea23')
        VOLUME_SMALL = addIcon("volume-small", '\uea24')
        VOLUME = addIcon("volume", '\uea25')
        WARMUP_SMALL = addIcon("warmup-small", '\uea26')
        WARNING_PAUSE_SMALL = addIcon("warning-pause-small", '\uea27')
        WARNING_SMALL = addIcon("warning-small", '\uea28')
        WARNING_STOP_SMALL = addIcon("warning-stop-small", '\uea29')
        WARNING_X_SMALL = addIcon("warning-x-small", '\uea2a')
        WARNING = addIcon("warning", '\uea2b')
        // ZOOM_OUT is the last icon in this block; a new icon appended after it would take the
        // next code only if the font assigns it that way.
        ZOOM_IN = addIcon("zoom-in", '\uea2c')
        ZOOM_OUT = addIcon("zoom-out", '\uea2d')
    }
}
