/*
 * Declares a singleton catalog of named icon constants for the icon font family "Circlet" and its
 * resource file circletFontIcons.ttf, both handed to the platform base typeface. Each property
 * calls the inherited addIcon with a lowercase name string and the character that selects the
 * glyph. The result becomes a FontIcon that UI code can reference by property instead of by raw
 * character. Kotlin runs an object's property initializers and then its init block in source order
 * on first use, so addIcon is called in declaration order, ending with the init block at the
 * bottom. The characters rise by one from U+E800 to U+EA2D with no gaps.
 */
package circlet.ui

import platform.client.ui.FontIcon
import platform.client.ui.SimpleFontIconTypeface

// Icon glyphs of the Circlet icon font, each registered through the base typeface's addIcon.
object CircletFontIconTypeface : SimpleFontIconTypeface(
    resourceClass = object { },
    fontFamily = "Circlet",
    resourcePath = "circletFontIcons.ttf"
) {
    // 0xE800 is an Int literal (59392 decimal), and toChar() turns it into the Char with that
    // UTF-16 value; this is exact because the number fits in 16 bits. The as FontIcon cast gives
    // the property its inferred type. If addIcon ever returned something that is not a FontIcon,
    // the cast would throw during object initialization, and the whole object, not just this
    // constant, would fail to initialize.
    val ACTIVITY_SMALL = addIcon("activity-small", 0xE800.toChar()) as FontIcon
    // The character of each icon equals 0xE800 plus the icon's position in this list: ACTIVITY is
    // second, so 0xE800 + 1 = 0xE801. Every code point is written out literally, so moving or
    // inserting a line renumbers nothing else; the value has to be changed by hand to match the
    // glyph wanted.
    val ACTIVITY = addIcon("activity", 0xE801.toChar()) as FontIcon
    val AIRPLANE = addIcon("airplane", 0xE802.toChar()) as FontIcon
    val APPEARANCE_SMALL = addIcon("appearance-small", 0xE803.toChar()) as FontIcon
    val ARCHIVE_SMALL = addIcon("archive-small", 0xE804.toChar()) as FontIcon
    // The string passed to addIcon and the property name are independent. The string is lowercase
    // and hyphenated while the property uses upper case and underscores, so renaming the property
    // leaves the name given to addIcon unchanged, and the reverse also holds.
    val ARROW_LINE_DOWN_SMALL = addIcon("arrow-line-down-small", 0xE805.toChar()) as FontIcon
    // The "-small", "-x-small" and unsuffixed variants of one name are separate entries, each with
    // its own consecutive code point (0xE805, 0xE806 here). Each needs its own addIcon call.
    val ARROW_LINE_DOWN_X_SMALL = addIcon("arrow-line-down-x-small", 0xE806.toChar()) as FontIcon
    val ARROW_LINE_LEFT_SMALL = addIcon("arrow-line-left-small", 0xE807.toChar()) as FontIcon
    val ARROW_LINE_RIGHT_SMALL = addIcon("arrow-line-right-small", 0xE808.toChar()) as FontIcon
    val ARROW_LINE_RIGHT_X_SMALL = addIcon("arrow-line-right-x-small", 0xE809.toChar()) as FontIcon
    // Hex digits past 9 appear from here on: 0xE80A is 59402 decimal, the eleventh character of
    // the range (index 10 counted from 0xE800).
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
    // BELL_CROSSED sits at 0xE81C; subtracting 0xE800 leaves 0x1C = 28, so it is the twenty-ninth
    // character passed to addIcon.
    val BELL_CROSSED = addIcon("bell-crossed", 0xE81C.toChar()) as FontIcon
    val BELL_LINE = addIcon("bell-line", 0xE81D.toChar()) as FontIcon
    val BELL_OUTLINE_SMALL = addIcon("bell-outline-small", 0xE81E.toChar()) as FontIcon
    val BELL_SMALL = addIcon("bell-small", 0xE81F.toChar()) as FontIcon
    // 0xE820 is 0x20 = 32 places above 0xE800, so BG_BLUR is the thirty-third icon in registration
    // order.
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
    // BOOK at 0xE831 is index 0x31 = 49. The book family from 0xE829 to 0xE831 occupies nine
    // consecutive values.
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
    // CALENDAR at 0xE83D is index 61. Its small and x-small variants take the two values just
    // below it, 0xE83B and 0xE83C.
    val CALENDAR = addIcon("calendar", 0xE83D.toChar()) as FontIcon
    val CAMERA_OFF = addIcon("camera-off", 0xE83E.toChar()) as FontIcon
    val CAMERA = addIcon("camera", 0xE83F.toChar()) as FontIcon
    val CHANGE_ROLE_SMALL = addIcon("change-role-small", 0xE840.toChar()) as FontIcon
    val CHANGE_ROLE = addIcon("change-role", 0xE841.toChar()) as FontIcon
    val CHATS_ALL_CHATS = addIcon("chats-all-chats", 0xE842.toChar()) as FontIcon
    val CHATS_AUTOMATION = addIcon("chats-automation", 0xE843.toChar()) as FontIcon
    val CHATS_CHANNELS = addIcon("chats-channels", 0xE844.toChar()) as FontIcon

    //region Chats

    val CHATS_CODE_REVIEW = addIcon("chats-code-review", '\ue845') as FontIcon
    val CHATS_DIRECT_MESSAGE = addIcon("chats-direct-message", '\ue846') as FontIcon
    val CHATS_ISSUES = addIcon("chats-issues", '\ue847') as FontIcon
    val CHATS_THREADS = addIcon("chats-threads", '\ue848') as FontIcon

    //endregion

    //region Checkbox

    val CHECKBOX_CHECKED = addIcon("checkbox-checked", '\ue849') as FontIcon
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
    val CODE_REVIEW_OUTLINE_X_SMALL = addIcon("code-review-outline-x-small", '\ue86d') as FontIcon
    val CODE_REVIEW_SMALL = addIcon("code-review-small", '\ue86e') as FontIcon
    val CODE_REVIEW = addIcon("code-review", '\ue86f') as FontIcon

    //endregion

    //region Code

    val CODE_SMALL = addIcon("code-small", '\ue870') as FontIcon

    //endregion

    //region Collapse

    val COLLAPSE_PANEL_SMALL = addIcon("collapse-panel-small", '\ue871') as FontIcon
    val COLLAPSE_PANEL_V_SMALL = addIcon("collapse-panel-v-small", '\ue872') as FontIcon
    val COLLAPSE = addIcon("collapse", '\ue873') as FontIcon

    //endregion

    //region Comment

    val COMMENT_OUTLINE_LINE = addIcon("comment-outline-line", '\ue874') as FontIcon
    val COMMENT_OUTLINE_SMALL = addIcon("comment-outline-small", '\ue875') as FontIcon
    val COMMENT_OUTLINE = addIcon("comment-outline", '\ue876') as FontIcon
    val COMMENT_SMALL = addIcon("comment-small", '\ue877') as FontIcon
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
    val COPY_LINK_SMALL = addIcon("copy-link-small", '\ue884') as FontIcon
    val COPY_LINK_X_SMALL = addIcon("copy-link-x-small", '\ue885') as FontIcon

    //endregion

    val COPY_LINK: FontIcon = addIcon("copy-link", '\ue886') as FontIcon

    // This stretch combines an explicit ": FontIcon" type with the cast. The property type is
    // fixed by the annotation, while the cast still performs a run-time check of what addIcon
    // returned.
    val COPY_SMALL: FontIcon = addIcon("copy-small", '\ue887') as FontIcon

    val COPY_X_SMALL: FontIcon = addIcon("copy-x-small", '\ue888') as FontIcon

    val CPU_SMALL: FontIcon = addIcon("cpu-small", '\ue889') as FontIcon

    val CREATE_LINE_SMALL: FontIcon = addIcon("create-line-small", '\ue88a') as FontIcon

    val CREATE_LINE_X_SMALL: FontIcon = addIcon("create-line-x-small", '\ue88b') as FontIcon

    val CREATE_LINE: FontIcon = addIcon("create-line", '\ue88c') as FontIcon

    val CREATE_OUTLINE_SMALL: FontIcon = addIcon("create-outline-small", '\ue88d') as FontIcon

    val CREATE_OUTLINE: FontIcon = addIcon("create-outline", '\ue88e') as FontIcon

    val CREATE: FontIcon = addIcon("create", '\ue88f') as FontIcon

    val CROWN_SMALL: FontIcon = addIcon("crown-small", '\ue890') as FontIcon

    val CROWN_X_SMALL: FontIcon = addIcon("crown-x-small", '\ue891') as FontIcon

    val DART_SMALL: FontIcon = addIcon("dart-small", '\ue892') as FontIcon

    val DART: FontIcon = addIcon("dart", '\ue893') as FontIcon

    val DASHBOARD_SMALL: FontIcon = addIcon("dashboard-small", '\ue894') as FontIcon

    val DASHBOARD: FontIcon = addIcon("dashboard", '\ue895') as FontIcon

    val DAY_OFF: FontIcon = addIcon("day-off", '\ue896') as FontIcon

    val DEBIAN_SMALL: FontIcon = addIcon("debian-small", '\ue897') as FontIcon

    val DEBIAN: FontIcon = addIcon("debian", '\ue898') as FontIcon

    val DEFAULT_MODE: FontIcon = addIcon("default-mode", '\ue899') as FontIcon

    val DELETE_OUTLINE_LINE: FontIcon = addIcon("delete-outline-line", '\ue89a') as FontIcon

    val DELETE_OUTLINE_SMALL: FontIcon = addIcon("delete-outline-small", '\ue89b') as FontIcon

    val DELETE_OUTLINE: FontIcon = addIcon("delete-outline", '\ue89c') as FontIcon

    val DELETE_ROUND: FontIcon = addIcon("delete-round", '\ue89d') as FontIcon

    val DELETE_SMALL: FontIcon = addIcon("delete-small", '\ue89e') as FontIcon

    val DELETE: FontIcon = addIcon("delete", '\ue89f') as FontIcon

    val DESKTOP_SMALL: FontIcon = addIcon("desktop-small", '\ue8a0') as FontIcon

    val DESKTOP: FontIcon = addIcon("desktop", '\ue8a1') as FontIcon

    val DEV_ENV_ERROR: FontIcon = addIcon("dev-env-error", '\ue8a2') as FontIcon

    val DEV_ENV_OK: FontIcon = addIcon("dev-env-ok", '\ue8a3') as FontIcon

    val DEV_ENV_SLEEP: FontIcon = addIcon("dev-env-sleep", '\ue8a4') as FontIcon

    val DEV_ENV_STARTING: FontIcon = addIcon("dev-env-starting", '\ue8a5') as FontIcon

    val DEV_ENV_WARNING: FontIcon = addIcon("dev-env-warning", '\ue8a6') as FontIcon

    val DOC_LINE: FontIcon = addIcon("doc-line", '\ue8a7') as FontIcon

    val DOC_MARKDOWN_LINE: FontIcon = addIcon("doc-markdown-line", '\ue8a8') as FontIcon

    val DOC_MARKDOWN_SMALL: FontIcon = addIcon("doc-markdown-small", '\ue8a9') as FontIcon

    val DOC_SMALL: FontIcon = addIcon("doc-small", '\ue8aa') as FontIcon

    val DOC_WYSIWYG_LINE: FontIcon = addIcon("doc-wysiwyg-line", '\ue8ab') as FontIcon

    val DOC_WYSIWYG_SMALL: FontIcon = addIcon("doc-wysiwyg-small", '\ue8ac') as FontIcon

    // The name string is passed as written, with an underscore between "docker" and "compose"
    // unlike the hyphens used elsewhere. Anything that refers to this icon by its registered name
    // has to use that exact spelling.
    val DOCKER_COMPOSE_SMALL: FontIcon = addIcon("docker_compose-small", '\ue8ad') as FontIcon

    val DOCKER_SMALL: FontIcon = addIcon("docker-small", '\ue8ae') as FontIcon

    val DOCS_SMALL: FontIcon = addIcon("docs-small", '\ue8af') as FontIcon

    val DOCS: FontIcon = addIcon("docs", '\ue8b0') as FontIcon

    val DOCUMENTATION: FontIcon = addIcon("documentation", '\ue8b1') as FontIcon

    val DUPLICATE_LINE_SMALL: FontIcon = addIcon("duplicate-line-small", '\ue8b2') as FontIcon

    val DUPLICATE_MESSAGE: FontIcon = addIcon("duplicate-message", '\ue8b3') as FontIcon

    val DUPLICATE_TAB_SMALL: FontIcon = addIcon("duplicate-tab-small", '\ue8b4') as FontIcon

    val EDIT_OUTLINE_LINE: FontIcon = addIcon("edit-outline-line", '\ue8b5') as FontIcon

    val EDIT_OUTLINE_SMALL: FontIcon = addIcon("edit-outline-small", '\ue8b6') as FontIcon

    val EDIT_OUTLINE: FontIcon = addIcon("edit-outline", '\ue8b7') as FontIcon

    val EDIT_SMALL: FontIcon = addIcon("edit-small", '\ue8b8') as FontIcon

    val EDIT: FontIcon = addIcon("edit", '\ue8b9') as FontIcon

    val EMOJI_ADD_LINE: FontIcon = addIcon("emoji-add-line", '\ue8ba') as FontIcon

    val EMOJI_LINE: FontIcon = addIcon("emoji-line", '\ue8bb') as FontIcon

    val ENDPOINT_SMALL: FontIcon = addIcon("endpoint-small", '\ue8bc') as FontIcon

    val ENTER_SMALL: FontIcon = addIcon("enter-small", '\ue8bd') as FontIcon

    val ENTERLEFT_SMALL: FontIcon = addIcon("enterleft-small", '\ue8be') as FontIcon

    val ERROR_OUTLINE_SMALL: FontIcon = addIcon("error-outline-small", '\ue8bf') as FontIcon

    val ERROR_SMALL: FontIcon = addIcon("error-small", '\ue8c0') as FontIcon

    val ERROR_X_SMALL: FontIcon = addIcon("error-x-small", '\ue8c1') as FontIcon

    val ERROR: FontIcon = addIcon("error", '\ue8c2') as FontIcon

    val EVENT_SMALL: FontIcon = addIcon("event-small", '\ue8c3') as FontIcon

    val EVENT_X_SMALL: FontIcon = addIcon("event-x-small", '\ue8c4') as FontIcon

    val EVENT: FontIcon = addIcon("event", '\ue8c5') as FontIcon

    val EXPAND_PANEL_SMALL: FontIcon = addIcon("expand-panel-small", '\ue8c6') as FontIcon

    val EXPAND_PANEL_V_SMALL: FontIcon = addIcon("expand-panel-v-small", '\ue8c7') as FontIcon

    val EXPAND: FontIcon = addIcon("expand", '\ue8c8') as FontIcon

    val EYE_CROSSED_SMALL: FontIcon = addIcon("eye-crossed-small", '\ue8c9') as FontIcon

    val EYE_SMALL: FontIcon = addIcon("eye-small", '\ue8ca') as FontIcon

    val EYE: FontIcon = addIcon("eye", '\ue8cb') as FontIcon

    val FAILED_TO_START_SMALL: FontIcon = addIcon("failed-to-start-small", '\ue8cc') as FontIcon

    // The space before the colon in ": FontIcon" is only formatting and has no effect. From here
    // the blank separator lines between properties are dropped, while the code points keep rising
    // by one per line.
    val FAILED_TO_START_X_SMALL : FontIcon = addIcon("failed-to-start-x-small", '\ue8cd') as FontIcon
    val FAILED_TO_START : FontIcon = addIcon("failed-to-start", '\ue8ce') as FontIcon
    val FEED : FontIcon = addIcon("feed", '\ue8cf') as FontIcon
    val FIGMA : FontIcon = addIcon("figma", '\ue8d0') as FontIcon
    val FIGURE_SUPERMAN_SMALL : FontIcon = addIcon("figure-superman-small", '\ue8d1') as FontIcon
    val FIGURE_SUPERMAN : FontIcon = addIcon("figure-superman", '\ue8d2') as FontIcon
    val FILE_ADD_SMALL : FontIcon = addIcon("file-add-small", '\ue8d3') as FontIcon
    val FILE_AUDIO_LINE : FontIcon = addIcon("file-audio-line", '\ue8d4') as FontIcon
    val FILE_AUDIO_SMALL : FontIcon = addIcon("file-audio-small", '\ue8d5') as FontIcon
    val FILE_BINARY_LINE : FontIcon = addIcon("file-binary-line", '\ue8d6') as FontIcon
    val FILE_BINARY_SMALL : FontIcon = addIcon("file-binary-small", '\ue8d7') as FontIcon
    val FILE_DOWNLOAD_SMALL : FontIcon = addIcon("file-download-small", '\ue8d8') as FontIcon
    val FILE_DOWNLOAD : FontIcon = addIcon("file-download", '\ue8d9') as FontIcon
    val FILE_EXECUTABLE_SMALL : FontIcon = addIcon("file-executable-small", '\ue8da') as FontIcon
    val FILE_EXECUTABLE : FontIcon = addIcon("file-executable", '\ue8db') as FontIcon
    val FILE_FILL_SMALL : FontIcon = addIcon("file-fill-small", '\ue8dc') as FontIcon
    val FILE_FILL : FontIcon = addIcon("file-fill", '\ue8dd') as FontIcon
    val FILE_PDF_LINE : FontIcon = addIcon("file-pdf-line", '\ue8de') as FontIcon
    val FILE_PDF_SMALL : FontIcon = addIcon("file-pdf-small", '\ue8df') as FontIcon
    val FILE_SMALL : FontIcon = addIcon("file-small", '\ue8e0') as FontIcon
    val FILE_SVG_LINE : FontIcon = addIcon("file-svg-line", '\ue8e1') as FontIcon
    val FILE_SVG_SMALL : FontIcon = addIcon("file-svg-small", '\ue8e2') as FontIcon
    val FILE_TEXT_LINE : FontIcon = addIcon("file-text-line", '\ue8e3') as FontIcon
    val FILE_TEXT_SMALL : FontIcon = addIcon("file-text-small", '\ue8e4') as FontIcon
    val FILE_TREE_SMALL : FontIcon = addIcon("file-tree-small", '\ue8e5') as FontIcon
    val FILE_UPLOAD_SMALL : FontIcon = addIcon("file-upload-small", '\ue8e6') as FontIcon
    val FILE_UPLOAD : FontIcon = addIcon("file-upload", '\ue8e7') as FontIcon
    val FILE_WORD_LINE : FontIcon = addIcon("file-word-line", '\ue8e8') as FontIcon
    val FILE_WORD_SMALL : FontIcon = addIcon("file-word-small", '\ue8e9') as FontIcon
    val FILE_XLS_LINE : FontIcon = addIcon("file-xls-line", '\ue8ea') as FontIcon
    val FILE_XLS_SMALL : FontIcon = addIcon("file-xls-small", '\ue8eb') as FontIcon
    val FILE_ZIP_LINE : FontIcon = addIcon("file-zip-line", '\ue8ec') as FontIcon
    val FILE_ZIP_SMALL : FontIcon = addIcon("file-zip-small", '\ue8ed') as FontIcon
    val FILE : FontIcon = addIcon("file", '\ue8ee') as FontIcon
    val FILES_SMALL : FontIcon = addIcon("files-small", '\ue8ef') as FontIcon
    val FILTERS_SMALL : FontIcon = addIcon("filters-small", '\ue8f0') as FontIcon
    val FILTERS : FontIcon = addIcon("filters", '\ue8f1') as FontIcon
    val FINAL_PREVIEW_SMALL : FontIcon = addIcon("final-preview-small", '\ue8f2') as FontIcon
    val FINISH_EDITING_SMALL : FontIcon = addIcon("finish-editing-small", '\ue8f3') as FontIcon
    val FISHY_SMALL : FontIcon = addIcon("fishy-small", '\ue8f4') as FontIcon
    val FISHY : FontIcon = addIcon("fishy", '\ue8f5') as FontIcon
    val FLAG : FontIcon = addIcon("flag", '\ue8f6') as FontIcon
    val FLAKY_COMMIT_SMALL : FontIcon = addIcon("flaky-commit-small", '\ue8f7') as FontIcon
    val FOLDER_COVER : FontIcon = addIcon("folder-cover", '\ue8f8') as FontIcon
    val FOLDER_LINE_SMALL : FontIcon = addIcon("folder-line-small", '\ue8f9') as FontIcon
    val FOLDER_LINE : FontIcon = addIcon("folder-line", '\ue8fa') as FontIcon
    val FOLDER_OPEN_SMALL : FontIcon = addIcon("folder-open-small", '\ue8fb') as FontIcon
    val FOLDER_OPEN : FontIcon = addIcon("folder-open", '\ue8fc') as FontIcon
    val FOLDER_SMALL : FontIcon = addIcon("folder-small", '\ue8fd') as FontIcon
    val FOLDER : FontIcon = addIcon("folder", '\ue8fe') as FontIcon
    val FOOTBALL : FontIcon = addIcon("football", '\ue8ff') as FontIcon
    val FULLSCREEN_CLOSE : FontIcon = addIcon("fullscreen-close", '\ue900') as FontIcon
    val FULLSCREEN_SMALL : FontIcon = addIcon("fullscreen-small", '\ue901') as FontIcon
    val FULLSCREEN : FontIcon = addIcon("fullscreen", '\ue902') as FontIcon
    val GAME_CONSOLE : FontIcon = addIcon("game-console", '\ue903') as FontIcon
    val GOOGLE_HANGOUTS : FontIcon = addIcon("google-hangouts", '\ue904') as FontIcon
    val HAPPINESS : FontIcon = addIcon("happiness", '\ue905') as FontIcon
    val HASH_SMALL : FontIcon = addIcon("hash-small", '\ue906') as FontIcon
    val HELP_OUTLINE_LINE : FontIcon = addIcon("help-outline-line", '\ue907') as FontIcon
    val HELP_OUTLINE_SMALL : FontIcon = addIcon("help-outline-small", '\ue908') as FontIcon
    val HELP_OUTLINE : FontIcon = addIcon("help-outline", '\ue909') as FontIcon
    val HELP_SMALL : FontIcon = addIcon("help-small", '\ue90a') as FontIcon
    val HELP : FontIcon = addIcon("help", '\ue90b') as FontIcon
    val HIDE_DETAILS_SMALL : FontIcon = addIcon("hide-details-small", '\ue90c') as FontIcon
    val HISTORY_SMALL : FontIcon = addIcon("history-small", '\ue90d') as FontIcon
    val HISTORY : FontIcon = addIcon("history", '\ue90e') as FontIcon
    val HOME_SMALL : FontIcon = addIcon("home-small", '\ue90f') as FontIcon
    val HOME_X_SMALL : FontIcon = addIcon("home-x-small", '\ue910') as FontIcon
    val HOME : FontIcon = addIcon("home", '\ue911') as FontIcon
    val HOSTING_SMALL : FontIcon = addIcon("hosting-small", '\ue912') as FontIcon

    // With no cast, this line compiles only if addIcon's declared return type is FontIcon or a
    // subtype of it. A mismatch would be reported at compile time here rather than thrown at run
    // time as in the cast lines. 0xe913 uses lowercase hex digits, which Kotlin accepts the same
    // as 0xE913.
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
    // LIGHTNING at 0xe93a is index 314. The lightning family runs from 0xe936 to 0xe93a.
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
    // LOCK at 0xe944 is index 0x144 = 324.
    val LOCK: FontIcon = addIcon("lock", 0xe944.toChar())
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
    val LOGO_PYCHARM_SMALL: FontIcon = addIcon("logo-pycharm-small", 0xe958.toChar())

    // A char literal with an annotated FontIcon type and no cast: the same compile-time check on
    // addIcon's return type applies as in the block above.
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

    // PROJECTS continues at 0xe9a2, one above PROJECTS_SMALL. The property type here is inferred
    // from the as FontIcon cast again, so a wrong return value from addIcon shows up at run time.
    val PROJECTS = addIcon("projects", 0xe9a2.toChar()) as FontIcon

    val PUBLIC_SMALL = addIcon("public-small", 0xe9a3.toChar()) as FontIcon

    val PUBLIC = addIcon("public", 0xe9a4.toChar()) as FontIcon

    val PULL_REQUEST_SMALL = addIcon("pull-request-small", 0xe9a5.toChar()) as FontIcon

    val PUZZLE_PIECE_SMALL = addIcon("puzzle-piece-small", 0xe9a6.toChar()) as FontIcon

    val PUZZLE_PIECE = addIcon("puzzle-piece", 0xe9a7.toChar()) as FontIcon

    val PYTHON_SMALL = addIcon("python-small", 0xe9a8.toChar()) as FontIcon

    val PYTHON = addIcon("python", 0xe9a9.toChar()) as FontIcon

    val QUIT_SMALL = addIcon("quit-small", 0xe9aa.toChar()) as FontIcon

    val QUIT = addIcon("quit", 0xe9ab.toChar()) as FontIcon

    val QUOTE_LINE = addIcon("quote-line", 0xe9ac.toChar()) as FontIcon

    val REFRESH_SMALL = addIcon("refresh-small", 0xe9ad.toChar()) as FontIcon

    // REFRESH at 0xe9ae is index 430; REFRESH_SMALL sits just below at 0xe9ad.
    val REFRESH = addIcon("refresh", 0xe9ae.toChar()) as FontIcon

    val REMOTE_WORKSPACE_SMALL = addIcon("remote-workspace-small", 0xe9af.toChar()) as FontIcon

    val REMOTE_WORKSPACE = addIcon("remote-workspace", 0xe9b0.toChar()) as FontIcon

    val REORDER_SMALL = addIcon("reorder-small", 0xe9b1.toChar()) as FontIcon

    val REORDER = addIcon("reorder", 0xe9b2.toChar()) as FontIcon

    val REPLY_LINE = addIcon("reply-line", 0xe9b3.toChar()) as FontIcon

    val REPO_SMALL = addIcon("repo-small", 0xe9b4.toChar()) as FontIcon

    val REPO = addIcon("repo", 0xe9b5.toChar()) as FontIcon

    val REQUESTED_RIGHTS_SMALL = addIcon("requested-rights-small", 0xe9b6.toChar()) as FontIcon

    val RESPONSIBILITIES_SMALL = addIcon("responsibilities-small", 0xe9b7.toChar()) as FontIcon

    val RESTORE_SMALL = addIcon("restore-small", 0xe9b8.toChar()) as FontIcon

    val ROCKET_OUTLINE_SMALL = addIcon("rocket-outline-small", 0xe9b9.toChar()) as FontIcon

    val ROCKET_SMALL = addIcon("rocket-small", 0xe9ba.toChar()) as FontIcon

    val RUN_ROUND_SMALL = addIcon("run-round-small", 0xe9bb.toChar()) as FontIcon

    val RUN_SMALL = addIcon("run-small", 0xe9bc.toChar()) as FontIcon

    // RUN at 0xe9bd is index 445. The run family spans 0xe9bb to 0xe9bd.
    val RUN = addIcon("run", 0xe9bd.toChar()) as FontIcon

    val SEARCH_SMALL = addIcon("search-small", 0xe9be.toChar()) as FontIcon

    val SEARCH = addIcon("search", 0xe9bf.toChar()) as FontIcon

    val SEND_REACTION = addIcon("send-reaction", 0xe9c0.toChar()) as FontIcon

    val SEND = addIcon("send", 0xe9c1.toChar()) as FontIcon

    val SETTINGS_MAIN = addIcon("settings-main", 0xe9c2.toChar()) as FontIcon

    val SETTINGS_OUTLINE_LINE = addIcon("settings-outline-line", 0xe9c3.toChar()) as FontIcon

    val SETTINGS_OUTLINE_SMALL = addIcon("settings-outline-small", 0xe9c4.toChar()) as FontIcon

    val SETTINGS_SMALL = addIcon("settings-small", 0xe9c5.toChar()) as FontIcon

    // SETTINGS at 0xe9c6 is index 0x1C6 = 454. Five settings entries fill 0xe9c2 to 0xe9c6.
    val SETTINGS = addIcon("settings", 0xe9c6.toChar()) as FontIcon

    val SHARE_SCREEN = addIcon("share-screen", 0xe9c7.toChar()) as FontIcon

    val SHARE_X_SMALL = addIcon("share-x-small", 0xe9c8.toChar()) as FontIcon

    val SHARE = addIcon("share", 0xe9c9.toChar()) as FontIcon

    val SHELL_SMALL = addIcon("shell-small", 0xe9ca.toChar()) as FontIcon

    val SHOW_CURSOR_SMALL = addIcon("show-cursor-small", 0xe9cb.toChar()) as FontIcon

    val SHOW_DETAILS_SMALL = addIcon("show-details-small", 0xe9cc.toChar()) as FontIcon

    val SICK_LEAVE_SMALL = addIcon("sick-leave-small", 0xe9cd.toChar()) as FontIcon

    val SICK_LEAVE_X_SMALL = addIcon("sick-leave-x-small", 0xe9ce.toChar()) as FontIcon

    val SICK_LEAVE = addIcon("sick-leave", 0xe9cf.toChar()) as FontIcon

    val SIGN_OUT = addIcon("sign-out", 0xe9d0.toChar()) as FontIcon

    val SKYPE = addIcon("skype", 0xe9d1.toChar()) as FontIcon

    val SLACK = addIcon("slack", 0xe9d2.toChar()) as FontIcon

    // The "-1" suffix is part of the registered string. "sort-small-1" and "sort-small" on 0xe9d3
    // and 0xe9d4 are two different names and two different code points.
    val SORT_SMALL_1 = addIcon("sort-small-1", 0xe9d3.toChar()) as FontIcon

    val SORT_SMALL = addIcon("sort-small", 0xe9d4.toChar()) as FontIcon

    val SORT_X_SMALL_1 = addIcon("sort-x-small-1", 0xe9d5.toChar()) as FontIcon

    // SORT_X_SMALL_1, SORT_X_SMALL_2 and SORT_X_SMALL take 0xe9d5 to 0xe9d7, three separate names
    // whose strings differ only in the numeric suffix.
    val SORT_X_SMALL_2 = addIcon("sort-x-small-2", 0xe9d6.toChar()) as FontIcon

    val SORT_X_SMALL = addIcon("sort-x-small", 0xe9d7.toChar()) as FontIcon

    val SPACE_OUTLINE_SMALL = addIcon("space-outline-small", 0xe9d8.toChar()) as FontIcon

    val SPACE_OUTLINE = addIcon("space-outline", 0xe9d9.toChar()) as FontIcon

    val SPACE_SMALL = addIcon("space-small", 0xe9da.toChar()) as FontIcon

    val SPACE = addIcon("space", 0xe9db.toChar()) as FontIcon

    val SSH_KEYS_SMALL = addIcon("ssh-keys-small", 0xe9dc.toChar()) as FontIcon

    val STAR_OUTLINE_SMALL = addIcon("star-outline-small", 0xe9dd.toChar()) as FontIcon

    val STAR_OUTLINE = addIcon("star-outline", 0xe9de.toChar()) as FontIcon

    val STAR_SMALL = addIcon("star-small", 0xe9df.toChar()) as FontIcon

    // STAR at 0xe9e0 is index 0x1E0 = 480. Four star variants fill 0xe9dd to 0xe9e0.
    val STAR = addIcon("star", 0xe9e0.toChar()) as FontIcon

    val STARS_SMALL = addIcon("stars-small", 0xe9e1.toChar()) as FontIcon

    val STARS = addIcon("stars", 0xe9e2.toChar()) as FontIcon

    val STICKER_ADD_LINE = addIcon("sticker-add-line", 0xe9e3.toChar()) as FontIcon

    val STICKER_LINE = addIcon("sticker-line", 0xe9e4.toChar()) as FontIcon

    val STORAGE_SMALL = addIcon("storage-small", 0xe9e5.toChar()) as FontIcon

    val SUBMENU = addIcon("submenu", 0xe9e6.toChar()) as FontIcon

    val SUCCESS_SMALL = addIcon("success-small", 0xe9e7.toChar()) as FontIcon

    val SUCCESS_X_SMALL = addIcon("success-x-small", 0xe9e8.toChar()) as FontIcon

    // SUCCESS takes 0xe9e9. The next value, 0xe9ea, is not used by any property initializer but is
    // assigned in the init block below, to SUGGESTION_SMALL.
    val SUCCESS = addIcon("success", 0xe9e9.toChar()) as FontIcon

    // Declared without an initializer, so the type annotation is required: there is nothing to
    // infer it from. Kotlin accepts a val like this in an object body only because the init block
    // below assigns it exactly once. Deleting that assignment, or assigning it twice, is a compile
    // error.
    public val SUGGESTION_SMALL: FontIcon

    // Every property from here to ZOOM_OUT follows the same split, with the declaration here and
    // the addIcon call in init. Adding an icon in this form needs both a declaration and a
    // matching assignment.
    public val TASKS: FontIcon

    public val TEAM_LINE_SMALL: FontIcon

    public val TEAM_SMALL: FontIcon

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

    // Like the other declarations in this run, TWITTER gets its value only when the init block
    // executes. Until then its JVM backing field holds null even though the Kotlin type is
    // non-null.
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

    // The last declaration; its assignment is the final line of the init block, so it is also the
    // last icon passed to addIcon.
    public val ZOOM_OUT: FontIcon


    init {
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
        ZOOM_IN = addIcon("zoom-in", '\uea2c')
        ZOOM_OUT = addIcon("zoom-out", '\uea2d')
    }
}
