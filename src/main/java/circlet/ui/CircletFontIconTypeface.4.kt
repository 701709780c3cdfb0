package circlet.ui

import platform.client.ui.FontIcon
import platform.client.ui.SimpleFontIconTypeface

// Each icon is registered with addIcon under its name and code point.
object CircletFontIconTypeface : SimpleFontIconTypeface() {
    /**
     * Each property is initialised in declaration order the first time the object is touched, so
     * every icon here is registered through addIcon before any one of them can be read.
     */
    val FAILED_TO_START_X_SMALL : FontIcon = addIcon("failed-to-start-x-small", '\ue8cd') as FontIcon
    val FAILED_TO_START : FontIcon = addIcon("failed-to-start", '\ue8ce') as FontIcon
    val FEED : FontIcon = addIcon("feed", '\ue8cf') as FontIcon
    val FIGMA : FontIcon = addIcon("figma", '\ue8d0') as FontIcon
    /**
     * The "-small" and "-x-small" names are separate entries with their own code points, not size
     * variants derived from a base icon.
     */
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
    /**
     * "file" sorts after every "file-..." name, which is why FILE follows FILE_ZIP_SMALL here.
     */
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
    /**
     * The sequence carries straight on from 0xE8FF to 0xE900. The step from the E8xx range into
     * E9xx is not a boundary.
     */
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
    /**
     * This is the last code point in use. A new icon placed after it alphabetically would take
     * U+E914.
     */
    val HOURGLASS_SMALL : FontIcon = addIcon("hourglass-small", '\ue913') as FontIcon
}
