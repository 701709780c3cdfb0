package circlet.ui

import platform.client.ui.FontIcon
import platform.client.ui.SimpleFontIconTypeface

/**
 * Registers named glyphs of one icon font. Every entry is created during object initialization, in
 * declaration order, so all icons exist once the object is first touched.
 */
object CircletFontIconTypeface : SimpleFontIconTypeface() {

    /**
     * The code points are consecutive in declaration order, from 0xe9a2 for "projects" up to
     * 0xe9e9 for "success". A new icon that goes between two existing ones has to shift every
     * later code. One added at the end takes the next free code, 0xe9ea.
     */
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

    val RUN = addIcon("run", 0xe9bd.toChar()) as FontIcon

    val SEARCH_SMALL = addIcon("search-small", 0xe9be.toChar()) as FontIcon

    val SEARCH = addIcon("search", 0xe9bf.toChar()) as FontIcon

    val SEND_REACTION = addIcon("send-reaction", 0xe9c0.toChar()) as FontIcon

    val SEND = addIcon("send", 0xe9c1.toChar()) as FontIcon

    val SETTINGS_MAIN = addIcon("settings-main", 0xe9c2.toChar()) as FontIcon

    val SETTINGS_OUTLINE_LINE = addIcon("settings-outline-line", 0xe9c3.toChar()) as FontIcon

    val SETTINGS_OUTLINE_SMALL = addIcon("settings-outline-small", 0xe9c4.toChar()) as FontIcon

    val SETTINGS_SMALL = addIcon("settings-small", 0xe9c5.toChar()) as FontIcon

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

    /**
     * The "-1" and "-2" suffixes are part of the registered names. Keep them as they are so the
     * names stay distinct.
     */
    val SORT_SMALL_1 = addIcon("sort-small-1", 0xe9d3.toChar()) as FontIcon

    val SORT_SMALL = addIcon("sort-small", 0xe9d4.toChar()) as FontIcon

    val SORT_X_SMALL_1 = addIcon("sort-x-small-1", 0xe9d5.toChar()) as FontIcon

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

    val STAR = addIcon("star", 0xe9e0.toChar()) as FontIcon

    val STARS_SMALL = addIcon("stars-small", 0xe9e1.toChar()) as FontIcon

    val STARS = addIcon("stars", 0xe9e2.toChar()) as FontIcon

    val STICKER_ADD_LINE = addIcon("sticker-add-line", 0xe9e3.toChar()) as FontIcon

    val STICKER_LINE = addIcon("sticker-line", 0xe9e4.toChar()) as FontIcon

    val STORAGE_SMALL = addIcon("storage-small", 0xe9e5.toChar()) as FontIcon

    val SUBMENU = addIcon("submenu", 0xe9e6.toChar()) as FontIcon

    val SUCCESS_SMALL = addIcon("success-small", 0xe9e7.toChar()) as FontIcon

    val SUCCESS_X_SMALL = addIcon("success-x-small", 0xe9e8.toChar()) as FontIcon

    val SUCCESS = addIcon("success", 0xe9e9.toChar()) as FontIcon

}
