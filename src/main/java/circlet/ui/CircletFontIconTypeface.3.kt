package circlet.ui

import platform.client.ui.FontIcon
import platform.client.ui.SimpleFontIconTypeface

// Icon glyphs registered with the typeface, each under its name and code point.
@Suppress("unused", "PublicApiImplicitType", "MemberVisibilityCanBePrivate", "ConstPropertyName")
object CircletFontIconTypeface : SimpleFontIconTypeface() {
    val COPY_LINK: FontIcon = addIcon("copy-link", '\ue886') as FontIcon

    val COPY_SMALL: FontIcon = addIcon("copy-small", '\ue887') as FontIcon

    val COPY_X_SMALL: FontIcon = addIcon("copy-x-small", '\ue888') as FontIcon

    val CPU_SMALL: FontIcon = addIcon("cpu-small", '\ue889') as FontIcon

    val CREATE_LINE_SMALL: FontIcon = addIcon("create-line-small", '\ue88a') as FontIcon

    val CREATE_LINE_X_SMALL: FontIcon = addIcon("create-line-x-small", '\ue88b') as FontIcon

    val CREATE_LINE: FontIcon = addIcon("create-line", '\ue88c') as FontIcon

    val CREATE_OUTLINE_SMALL: FontIcon = addIcon("create-outline-small", '\ue88d') as FontIcon

    val CREATE_OUTLINE: FontIcon = addIcon("create-outline", '\ue88e') as FontIcon

    /**
     * "create" sits after its sized variants here because the list is ordered by code point, not
     * by base name. The same holds for "dart", "delete", "edit", "error" and others.
     */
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

    /**
     * The registered name keeps an underscore between "docker" and "compose", unlike the hyphens
     * elsewhere. A lookup by name has to use exactly "docker_compose-small".
     */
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

    /**
     * "enterleft-small" is a single word before the size suffix, so a lookup for
     * "enter-left-small" does not match it.
     */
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

}
