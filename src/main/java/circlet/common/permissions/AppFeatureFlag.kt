/*
 * Declares the application's feature flags as read-only properties on the companion object of
 * AppFeatureFlag. Each one is built once by a FeatureFlag constructor call that takes a string
 * name, a description, a FeatureFlagStatus, a free-form owner label and usually a date from
 * ffDate, with some adding a trailing integer. Callers read them as AppFeatureFlag.NAME, since the
 * class itself has no instance members. For nine properties the string name passed first differs
 * from the Kotlin identifier, so searching for one will not find the other. The only logic is
 * needsRefresh, which matches a given name against a fixed list built from one of these flags.
 */
package circlet.common.permissions

import runtime.featureFlags.FeatureFlag
import runtime.featureFlags.FeatureFlagDate
import runtime.featureFlags.FeatureFlagStatus
import runtime.featureFlags.ffDate

/**
 * Holds no state of its own. Every flag lives on the companion object, so all callers share the
 * same FeatureFlag instances rather than creating copies.
 */
class AppFeatureFlag {
    /**
     * The property initializers below run in source order the first time the companion object is
     * touched, and each FeatureFlag is constructed then. A constructor that throws would therefore
     * fail that first access, which can be a call that reads an unrelated flag.
     */
    companion object {
        /**
         * Shows the usual five-argument shape: name string, description, status, owner label and
         * an ffDate value. Across this file the status is always one of INTERNAL, WIP or
         * EXPERIMENTAL.
         */
        val PROFILE_PRIMARY_NAVIGATION = FeatureFlag(
            "PROFILE_PRIMARY_NAVIGATION",
            "Navigate to profile as primary action in the go-to dialog",
            FeatureFlagStatus.INTERNAL,
            "Peter Holm",
            ffDate(2019, 10, 16)
        )

        /**
         * Passes four arguments and no date, so whatever FeatureFlag declares as the default or
         * overload for the missing parameters applies. Five more flags below use the same
         * four-argument form: the UI-test conference flag, HOSTING, STATIC_PAGES, WIFI_MANAGEMENT
         * and DEPLOYMENTS.
         */
        val AUTOMATION_ESTIMATION = FeatureFlag(
            "AUTOMATION_ESTIMATION",
            "Automation: job estimation",
            FeatureFlagStatus.WIP,
            "Space Automation Team"
        )

        /**
         * The word EXPERIMENTAL in this identifier is plain text in the name. The status is set
         * separately by the third argument, which could be changed without renaming the property.
         */
        val ADVANCED_SEARCH_EXPERIMENTAL_UI = FeatureFlag(
            "ADVANCED_SEARCH_EXPERIMENTAL_UI",
            "ADVANCED SEARCH: Common filtering logic and new dialog UI",
            FeatureFlagStatus.EXPERIMENTAL,
            "Peter Holm",
            ffDate(2022, 2, 17)
        )
        /**
         * The string name drops the GOTO_ prefix that the property carries. Code that compares
         * names sees the shorter string, and renaming the Kotlin property leaves the stored name
         * unchanged.
         */
        val GOTO_LOAD_ITEMS_FROM_ARENA_FIRST = FeatureFlag(
            "LOAD_ITEMS_FROM_ARENA_FIRST",
            "GOTO: Load and show items stored locally first",
            FeatureFlagStatus.EXPERIMENTAL,
            "Peter Holm",
            ffDate(2021, 8, 26)
        )

        /**
         * One of several GOTO_ flags declared next to each other. None of them refers to another,
         * so any dependency between them, such as one requiring another to be on, is not expressed
         * in this file.
         */
        val GOTO_SEARCH_PROFILES_LOCALLY = FeatureFlag(
            "GOTO_SEARCH_PROFILES_LOCALLY",
            "GOTO: Search profiles locally",
            FeatureFlagStatus.WIP,
            "Peter Holm",
            ffDate(2021, 11, 15)
        )

        val GOTO_DOCUMENTS = FeatureFlag(
            "GOTO_DOCUMENTS",
            "GOTO: Search for documents in go-to",
            FeatureFlagStatus.EXPERIMENTAL,
            "Peter Holm",
            ffDate(2020, 10, 22)
        )

        /**
         * The description is built from two string literals joined with +. Kotlin folds the two
         * constants into one string at compile time, so FeatureFlag receives a single description.
         */
        val GOTO_RECENT_LOCATIONS = FeatureFlag(
            "GOTO_RECENT_LOCATIONS",
            "GOTO: Show recent locations when search is empty " +
                    "and mind whether an item was navigated to recently when sorting results",
            FeatureFlagStatus.EXPERIMENTAL,
            "Peter Holm",
            ffDate(2020, 5, 28)
        )

        /**
         * FTS_TABS and FTS_GOTO_AGGREGATOR_FLOW are independent values. The shared FTS prefix is a
         * naming convention only and creates no grouping or lookup by prefix here.
         */
        val FTS_TABS = FeatureFlag(
            "FTS_TABS",
            "FTS: Single search dialog with tabs for quick navigation and advanced search",
            FeatureFlagStatus.EXPERIMENTAL,
            "Peter Holm",
            ffDate(2021, 5, 17)
        )

        val FTS_GOTO_AGGREGATOR_FLOW = FeatureFlag(
            "FTS_GOTO_AGGREGATOR_FLOW",
            "FTS GOTO: Show data immediately when received",
            FeatureFlagStatus.EXPERIMENTAL,
            "Peter Holm",
            ffDate(2021, 10, 25)
        )

        val MENTIONS_FTS_CHANNEL_SEARCH = FeatureFlag(
            "MENTIONS_FTS_CHANNEL_SEARCH",
            "MENTIONS: Search channels in FTS when searching on server",
            FeatureFlagStatus.WIP,
            "Peter Holm",
            ffDate(2022, 1, 21)
        )

        val STICKERS = FeatureFlag(
            "STICKERS",
            "Chat stickers",
            FeatureFlagStatus.WIP,
            "Victor Lund",
            ffDate(2019, 12, 10)
        )

        /**
         * Acts as the base CONFERENCE flag by name only. The CONFERENCE_ entries below never
         * reference it, so declaring or enabling a sub-flag does not by itself switch this one on
         * in this file.
         */
        val CONFERENCE = FeatureFlag(
            "CONFERENCE",
            "Video calls",
            FeatureFlagStatus.WIP,
            "Gregor Wald",
            ffDate(2020, 12, 25)
        )

        val CONFERENCE_CUSTOM_BACKGROUNDS = FeatureFlag(
            "CONFERENCE_CUSTOM_BACKGROUNDS",
            "Video calls: custom backgrounds",
            FeatureFlagStatus.WIP,
            "Simon Brandt",
            ffDate(2021, 8, 11)
        )

        val CONFERENCE_SHARED_CONTENT = FeatureFlag(
            "CONFERENCE_SHARED_CONTENT",
            "Video calls: shared content",
            FeatureFlagStatus.WIP,
            "Simon Brandt",
            ffDate(2022, 3, 24)
        )

        val CONFERENCE_CUSTOM_BACKGROUNDS_BUNDLED_IMAGES = FeatureFlag(
            "CONFERENCE_CUSTOM_BACKGROUNDS_BUNDLED_IMAGES",
            "Video calls: custom backgrounds bundled images",
            FeatureFlagStatus.WIP,
            "Simon Brandt",
            ffDate(2021, 2, 10)
        )

        /**
         * Declared with the same status and argument values as the three codec flags that follow.
         * These are four separate objects with nothing linking them.
         */
        val CONFERENCE_DISABLE_SIMULCAST = FeatureFlag(
            "CONFERENCE_DISABLE_SIMULCAST",
            "Video calls: disable simulcast",
            FeatureFlagStatus.EXPERIMENTAL,
            "Lukas Ferro",
            ffDate(2021, 10, 12)
        )

        /**
         * CONFERENCE_FORCE_H264, CONFERENCE_FORCE_VP9 and CONFERENCE_FORCE_VP8 are three
         * independent flags. This file defines no precedence or mutual exclusion among them, so
         * what happens when more than one is on is decided wherever they are read.
         */
        val CONFERENCE_FORCE_H264 = FeatureFlag(
            "CONFERENCE_FORCE_H264",
            "Video calls: force H.264",
            FeatureFlagStatus.EXPERIMENTAL,
            "Lukas Ferro",
            ffDate(2021, 10, 12)
        )

        val CONFERENCE_FORCE_VP9 = FeatureFlag(
            "CONFERENCE_FORCE_VP9",
            "Video calls: force VP9",
            FeatureFlagStatus.EXPERIMENTAL,
            "Lukas Ferro",
            ffDate(2021, 10, 12)
        )

        val CONFERENCE_FORCE_VP8 = FeatureFlag(
            "CONFERENCE_FORCE_VP8",
            "Video calls: force VP8",
            FeatureFlagStatus.EXPERIMENTAL,
            "Lukas Ferro",
            ffDate(2021, 10, 12)
        )

        val CONFERENCE_GROUP_CALLS = FeatureFlag(
            "CONFERENCE_GROUP_CALLS",
            "Video calls: group calls",
            FeatureFlagStatus.WIP,
            "Gregor Wald",
            ffDate(2021, 11, 10)
        )

        /**
         * Uses the four-argument form with no date, like AUTOMATION_ESTIMATION, and carries
         * INTERNAL status.
         */
        val CONFERENCE_INTERNAL_ONLY_FOR_UI_TESTS = FeatureFlag(
            "CONFERENCE_INTERNAL_ONLY_FOR_UI_TESTS",
            "Video calls: internal features only for ui tests. <username> you don't need it!",
            FeatureFlagStatus.INTERNAL,
            "Gregor Wald"
        )

        val SHARED_INDEXES = FeatureFlag(
            "SHARED_INDEXES",
            "IntelliJ Shared Indexes",
            FeatureFlagStatus.WIP,
            "Tomas Reed",
            ffDate(2020, 11, 19)
        )

        /**
         * Adds a sixth, integer argument after the date. Only some flags pass one, and this file
         * only hands the value to FeatureFlag without reading it. Adding or removing it changes
         * which constructor parameters apply.
         */
        val MY_ISSUES = FeatureFlag(
            "MY_ISSUES",
            "Issues in profile navigation",
            FeatureFlagStatus.WIP,
            "Hugo Berg",
            ffDate(2021, 9, 1),
            5955
        )

        val ISSUE_ATTACHMENTS_GRID = FeatureFlag(
            "ISSUE_ATTACHMENTS_GRID",
            "Show all isuee attahments and chat attachments in one media grid",
            FeatureFlagStatus.EXPERIMENTAL,
            "Felix Moor",
            ffDate(2022, 1, 20)
        )

        val ISSUE_MATRIX_REPORT = FeatureFlag(
            "ISSUE_MATRIX_REPORT",
            "Issue matrix report",
            FeatureFlagStatus.WIP,
            "Hugo Berg",
            ffDate(2022, 2, 7),
            10842
        )

        val ISSUE_BOARD_SWIMLANES = FeatureFlag(
            "ISSUE_BOARD_SWIMLANES",
            "Planning: swimlanes for issue boards",
            FeatureFlagStatus.WIP,
            "Felix Moor",
            ffDate(2021, 9, 15)
        )

        val ISSUE_CUSTOM_CARDS = FeatureFlag(
            "ISSUE_CUSTOM_CARDS",
            "Planning: issue custom cards",
            FeatureFlagStatus.WIP,
            "Nora Vale",
            ffDate(2022, 3, 7),
            7467
        )

        /**
         * The property name is plural, but the string passed as the name is singular. Lookups by
         * string must use the singular form.
         */
        val CODE_ISSUES = FeatureFlag(
            "CODE_ISSUE",
            "Code issues",
            FeatureFlagStatus.WIP,
            "Carl Dunn",
            ffDate(2020, 5, 7)
        )

        val CODE_REVIEW_DETAILS_V2 = FeatureFlag(
            "CODE_REVIEW_DETAILS_V2",
            "Redesigned code review details page",
            FeatureFlagStatus.WIP,
            "Victor Lund",
            ffDate(2021, 6, 2)
        )

        /**
         * The number in this identifier is part of the name only. No limit value is configured or
         * passed to FeatureFlag here.
         */
        val SHOW_MORE_THAN_1000_FILES = FeatureFlag(
            "SHOW_MORE_THAN_1000_FILES",
            "An ability to load more than 1000 files in MR",
            FeatureFlagStatus.EXPERIMENTAL,
            "Victor Lund",
            ffDate(2021, 6, 7)
        )

        val CODE_MULTILINE_COMMENTS = FeatureFlag(
            "CODE_MULTILINE_COMMENTS",
            "Multiline comments in code reviews",
            FeatureFlagStatus.WIP,
            "Victor Lund",
            ffDate(2021, 9, 28),
            6413
        )

        val CODE_SUGGESTED_EDITS = FeatureFlag(
            "CODE_SUGGESTED_EDITS",
            "Suggested edits in merge requests",
            FeatureFlagStatus.WIP,
            "Victor Lund",
            ffDate(2021, 10, 18),
            6393
        )

        /**
         * A four-argument, dateless INTERNAL flag. Its owner label is a single token and is passed
         * through as given.
         */
        val HOSTING = FeatureFlag(
            "HOSTING",
            "Hosting support",
            FeatureFlagStatus.INTERNAL,
            "RStone"
        )

        val CREATE_FOLDER_SMALL_DIALOG = FeatureFlag(
            "CREATE_FOLDER_SMALL_DIALOG",
            "Create folder small dialog",
            FeatureFlagStatus.EXPERIMENTAL,
            "Paul Kerr",
            ffDate(2020, 10, 9)
        )

        val SHOW_CHECKLISTS_IN_DOCUMENTS = FeatureFlag(
            "SHOW_CHECKLISTS_IN_DOCUMENTS",
            "Personal checklists in documents UI",
            FeatureFlagStatus.EXPERIMENTAL,
            "Paul Kerr",
            ffDate(2021, 3, 31)
        )

        val SHOW_FILES_IN_DOCUMENTS = FeatureFlag(
            "SHOW_FILES_IN_DOCUMENTS",
            "Files in documents UI",
            FeatureFlagStatus.EXPERIMENTAL,
            "Oscar Lind",
            ffDate(2021, 5, 17)
        )

        /**
         * The property uses the PACKAGES_ prefix, but the string name starts with DEPENDENCIES_.
         * The two spellings refer to the same FeatureFlag object, and name-based matching uses the
         * string.
         */
        val PACKAGES_VULNERABILITIES = FeatureFlag(
            "DEPENDENCIES_VULNERABILITIES",
            "Show vulnerabilities for package dependencies",
            FeatureFlagStatus.WIP,
            "Henry Voss",
            ffDate(2021, 8, 2)
        )

        val PACKAGES_DART = FeatureFlag(
            "PACKAGES_DART",
            "Enable dart package repositories support",
            FeatureFlagStatus.WIP,
            "Novak Elias",
            ffDate(2021, 12, 17)
        )

        val PACKAGES_FILE = FeatureFlag(
            "PACKAGES_FILE",
            "Enable file repositories support",
            FeatureFlagStatus.WIP,
            "Martin Crane",
            ffDate(2022, 1, 26)
        )

        val PACKAGES_CONTAINER_PROXY = FeatureFlag(
            "PACKAGES_CONTAINER_PROXY",
            "Enable proxy mode for containers",
            FeatureFlagStatus.WIP,
            "Oscar Lind",
            ffDate(2022, 1, 25)
        )

        val PACKAGES_PYPI_PROXY = FeatureFlag(
            "PACKAGES_PYPI_PROXY",
            "Enable proxy mode for python",
            FeatureFlagStatus.WIP,
            "Elias Novak",
            ffDate(2022, 3, 21)
        )

        val RD_PROJECTOR_SUPPORT = FeatureFlag(
            "RD_PROJECTOR_SUPPORT",
            "Support for the remote development with IJ Projector",
            FeatureFlagStatus.WIP,
            "Daniel Frost",
            ffDate(2021, 10, 12)
        )

        val RD_CONFIG_RELOAD_SUPPORT = FeatureFlag(
            "RD_CONFIG_RELOAD_SUPPORT",
            "Support for the reloading custom dev container configuration in remote environment",
            FeatureFlagStatus.WIP,
            "Adam Pike",
            ffDate(2021, 10, 6)
        )

        /**
         * The string name omits the RD_ prefix that the property has, so it does not follow the
         * naming pattern of the neighbouring RD_ flags.
         */
        val RD_MULTIPLE_WARMUP_PROFILES_SUPPORT = FeatureFlag(
            "MULTIPLE_WARMUP_PROFILES_SUPPORT",
            "Support of multiple warmup profiles in UI",
            FeatureFlagStatus.INTERNAL,
            "Ruben Hart",
            ffDate(2021, 11, 15)
        )

        /**
         * The string name drops both the RD_ prefix and the _WIZARD suffix of the property.
         * Renaming the property does not change this string.
         */
        val RD_FLEET_EAP_WIZARD = FeatureFlag(
            "FLEET_EAP",
            "Shows Fleet EAP wizard",
            FeatureFlagStatus.INTERNAL,
            "Ruben Hart",
            ffDate(2021, 11, 19)
        )

        /**
         * Here the string is longer than the property: it appends _SUPPORT to the identifier.
         */
        val RD_DEVFILE = FeatureFlag(
            "RD_DEVFILE_SUPPORT",
            "Devfile support in RDE",
            FeatureFlagStatus.WIP,
            "Leo.Marsh",
            ffDate(2022, 2, 16)
        )

        val RD_IDE_UPDATE = FeatureFlag(
            "RD_IDE_UPDATE",
            "Update of IDE version in RDE",
            FeatureFlagStatus.WIP,
            "Ruben Hart",
            ffDate(2022, 3, 14)
        )

        val RD_RIDER = FeatureFlag(
            "RD_RIDER",
            "Support for remote development with Rider",
            FeatureFlagStatus.WIP,
            "Leo.Marsh",
            ffDate(2022, 3, 17)
        )

        val CALENDAR_SCHEDULE_VIEW = FeatureFlag(
            "CALENDAR_SCHEDULE_VIEW",
            "Schedule view for the calendar",
            FeatureFlagStatus.WIP,
            "Walter Gray",
            ffDate(2022, 2, 21)
        )

        val PROFILE_ACTIVITY_FEED = FeatureFlag(
            "PROFILE_ACTIVITY_FEED",
            "See one's code reviews, merge requests, commits, issues on their profile page",
            FeatureFlagStatus.WIP,
            "Jonas Weber",
            ffDate(2020, 10, 19)
        )

        val APPLICATION_WEBHOOKS = FeatureFlag(
            "APPLICATION_WEBHOOKS",
            "New powerful webhooks in applications",
            FeatureFlagStatus.WIP,
            "Frank Olsen",
            ffDate(2021, 4, 21)
        )

        val APPLICATION_WEBHOOKS_UI_V2 = FeatureFlag(
            "APPLICATION_WEBHOOKS_UI_V2",
            "New application webhooks UI",
            FeatureFlagStatus.WIP,
            "Frank Olsen",
            ffDate(2021, 12, 14)
        )

        val STEP_EXECUTION_PARAMETERS = FeatureFlag(
            "STEP_EXECUTION_PARAMETERS",
            "Show step execution parameters snapshot",
            FeatureFlagStatus.EXPERIMENTAL,
            "Leo Marsh",
            ffDate(2020, 12, 4)
        )

        /**
         * The owner argument is one free-form string. Two owners are written in it with a slash
         * and are not split into a list by this code.
         */
        val AUTOMATION_WORKERS = FeatureFlag(
            "AUTOMATION_WORKERS",
            "Support of automation workers",
            FeatureFlagStatus.WIP,
            "Emil Sand / Rafael Costa",
            ffDate(2020, 11, 17)
        )

        val PROJECT_SCOPED_AUTOMATION_WORKERS = FeatureFlag(
            "PROJECT_SCOPED_AUTOMATION_WORKERS",
            "Project-scoped automation workers",
            FeatureFlagStatus.WIP,
            "Emil Sand / Rafael Costa",
            ffDate(2021, 7, 27)
        )

        /**
         * Several AUTOMATION_WORKERS_ flags follow the base AUTOMATION_WORKERS flag. As with the
         * other groups, no flag here references another, so the sub-flags are not tied to the base
         * one in this file.
         */
        val AUTOMATION_WORKERS_EXCLUSIVE_TAGS = FeatureFlag(
            "AUTOMATION_WORKERS_EXCLUSIVE_TAGS",
            "Exclusive tags on external workers",
            FeatureFlagStatus.EXPERIMENTAL,
            "Adam Pike",
            ffDate(2021, 4, 23)
        )

        val AUTOMATION_WORKERS_LOGS_VIA_LOGS_SERVICE = FeatureFlag(
            "AUTOMATION_WORKERS_LOGS_VIA_LOGS_SERVICE",
            "Use logs service for logs from automation worker",
            FeatureFlagStatus.INTERNAL,
            "Emil Sand / Rafael Costa",
            ffDate(2021, 12, 8)
        )

        val AUTOMATION_WORKERS_SIGN_BINARIES = FeatureFlag(
            "AUTOMATION_WORKERS_SIGN_BINARIES",
            "Show UI hints about automation binaries signatures verification",
            FeatureFlagStatus.WIP,
            "Emil Sand",
            ffDate(2022, 2, 17)
        )

        val AUTOMATION_COMPUTE_POOLS = FeatureFlag(
            "AUTOMATION_COMPUTE_POOLS",
            "Support of custom compute pools in Automation",
            FeatureFlagStatus.WIP,
            "Theo Blake",
            ffDate(2021, 8, 2)
        )

        val AUTOMATION_FILE_ARTIFACTS = FeatureFlag(
            "AUTOMATION_FILE_ARTIFACTS",
            "Support of file artifacts in Automation Jobs",
            FeatureFlagStatus.WIP,
            "Max Ruiz",
            ffDate(2022, 1, 28)
        )

        val CALDAV_ALL_EVENTS = FeatureFlag(
            "CALDAV_ALL_EVENTS",
            "CalDAV support for all event kinds",
            FeatureFlagStatus.WIP,
            "Walter Gray",
            ffDate(2021, 1, 20)
        )

        val CALDAV_WRITE_OPS = FeatureFlag(
            "CALDAV_WRITE_OPS",
            "CalDAV support for write operations",
            FeatureFlagStatus.WIP,
            "Walter Gray",
            ffDate(2021, 2, 19)
        )

        val ORG_ANALYTICS = FeatureFlag(
            "ORG_ANALYTICS",
            "Organization analytics",
            FeatureFlagStatus.EXPERIMENTAL,
            "Samuel Price",
            ffDate(2020, 3, 19)
        )

        /**
         * A dateless, four-argument INTERNAL flag, like HOSTING above.
         */
        val STATIC_PAGES = FeatureFlag(
            "STATIC_PAGES",
            "Static page generator support for Space",
            FeatureFlagStatus.INTERNAL,
            "Space Team"
        )

        val WIFI_MANAGEMENT = FeatureFlag(
            "WIFI_MANAGEMENT",
            "Enterprise Wi-Fi management",
            FeatureFlagStatus.INTERNAL,
            "Arthur Cole"
        )

        /**
         * This is the flag that needsRefresh at the end of the companion object checks for.
         * Changing its string name changes which names that function accepts, while renaming only
         * the property does not.
         */
        val PUSH_NOTIFICATION_TRACKING = FeatureFlag(
            "PUSH_NOTIFICATION_TRACKING",
            "Push notifications v2: active clients tracking, self-diagnostics and more settings",
            FeatureFlagStatus.WIP,
            "Jakob Stern",
            ffDate(2021, 2, 15)
        )

        val PROJECT_CHATS_GRANULAR_RIGHTS = FeatureFlag(
            "PROJECT_CHATS_GRANULAR_RIGHTS",
            "Chat: new granular rights for issue and code review channels",
            FeatureFlagStatus.WIP,
            "Philip Ward",
            ffDate(2021, 10, 3),
            913
        )

        val CHAT_MESSAGES_LIST_V2 = FeatureFlag(
            "CHAT_MESSAGES_LIST_V2",
            "Chat: new messages list",
            FeatureFlagStatus.WIP,
            "Philip Ward",
            ffDate(2021, 12, 20)
        )

        val CHAT_ISSUE_STATUS = FeatureFlag(
            "CHAT_ISSUE_STATUS",
            "Chat: show issue status",
            FeatureFlagStatus.WIP,
            "Jakob Stern",
            ffDate(2021, 10, 29),
            5342
        )

        /**
         * The property ends in V2, but the string name ends in _2 without the letter. Callers
         * matching by string must use the _2 form.
         */
        val CHAT_MENTIONS_FOLDER_V2 = FeatureFlag(
            "CHAT_MENTIONS_FOLDER_2",
            "Chat: mentions folder v2",
            FeatureFlagStatus.WIP,
            "Philip Ward",
            ffDate(2021, 11, 2),
            7716
        )

        /**
         * The count in the description is only text. No number is passed to FeatureFlag, so any
         * real limit is held elsewhere.
         */
        val CHAT_EXTENDED_PINNED_CHANNELS_COUNT = FeatureFlag(
            "CHAT_EXTENDED_PINNED_CHANNELS_COUNT",
            "Chat: user can pin up to 50 channels",
            FeatureFlagStatus.WIP,
            "Jakob Stern",
            ffDate(2021, 10, 29)
        )

        val TABLES = FeatureFlag(
            "TABLES",
            "Space Tables",
            FeatureFlagStatus.WIP,
            "Lukas Ferro",
            ffDate(2021, 2, 22)
        )

        val OPEN_LINKS_IN_NEW_TAB_IN_ELECTRON = FeatureFlag(
            "OPEN_LINKS_IN_NEW_TAB_IN_ELECTRON",
            "Open links in a new tab in the Electron app",
            FeatureFlagStatus.EXPERIMENTAL,
            "Edgar Hale",
            ffDate(2021, 3, 5)
        )

        val MARKETPLACE_APPLICATIONS = FeatureFlag(
            "MARKETPLACE_APPLICATIONS",
            "Marketplace applications",
            FeatureFlagStatus.EXPERIMENTAL,
            "Colin Nash",
            ffDate(2021, 8, 13)
        )

        val APPLICATION_UI_EXTENSIONS = FeatureFlag(
            "APPLICATION_UI_EXTENSIONS",
            "Application UI extensions",
            FeatureFlagStatus.EXPERIMENTAL,
            "Colin Nash",
            ffDate(2021, 11, 29)
        )

        val AUTOMATION_SUBSCRIPTION = FeatureFlag(
            "AUTOMATION_SUBSCRIPTION",
            "Automation notifications based on Space subscriptions",
            FeatureFlagStatus.WIP,
            "Leo Marsh",
            ffDate(2021, 5, 3)
        )

        val SUBSCRIPTIONS_TIER2 = FeatureFlag(
            "SUBSCRIPTIONS_TIER2",
            "Subscriptions for entities hidden because of issues in permissions",
            FeatureFlagStatus.WIP,
            "Ben.Carver",
            ffDate(2021, 5, 13)
        )

        val SUBSCRIPTIONS_DOCUMENTS_EDITORS = FeatureFlag(
            "SUBSCRIPTIONS_DOCUMENTS_EDITORS",
            "'Document editors updated' is hidden for custom subscriptions " +
                    "(makes sense only for personal default now)",
            FeatureFlagStatus.WIP,
            "Clara Fox",
            ffDate(2021, 9, 3)
        )

        val TOPICS = FeatureFlag(
            "TOPICS",
            "Initial topics implementation",
            FeatureFlagStatus.WIP,
            "Neil Park",
            ffDate(2021, 5, 24)
        )

        val DESKTOP_APP_DOWNLOAD_PROGRESS = FeatureFlag(
            "DESKTOP_APP_DOWNLOAD_PROGRESS",
            "Download progress in desktop application",
            FeatureFlagStatus.WIP,
            "Paul Kerr",
            ffDate(2021, 6, 7)
        )

        val EXTERNAL_COLLABORATORS = FeatureFlag(
            "EXTERNAL_COLLABORATORS",
            "External collaborators",
            FeatureFlagStatus.WIP,
            "Ben.Carver",
            ffDate(2021, 6, 29),
            5225
        )

        /**
         * Builds the date with the FeatureFlagDate constructor instead of ffDate. This entry and
         * FRACTION_CUSTOM_FIELD are the only two that do, and they are why FeatureFlagDate is
         * imported.
         */
        val CONTACT_CUSTOM_FIELD = FeatureFlag(
            "CONTACT_CUSTOM_FIELD",
            "Contact custom field",
            FeatureFlagStatus.WIP,
            "Colin Nash",
            FeatureFlagDate(2021, 7, 27),
            4538
        )

        /**
         * Also builds its date with FeatureFlagDate directly and passes a trailing integer. It has
         * INTERNAL status even though it sits next to the WIP contact field flag.
         */
        val FRACTION_CUSTOM_FIELD = FeatureFlag(
            "FRACTION_CUSTOM_FIELD",
            "Fraction custom field",
            FeatureFlagStatus.INTERNAL,
            "Colin Nash",
            FeatureFlagDate(2021, 8, 30),
            6511
        )

        val RECONNECT_ARENAS_WITH_SUBS = FeatureFlag(
            "RECONNECT_ARENAS_WITH_SUBS",
            "Reconnect only arenas with subscriptions to live updates",
            FeatureFlagStatus.INTERNAL,
            "Ella Quinn",
            ffDate(2021, 12, 1)
        )

        val FILTERING_ARENAS_UPDATES = FeatureFlag(
            "FILTERING_ARENAS_UPDATES",
            "Filtering updates sent along with rpc response",
            FeatureFlagStatus.INTERNAL,
            "Ella Quinn",
            ffDate(2021, 11, 18)
        )

        val APP_AUTH_IN_CHAT = FeatureFlag(
            "APP_AUTH_IN_CHAT",
            "Applications authorization in chats",
            FeatureFlagStatus.WIP,
            "Ben.Carver",
            ffDate(2021, 9, 1),
            6488
        )

        val DEPRECATED_TEAM_LEADS = FeatureFlag(
            "DEPRECATED_TEAM_LEADS",
            "Make the team lead property of a membership deprecated",
            FeatureFlagStatus.EXPERIMENTAL,
            "Lukas Ferro",
            ffDate(2021, 9, 17)
        )

        val OAUTH_PLAYGROUND = FeatureFlag(
            "OAUTH_PLAYGROUND",
            "OAuth requests playground",
            FeatureFlagStatus.WIP,
            "Ben.Carver",
            ffDate(2021, 9, 1),
            6595
        )

        val CLIENT_NOTIFICATIONS = FeatureFlag(
            "CLIENT_NOTIFICATIONS",
            "Client notifications",
            FeatureFlagStatus.WIP,
            "Gregor Wald",
            ffDate(2021, 9, 29)
        )

        /**
         * Declared like any other flag, although its description calls it artificial. Callers read
         * it through the same FeatureFlag object, and nothing here treats it differently from the
         * rest.
         */
        val IS_INSIDER = FeatureFlag(
            "IS_INSIDER",
            "An artificial feature flag to distinguish insider in Space",
            FeatureFlagStatus.EXPERIMENTAL,
            "Lukas Ferro",
            ffDate(2021, 9, 29)
        )

        val IS_STARTUP_OFFER_USER = FeatureFlag(
            "IS_STARTUP_OFFER_USER",
            "An artificial feature flag to distinguish organisations using JetBrains Startup Offer",
            FeatureFlagStatus.EXPERIMENTAL,
            "Lukas Ferro",
            ffDate(2021, 12, 27)
        )

        /**
         * A const val holds the name so that it is a compile-time constant. It can appear where
         * only constants are allowed, such as annotation arguments or when branches, and still
         * match the flag below. It is the only flag name in this file kept in a named constant.
         */
        const val DOCS_MANAGEMENT_UI_NAME = "DOCS_MANAGEMENT_UI"
        /**
         * Takes its name from DOCS_MANAGEMENT_UI_NAME rather than from a literal, so the constant
         * and the flag's name cannot drift apart. The owner label here is a single word.
         */
        val DOCS_MANAGEMENT_UI = FeatureFlag(
            DOCS_MANAGEMENT_UI_NAME,
            "Documents management UI",
            FeatureFlagStatus.WIP,
            "Clara",
            ffDate(2021, 9, 6)
        )

        val PROJECT_PARAMETERS_ANNOTATIONS = FeatureFlag(
            "PROJECT_PARAMETERS_ANNOTATIONS",
            "Annotations (description, creation date etc.) for project parameters and secrets",
            FeatureFlagStatus.EXPERIMENTAL,
            "Marc Tell",
            ffDate(2021, 10, 13)
        )

        val EXPERIMENTAL_PROJECT_WIDGETS_IOS = FeatureFlag(
            "EXPERIMENTAL_PROJECT_WIDGETS_IOS",
            "Show experimental widgets on project tab in the iOS App",
            FeatureFlagStatus.WIP,
            "Kevin Rhodes",
            ffDate(2022, 4, 5)
        )

        val CI_CREDITS_PREDICTION = FeatureFlag(
            "CI_CREDITS_PREDICTION",
            "Predict computation credits value on UI using spending rate from API",
            FeatureFlagStatus.WIP,
            "Theo Blake",
            ffDate(2021, 10, 14)
        )

        /**
         * The last of the four-argument flags, with no date and WIP status.
         */
        val DEPLOYMENTS = FeatureFlag(
            "DEPLOYMENTS",
            "Space Deployments",
            FeatureFlagStatus.WIP,
            "Owen Baker"
        )

        val SHOW_INTERNAL_IDE_VERSIONS = FeatureFlag(
            "SHOW_INTERNAL_IDE_VERSIONS",
            "Show IDE versions from internal Toolbox feeds in the Dev Environment creation wizard",
            FeatureFlagStatus.INTERNAL,
            "Leo Marsh",
            ffDate(2021, 10, 19)
        )

        /**
         * The string name keeps only the last two words of the property identifier and drops the
         * PROJECT_PARAMETERS_ prefix.
         */
        val PROJECT_PARAMETERS_VAULT_INTEGRATION = FeatureFlag(
            "VAULT_INTEGRATION",
            "Enables Vault as a storage for project parameters",
            FeatureFlagStatus.WIP,
            "Marc Tell",
            ffDate(2021, 10, 28)
        )

        val PROFILE_SIDEBAR_CUSTOMIZATION = FeatureFlag(
            "PROFILE_SIDEBAR_CUSTOMIZATION",
            "Customize personal sidebar",
            FeatureFlagStatus.WIP,
            "Ralph Young",
            ffDate(2021, 12, 3)
        )

        val EXTERNAL_ENTITY_LINKS_IN_TODO_ITEMS = FeatureFlag(
            "EXTERNAL_ENTITY_LINKS_IN_TODO_ITEMS",
            "External entity links in todo items",
            FeatureFlagStatus.WIP,
            "Dean Fisher",
            ffDate(2021, 12, 13)
        )

        val PUSHED_BRANCH_NOTIFICATION = FeatureFlag(
            "PUSHED_BRANCH_NOTIFICATION",
            "Suggest to create a merge request when a new branch is pushed",
            FeatureFlagStatus.WIP,
            "Neil Park",
            ffDate(2021, 12, 3)
        )

        val SERVER_SIDE_MENTIONS_PARSING_FOR_CHAT = FeatureFlag(
            "SERVER_SIDE_MENTIONS_PARSING_FOR_CHAT",
            "Parse mentions for chat messages on server at message create time",
            FeatureFlagStatus.INTERNAL,
            "Dean Fisher",
            ffDate(2021, 12, 9)
        )

        val DISABLE_PROJECT_FEATURES = FeatureFlag(
            "DISABLE_PROJECT_FEATURES",
            "Ability to enable/disable project features",
            FeatureFlagStatus.WIP,
            "Neil Park",
            ffDate(2022, 1, 13)
        )

        /**
         * SAFE_MERGE and TIME_TRACKING are declared back to back with no blank line between them.
         * Both are ordinary five-argument WIP flags.
         */
        val SAFE_MERGE = FeatureFlag(
            "SAFE_MERGE",
            "Safe merge for Merge Requests",
            FeatureFlagStatus.WIP,
            "Carl Dunn",
            ffDate(2021, 12, 20)
        )
        val TIME_TRACKING = FeatureFlag(
            "TIME_TRACKING",
            "Time Tracking",
            FeatureFlagStatus.WIP,
            "Gary Mills",
            ffDate(2021, 8, 9)
        )

        val NEW_ORG_REGISTRATION = FeatureFlag(
            "NEW_ORG_REGISTRATION",
            "New organisation registration process",
            FeatureFlagStatus.WIP,
            "Ian Webb",
            ffDate(2022, 2, 15)
        )

        val CHANGE_MR_TARGET_BRANCH = FeatureFlag(
            "CHANGE_MR_TARGET_BRANCH",
            "An ability to change target branch in MR",
            FeatureFlagStatus.WIP,
            "Victor Lund",
            ffDate(2022, 3, 1),
            11621
        )

        val CUSTOM_JOB_RUN = FeatureFlag(
            "CUSTOM_JOB_RUN",
            "Run job with custom parameters",
            FeatureFlagStatus.WIP,
            "Marc Tell",
            ffDate(2022, 2, 17)
        )

        val ENABLE_LEGACY_PARAMETER_DELETION_API = FeatureFlag(
            "ENABLE_LEGACY_PARAMETER_DELETION_API",
            "Enable legacy parameter deletion API",
            FeatureFlagStatus.INTERNAL,
            "Marc Tell",
            ffDate(2022, 3, 3)
        )

        val CUSTOMIZABLE_PROJECTS_DASHBOARD = FeatureFlag(
            "CUSTOMIZABLE_PROJECTS_DASHBOARD",
            "Customizable dashboard layout for project dashboards",
            FeatureFlagStatus.WIP,
            "Lars Nilsen",
            ffDate(2022, 3, 17),
            11871
        )

        val NEW_FAVICONS = FeatureFlag(
            "NEW_FAVICONS",
            "New favicons",
            FeatureFlagStatus.WIP,
            "Edgar Hale",
            ffDate(2022, 4, 4),
            10579
        )

        /**
         * The property is CODE_FOLD, but the string name is the longer CODE_FOLDING. This is the
         * last of the nine entries whose string differs from the identifier.
         */
        val CODE_FOLD = FeatureFlag(
            "CODE_FOLDING",
            "Code Folding in File Browser",
            FeatureFlagStatus.WIP,
            "Carl Dunn",
            ffDate(2022, 3, 21)
        )

        val DIFF_SCOPE = FeatureFlag(
            "DIFF_SCOPE",
            "Show scope in diff",
            FeatureFlagStatus.WIP,
            "Carl Dunn",
            ffDate(2022, 3, 28)
        )

        /**
         * Builds a new one-element list from PUSH_NOTIFICATION_TRACKING.name on every call and
         * tests membership with case-sensitive string equality. For example, passing
         * PUSH_NOTIFICATION_TRACKING.name returns true, and passing the name of any other flag in
         * this file returns false. An empty string also returns false unless that name is empty.
         * To make another flag count, add its .name to the list.
         */
        fun needsRefresh(flagName: String): Boolean = (listOf(
            PUSH_NOTIFICATION_TRACKING.name
        ).contains(flagName))
    }
}
