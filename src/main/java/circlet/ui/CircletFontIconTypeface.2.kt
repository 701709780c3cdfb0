package circlet.ui

import platform.client.ui.FontIcon
import platform.client.ui.SimpleFontIconTypeface

// Each icon is registered with addIcon under its name and code point.
object CircletFontIconTypeface : SimpleFontIconTypeface() {
    //region Chats

    val CHATS_CODE_REVIEW = addIcon("chats-code-review", '\ue845') as FontIcon
    /**
     * Code points run consecutively from U+E845 in declaration order, one per icon, so a new icon
     * should take the next free value rather than reuse one already listed here.
     */
    val CHATS_DIRECT_MESSAGE = addIcon("chats-direct-message", '\ue846') as FontIcon
    val CHATS_ISSUES = addIcon("chats-issues", '\ue847') as FontIcon
    val CHATS_THREADS = addIcon("chats-threads", '\ue848') as FontIcon

    //endregion

    //region Checkbox

    val CHECKBOX_CHECKED = addIcon("checkbox-checked", '\ue849') as FontIcon
    /**
     * The cast to FontIcon throws ClassCastException while the object is being initialized if
     * addIcon returns anything else, and the whole typeface then fails on first access.
     */
    val CHECKBOX_MULTIPLE_MARKED_LINE_SMALL = addIcon("checkbox-multiple-marked-line-small", '\ue84a') as FontIcon
    val CHECKBOX_MULTIPLE_MARKED_LINE = addIcon("checkbox-multiple-marked-line", '\ue84b') as FontIcon
    val CHECKBOX_MULTIPLE_MARKED_SMALL = addIcon("checkbox-multiple-marked-small", '\ue84c') as FontIcon
    val CHECKBOX_MULTIPLE_MARKED = addIcon("checkbox-multiple-marked", '\ue84d') as FontIcon
    val CHECKBOX_UNCHECKED = addIcon("checkbox-unchecked", '\ue84e') as FontIcon
    val CHECKBOX_X_SMALL = addIcon("checkbox-x-small", '\ue84f') as FontIcon

    //endregion

    //region Checklist

    val CHECKLIST_SMALL = addIcon("checklist-small", '\ue850') as FontIcon
    val CHECKLIST = addIcon("checklist", '\ue851') as FontIcon

    //endregion

    //region Checkmark

    val CHECKMARK_SMALL = addIcon("checkmark-small", '\ue852') as FontIcon
    val CHECKMARK_X_SMALL = addIcon("checkmark-x-small", '\ue853') as FontIcon
    val CHECKMARK = addIcon("checkmark", '\ue854') as FontIcon

    //endregion

    //region Chevron

    val CHEVRON_DOUBLE_LEFT_SMALL = addIcon("chevron-double-left-small", '\ue855') as FontIcon
    /**
     * Properties are initialized top to bottom when the object is first used, so addIcon runs in
     * exactly this order, from U+E855 here through U+E862 at CHEVRON_UP.
     */
    val CHEVRON_DOUBLE_RIGHT_SMALL = addIcon("chevron-double-right-small", '\ue856') as FontIcon
    val CHEVRON_DOWN_SMALL = addIcon("chevron-down-small", '\ue857') as FontIcon
    val CHEVRON_DOWN_X_SMALL = addIcon("chevron-down-x-small", '\ue858') as FontIcon
    val CHEVRON_DOWN = addIcon("chevron-down", '\ue859') as FontIcon
    val CHEVRON_LEFT_SMALL = addIcon("chevron-left-small", '\ue85a') as FontIcon
    val CHEVRON_LEFT_X_SMALL = addIcon("chevron-left-x-small", '\ue85b') as FontIcon
    val CHEVRON_LEFT = addIcon("chevron-left", '\ue85c') as FontIcon
    val CHEVRON_RIGHT_SMALL = addIcon("chevron-right-small", '\ue85d') as FontIcon
    val CHEVRON_RIGHT_X_SMALL = addIcon("chevron-right-x-small", '\ue85e') as FontIcon
    val CHEVRON_RIGHT = addIcon("chevron-right", '\ue85f') as FontIcon
    /**
     * Glyph order follows the alphabetical order of names within a group, so the up variants come
     * after right and take U+E860 to U+E862.
     */
    val CHEVRON_UP_SMALL = addIcon("chevron-up-small", '\ue860') as FontIcon
    val CHEVRON_UP_X_SMALL = addIcon("chevron-up-x-small", '\ue861') as FontIcon
    val CHEVRON_UP = addIcon("chevron-up", '\ue862') as FontIcon

    //endregion

    //region Clock

    val CLOCK_FILL_SMALL = addIcon("clock-fill-small", '\ue863') as FontIcon
    val CLOCK_SMALL = addIcon("clock-small", '\ue864') as FontIcon
    val CLOCK_X_SMALL = addIcon("clock-x-small", '\ue865') as FontIcon
    val CLOCK = addIcon("clock", '\ue866') as FontIcon

    //endregion

    //region Close

    val CLOSE_SMALL = addIcon("close-small", '\ue867') as FontIcon
    val CLOSE_X_SMALL = addIcon("close-x-small", '\ue868') as FontIcon
    val CLOSE = addIcon("close", '\ue869') as FontIcon

    //endregion

    //region Cocktail

    val COCKTAIL = addIcon("cocktail", '\ue86a') as FontIcon

    //endregion

    //region Code Changed

    val CODE_CHANGED_SMALL = addIcon("code-changed-small", '\ue86b') as FontIcon

    //endregion

    //region Code Review

    val CODE_REVIEW_OUTLINE_SMALL = addIcon("code-review-outline-small", '\ue86c') as FontIcon
    /**
     * The outline variants take the lower code points (U+E86C, U+E86D) because
     * "code-review-outline" sorts before "code-review-small".
     */
    val CODE_REVIEW_OUTLINE_X_SMALL = addIcon("code-review-outline-x-small", '\ue86d') as FontIcon
    val CODE_REVIEW_SMALL = addIcon("code-review-small", '\ue86e') as FontIcon
    val CODE_REVIEW = addIcon("code-review", '\ue86f') as FontIcon

    //endregion

    //region Code

    val CODE_SMALL = addIcon("code-small", '\ue870') as FontIcon

    //endregion

    //region Collapse

    val COLLAPSE_PANEL_SMALL = addIcon("collapse-panel-small", '\ue871') as FontIcon
    /**
     * The string name and the Kotlin property differ only in case and separators; keep both in
     * step when renaming, since each name is registered once, at initialization.
     */
    val COLLAPSE_PANEL_V_SMALL = addIcon("collapse-panel-v-small", '\ue872') as FontIcon
    val COLLAPSE = addIcon("collapse", '\ue873') as FontIcon

    //endregion

    //region Comment

    val COMMENT_OUTLINE_LINE = addIcon("comment-outline-line", '\ue874') as FontIcon
    val COMMENT_OUTLINE_SMALL = addIcon("comment-outline-small", '\ue875') as FontIcon
    val COMMENT_OUTLINE = addIcon("comment-outline", '\ue876') as FontIcon
    val COMMENT_SMALL = addIcon("comment-small", '\ue877') as FontIcon
    /**
     * A registered name is a plain string, so a typo here gives a second, separately named icon
     * rather than a compile error.
     */
    val COMMENT_SUGGESTION_OUTLINE_SMALL = addIcon("comment-suggestion-outline-small", '\ue878') as FontIcon
    val COMMENT_SUGGESTION_OUTLINE_X_SMALL = addIcon("comment-suggestion-outline-x-small", '\ue879') as FontIcon
    val COMMENT = addIcon("comment", '\ue87a') as FontIcon

    //endregion

    //region Commits

    val COMMITS_SMALL = addIcon("commits-small", '\ue87b') as FontIcon
    val COMMITS_X_SMALL = addIcon("commits-x-small", '\ue87c') as FontIcon
    val COMMITS = addIcon("commits", '\ue87d') as FontIcon

    //endregion

    //region Connect

    val CONNECT_OUTLINE_SMALL = addIcon("connect-outline-small", '\ue87e') as FontIcon
    val CONNECT_SMALL = addIcon("connect-small", '\ue87f') as FontIcon

    //endregion

    //region Container

    val CONTAINER_SMALL = addIcon("container-small", '\ue880') as FontIcon
    val CONTAINER = addIcon("container", '\ue881') as FontIcon

    //endregion

    //region Conversation

    val CONVERSATION = addIcon("conversation", '\ue882') as FontIcon

    //endregion

    //region Copy

    val COPY_LINE = addIcon("copy-line", '\ue883') as FontIcon
    /**
     * This region ends at U+E885; the first icon added after it would take U+E886 if the sequence
     * continues.
     */
    val COPY_LINK_SMALL = addIcon("copy-link-small", '\ue884') as FontIcon
    val COPY_LINK_X_SMALL = addIcon("copy-link-x-small", '\ue885') as FontIcon

    //endregion

}
