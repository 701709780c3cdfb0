/*
 * Builds the navigation locations inside one project: each ProjectLocation method or property
 * wraps a path under the project's own location in a new Location, and adds query parameters where
 * needed. Most builders follow the same path: join segment constants and caller values into a
 * path, build a map of query values that drops absent entries, then construct the Location. Line
 * numbers given as zero-based values go into URLs one-based. Several sub-locations are built
 * lazily once per instance and reused, and some of them (edit, editAutomationConfig) are the base
 * for further paths.
 */
package circlet.client.api

import circlet.client.api.packages.PackageType
import runtime.net.urlEncode
import runtime.routing.Location
import runtime.routing.LocationParameters
import runtime.routing.emptyLocationParameters
import runtime.routing.locationParameters

/**
 * A plain alias of Location, so the compiler does not tell a review location apart from any other
 * Location.
 */
typealias OpenReviewLocation = Location
/**
 * Also a plain alias of Location, used as the return type of the issue builders.
 */
typealias OpenIssueLocation = Location

/**
 * The location string passed in is the project root that every builder below extends through
 * append; testId is handed unchanged to the Location base class.
 */
class ProjectLocation(location: String, testId: String? = null) : Location(location, testId = testId) {

    // region Settings

    private val editLocation: Location by lazy { Location(append("edit"), testId = "edit") }
    /**
     * Built once per ProjectLocation and reused; editApps, editAutomationConfig and
     * editPackagesRepo all build their paths from this edit location.
     */
    val edit get() = editLocation

    // endregion

    companion object {
        /**
         * Query keys for the environment list; fleetEnvironments uses STATE, IDE and OWNER from
         * here.
         */
        object RdListFilters {
            const val STATE = "state"
            const val PROJECT = "project"
            const val IDE = "ide"
            const val OWNER = "owner"
        }

        /**
         * Query parameter names for filtering the review list.
         */
        object ReviewListFilters {
            public const val PROJECT = "project"
            public const val STATE = "state"
            public const val TEXT = "text"
            public const val AUTHOR = "author"
            public const val REVIEWER = "reviewer"
            public const val CREATED_FROM = "createdFrom"
            public const val CREATED_TO = "createdTo"
            public const val REPOSITORY = "repository"
            public const val TYPE = "type"
            public const val DEPLOYMENT = "deployment"
        }

        /**
         * Path segments and query keys shared by the builders. Several constants share the same
         * string: BRANCH, FILE_BRANCH and the job branch params are all "branch", TYPE and
         * PARAMETERS_TYPE are "type", HISTORY and JOB_HISTORY are "history", FILES and
         * REVIEW_FILES are "files", and RD_TIMELINE and REVIEW_TIMELINE are "timeline". So a value
         * alone does not show which constant produced it.
         */
        public const val ALL: String = "all"
        public const val BRANCH = "branch"
        public const val BRANCHES = "branches"
        public const val TARGET_BRANCH = "target"
        public const val SOURCE_BRANCH = "source"
        public const val SEARCH = "search"
        public const val CODE = "code"
        public const val COMMIT = "commit"
        public const val README = "readme"
        public const val COMMITS = "commits"
        public const val CODE_ISSUES = "code-issues"
        public const val COMPARE_BRANCHES = "compare"
        public const val EDIT = "edit"
        public const val FEATURES = "features"
        public const val PEOPLE = "people"
        public const val NEW = "new"
        public const val SNIPPET = "snippet"
        public const val RENAME = "rename"
        public const val PATH = "path"
        public const val TAB = "tab"
        public const val FILE = "file"
        public const val FILE_BRANCH = "branch"
        public const val CODE_DISCUSSION = "discussion"
        public const val PAGE = "page"
        public const val HISTORY = "history"
        public const val HOSTING = "hosting"
        public const val ANNOTATE = "annotate"
        public const val LINE = "line"
        public const val OLD_LINE = "old-line"
        public const val NEW_LINE = "new-line"
        public const val SOURCE = "source"
        public const val MEMBERS = "members"
        public const val PERMISSIONS = "permissions"
        public const val APPS = "applications"
        public const val AUTOMATION = "automation"
        public const val PACKAGES = "packages"
        public const val DEPLOYMENTS = "deployments"
        public const val TABLES = "tables"
        public const val INTELLIJ_SHARED_INDEXES = "intellij-shared-indexes"

        /**
         * jobs() with filters writes the literal keys "repo", "branch", "status" and "text" rather
         * than these constants. Renaming a constant here does not change that URL.
         */
        public const val JOBS = "jobs"
        public const val JOBS_REPO_PARAM = "repo"
        public const val JOBS_BRANCH_PARAM = "branch"
        public const val JOBS_STATUS_PARAM = "status"
        public const val JOBS_TEXT_PARAM = "text"
        public const val JOBS_COMPATIBILITY = "compatibility"
        public const val JOBS_COMPATIBILITY_BRANCH_PARAM = "branch"

        /**
         * Job history keys that jobHistory uses for its path segment and its three query
         * parameters.
         */
        public const val JOB_HISTORY = "history"
        public const val JOB_HISTORY_STATUS_PARAM = "status"
        public const val JOB_HISTORY_TRIGGER_PARAM = "trigger"
        public const val JOB_HISTORY_BRANCH_PARAM = "branch"

        /**
         * Segment under automation/jobs that jobExecution, jobExecutionParameters and
         * jobExecutionStep put before the execution id.
         */
        public const val JOB_EXECUTIONS = "executions"
        public const val PARAMETERS = "parameters"
        public const val VAULT = "vault"
        public const val PARAMETERS_TYPE = "type"
        public const val PARAMETERS_TEXT = "text"
        public const val QUERY = "query"
        public const val TYPE = "type"
        public const val REPO = "repo"
        public const val REPOSITORIES = "repositories"
        public const val REVISIONS = "revisions"
        public const val RESPONSIBILITIES = "responsibilities"
        public const val CHECKLISTS = "checklists"
        public const val TOPICS = "topics"
        public const val DOCUMENTS = "documents"
        public const val HIDE_FILTERS = "hide-filter"
        public const val WIKI = "wiki"

        /**
         * Kept only as a deprecated name. Builders here use DOCUMENTS for the documents path.
         */
        @Deprecated(message = "Use DOCUMENTS instead")
        public const val KNOWLEDGE_BASE = "kb"

        /**
         * Query keys for the checklist list, which checklists(params) can carry.
         */
        public const val CHECKLISTS_OWNER_PARAM = "owner"
        public const val CHECKLISTS_QUERY_PARAM = "query"
        public const val CHECKLISTS_TAG_PARAM = "tag"
        public const val CHECKLISTS_SORT_PARAM = "sort"

        /**
         * ISSUE_NUMBER is also used by newMergeRequest to link a new merge request to an issue.
         */
        public const val ISSUES = "issues"
        public const val ISSUE_NUMBER = "issue-number"
        public const val NEW_ISSUE = "new-issue"
        public const val ISSUES_SUMMARY_PARAM = "summary"
        public const val ISSUES_DESCRIPTION_PARAM = "description"
        public const val ISSUES_ASSIGNEE_PARAM = "assignee"
        public const val ISSUES_STATUS_PARAM = "status"

        /**
         * Appended under REVIEWS by newMergeRequest, not under the repository path.
         */
        public const val NEW_MERGE_REQUEST =
            "new-merge-request"

        /**
         * Deprecated name. The boards builders use ISSUE_BOARDS.
         */
        @Deprecated(message = "Use ISSUE_BOARDS instead")
        public const val ISSUES_BOARD = "issues-board"
        public const val ISSUE_BOARDS = "issue-boards"

        public const val REVIEWS = "reviews"
        public const val REVIEW_FILES = "files"
        public const val REVIEW_TIMELINE = "timeline"
        public const val REVISION = "revision"

        /**
         * FETCH_STATUS is used by fetchStatus; TREE appears nowhere in this class's builders, and
         * FILES is the files() segment.
         */
        public const val FETCH_STATUS = "fetch-status"
        public const val TREE = "tree"
        public const val FILES = "files"

        public const val WEBHOOKS = "webhooks"

        /**
         * DEPLOY_TARGETS sits under DEPLOYMENTS in deployTarget. The RD_* segments follow an
         * environment number under RD.
         */
        public const val DEPLOY_TARGETS = "targets"
        public const val RD = "rd"
        public const val RD_TIMELINE = "timeline"
        public const val RD_STEPS = "steps"
        public const val RD_TRACING = "tracing"
        public const val RD_OPEN = "open"
        public const val RD_WARMUP_PROFILES = "warmup"
        public const val FROM_PERSISTENCE = "from-persistence"
    }

    /**
     * The testId is the same string as the appended segment.
     */
    fun features(): Location = Location(append(FEATURES), testId = FEATURES)

    fun team(): Location = Location(append(PEOPLE), testId = PEOPLE)

    /**
     * The tab is put into the path as given, with no encoding, and keeps the same testId as
     * team().
     */
    fun team(tab: String): Location = Location(append("$PEOPLE/$tab"), testId = PEOPLE)

    fun repositories(): Location = Location(append(REPOSITORIES), testId = REPOSITORIES)

    /**
     * Returns a HostingLocation, so hosting pages use the builders of that type.
     */
    fun hosting(): HostingLocation = HostingLocation(append(HOSTING))

    // region Repository
    fun repo(repository: PR_RepositoryInfo): Location = repo(repository.name)

    /**
     * The name goes into the path as given. editRepo and branch encode their segments with
     * urlEncode.
     */
    fun repo(repositoryName: String): Location =
        Location(append("$REPOSITORIES/$repositoryName"), testId = REPOSITORIES)

    // region Editing repositories
    fun editRepo(repo: PR_RepositoryInfo): Location = editRepo(repo.name)

    /**
     * Only the repository name is encoded. The path is repositories/<name>/edit.
     */
    fun editRepo(repoName: String): Location =
        Location(append("$REPOSITORIES/${repoName.urlEncode()}/$EDIT"), testId = "editRepo")

    /**
     * Same path as the two-argument editRepo. The tab goes in through its urlRepresentation, and a
     * null tab is passed on to locationParameters as null.
     */
    fun editRepo(repoName: String, tab: RepositorySettingsTab?): Location =
        Location(
            p = append("$REPOSITORIES/${repoName.urlEncode()}/$EDIT"),
            parameters = locationParameters(TAB, tab?.urlRepresentation),
            testId = "editRepo"
        )

    // endregion

    fun fetchStatus(repo: PR_RepositoryInfo): Location = fetchStatus(repo.name)

    /**
     * Path repositories/<name>/fetch-status, with the name as given.
     */
    fun fetchStatus(repoName: String): Location =
        Location(append("$REPOSITORIES/$repoName/$FETCH_STATUS"), testId = FETCH_STATUS)

    /**
     * Unwraps the repository name and forwards every other argument to the String overload.
     */
    fun files(
        repo: PR_RepositoryInfo,
        pathPrefix: String? = null,
        path: String? = "/README.md",
        tab: String? = null,
        selectedLine: Int? = null,
        annotate: Boolean = false
    ): Location = files(repo.name, pathPrefix, path, tab, selectedLine, annotate)

    /**
     * With no path argument the default "/README.md" is used, so a plain files(repo) call points
     * at the README.
     */
    fun files(
        repo: String,
        pathPrefix: String? = null,
        path: String? = "/README.md",
        tab: String? = null,
        selectedLine: Int? = null,
        annotate: Boolean = false
    ): Location {
        // listOfNotNull drops a null prefix or path, and the slash trimming stops doubled
        // separators. For example repo "app", pathPrefix "/main/" and path "/src/A.kt" give
        // "repositories/app/files/main/src/A.kt".
        val url = listOfNotNull(
            REPOSITORIES,
            repo,
            FILES,
            pathPrefix?.removePrefix("/")?.removeSuffix("/"),
            path?.removePrefix("/")?.removeSuffix("/")
        ).joinToString("/")

        // An explicit tab always wins. Without one, selecting a line forces the source tab so the
        // line can be shown.
        val tabName =
            tab ?: if (selectedLine != null) SOURCE else null

        // selectedLine is zero-based, so 9 becomes line=10. The filter removes null and empty
        // values, so unset options add no query keys.
        val params = mapOf(
            TAB to tabName,
            LINE to selectedLine?.let { (it + 1).toString() },
            ANNOTATE to if (annotate) "true" else null
        ).filterValues { !it.isNullOrEmpty() }
        // CODE is passed as the third constructor argument, the same as in revision().
        return Location(append(url), params, CODE)
    }

    /**
     * The empty query is dropped by the filter in the full overload, so this gives a bare commits
     * page.
     */
    fun commits(repo: PR_RepositoryInfo): Location = commits(repo.name, "")

    fun commits(
        repo: String,
        query: String,
        commits: Collection<String>? = null,
        file: String? = null,
        oldLineNumber: Int? = null,
        newLineNumber: Int? = null,
        sidebarTab: String? = null,
        hideFilterBar: Boolean = false
    ): Location {
        // Path repositories/<repo>/commits, with the repo as given.
        val url = append("$REPOSITORIES/$repo/$COMMITS")
        // Commit ids are comma-joined, line numbers are shifted to one-based, and hide-filter
        // appears only when hideFilterBar is true.
        val params = mapOf(
            QUERY to query,
            COMMITS to commits?.joinToString(","),
            FILE to file,
            OLD_LINE to oldLineNumber?.let { (it + 1).toString() },
            NEW_LINE to newLineNumber?.let { (it + 1).toString() },
            TAB to sidebarTab,
            HIDE_FILTERS to if (hideFilterBar) "true" else null
        ).filterValues { !it.isNullOrEmpty() }
        // COMMITS is the third constructor argument here, as CODE is in files().
        return Location(url, params, COMMITS)
    }

    /**
     * Shorthand for a branch that is not deleted, so no "deleted" parameter is written.
     */
    fun branch(repo: String, branch: String): Location = branch(repo, branch, false)

    fun branches(
        repo: PR_RepositoryInfo,
        kind: String? = null,
        query: String? = null,
        selected: String? = null,
        commitIds: Set<String>? = null
    ): Location = branches(repo.name, kind, query, selected, commitIds)

    /**
     * Unlike the builders that use isNullOrEmpty, this filter drops only nulls, so an empty query
     * or kind still produces a key. An empty commitIds set becomes null through takeIf and is
     * dropped.
     */
    fun branches(
        repo: String,
        kind: String? = null,
        query: String? = null,
        selected: String? = null,
        commitIds: Set<String>? = null,
        selectHead: Boolean? = null
    ): Location = Location(append("$REPOSITORIES/$repo/$BRANCHES"), testId = BRANCHES)
        .withParameters(
            mapOf(
                "type" to kind,
                QUERY to query,
                "branch" to selected,
                COMMITS to commitIds?.takeIf(Set<*>::isNotEmpty)?.joinToString(","),
                "select-head-commit" to selectHead?.toString()
            ).filterValues { it != null })

    /**
     * The branch name is url-encoded because it can hold slashes. The map gets "deleted"="true"
     * only when deleted, and null otherwise.
     */
    fun branch(repo: String, branchName: String, deleted: Boolean): Location =
        Location(append("$REPOSITORIES/$repo/$BRANCHES/${branchName.urlEncode()}"))
            .withParameters(mapOf("deleted" to if (deleted) "true" else null))

    /**
     * onlyNew goes into the URL only when it differs from the default: false gives onlyNew=false,
     * and true gives no key. An empty branch is dropped as well.
     */
    fun codeIssues(repo: String, branch: String? = null, onlyNew: Boolean = true): Location =
        Location(append("$REPOSITORIES/$repo/$CODE_ISSUES"), mapOf(
            BRANCH to branch,
            "onlyNew" to if (!onlyNew) onlyNew.toString() else null
        ).filterValues { !it.isNullOrEmpty() })

    /**
     * Each BranchInfo becomes a string through compareBranchesToQueryParameter (head when present,
     * otherwise ref). A null branch stays null and is dropped downstream.
     */
    fun compareBranches(
        repo: String,
        targetBranch: BranchInfo?,
        sourceBranch: BranchInfo?,
        file: String? = null,
        oldLineNumber: Int? = null,
        newLineNumber: Int? = null
    ): Location = compareBranches(
        repo,
        targetBranch?.let { compareBranchesToQueryParameter(it) },
        sourceBranch?.let { compareBranchesToQueryParameter(it) },
        file,
        oldLineNumber,
        newLineNumber
    )

    /**
     * Target and source are written as query values. The file and line numbers pick a diff
     * position, with lines shifted to one-based.
     */
    fun compareBranches(
        repo: String,
        target: String?,
        source: String?,
        file: String? = null,
        oldLineNumber: Int? = null,
        newLineNumber: Int? = null
    ): Location {
        // The path ends in the compare segment after repositories/<repo>.
        val url = append("$REPOSITORIES/$repo/$COMPARE_BRANCHES")
        val params = mapOf(
            TARGET_BRANCH to target,
            SOURCE_BRANCH to source,
            FILE to file,
            OLD_LINE to oldLineNumber?.let { (it + 1).toString() },
            NEW_LINE to newLineNumber?.let { (it + 1).toString() }
        ).filterValues { !it.isNullOrEmpty() }
        return Location(url, params)
    }

    /**
     * Built under the project's reviews path. The repository is a query value here, not a path
     * segment.
     */
    fun newMergeRequest(
        repo: String,
        targetBranchDisplayName: String?,
        sourceBranchDisplayName: String?,
        linkToIssueNumber: Int? = null
    ): Location {
        val url = append("$REVIEWS/$NEW_MERGE_REQUEST")
        // The issue number is turned into a string. Null or empty branch names are left out.
        val params = mapOf(
            REPO to repo,
            TARGET_BRANCH to targetBranchDisplayName,
            SOURCE_BRANCH to sourceBranchDisplayName,
            ISSUE_NUMBER to linkToIssueNumber?.toString()
        ).filterValues { !it.isNullOrEmpty() }
        return Location(url, params)
    }

    fun readme(repo: PR_RepositoryInfo): Location = readme(repo.name)

    /**
     * Path repositories/<repo>/readme, with the same string used as testId.
     */
    fun readme(repo: String): Location = Location(append("$REPOSITORIES/$repo/$README"), testId = README)

    fun textSearch(
        repo: PR_RepositoryInfo,
        query: String? = null,
        fileMask: String? = null,
        branch: String? = null,
        page: Int? = null
    ): Location = textSearch(repo.name, query, fileMask, branch, page)

    /**
     * Forwarded unchanged from the PR_RepositoryInfo overload except for the name.
     */
    fun textSearch(
        repo: String,
        query: String? = null,
        fileMask: String? = null,
        branch: String? = null,
        page: Int? = null
    ): Location {
        val url = append("$REPOSITORIES/$repo/$SEARCH")
        // isNullOrBlank also drops whitespace-only values, so query "  " adds no key. Page 0 is
        // kept as "0".
        val params = mapOf(
            QUERY to query,
            FILE to fileMask,
            BRANCH to branch,
            PAGE to page?.toString()
        ).filterValues { !it.isNullOrBlank() }
        return Location(url, params, testId = SEARCH)
    }

    fun revision(repo: PR_RepositoryInfo, commit: String): Location =
        revision(repo.name, commit, null, null, null)

    /**
     * The three-argument call from the PR_RepositoryInfo overload passes null file and lines, so
     * it produces no query keys.
     */
    fun revision(
        repo: String,
        commit: String,
        file: String? = null,
        oldLineNumber: Int? = null,
        newLineNumber: Int? = null
    ): Location {
        // Joined before append, so repo "app" and commit "abc" give
        // "repositories/app/revision/abc".
        val url = listOf(REPOSITORIES, repo, REVISION, commit).joinToString("/")

        // Same one-based shift as the other diff builders: oldLineNumber 0 becomes old-line=1.
        val params = mapOf(
            FILE to file,
            OLD_LINE to oldLineNumber?.let { (it + 1).toString() },
            NEW_LINE to newLineNumber?.let { (it + 1).toString() }
        ).filterValues { !it.isNullOrEmpty() }
        return Location(append(url), params, CODE)
    }

    /**
     * The whole string is treated as the path with no separate prefix.
     */
    fun newFile(repo: PR_RepositoryInfo, pathWithPrefix: String): Location =
        newFile(repo.name, path = pathWithPrefix)

    /**
     * Named argument so pathWithPrefix lands in path and pathPrefix keeps its null default.
     */
    fun newFile(repo: String, pathWithPrefix: String): Location =
        newFile(repo, path = pathWithPrefix)

    fun newFile(
        repo: PR_RepositoryInfo,
        pathPrefix: String? = null,
        path: String
    ): Location = newFile(repo.name, pathPrefix, path)

    /**
     * Takes the repository's name and forwards prefix and path unchanged.
     */
    fun newFile(
        repo: String,
        pathPrefix: String? = null,
        path: String
    ): Location {
        // A slash is added after the prefix only when one is given. The prefix itself is not
        // trimmed.
        val prefix = if (pathPrefix.isNullOrEmpty()) "" else "$pathPrefix/"
        // Leading slashes of path are removed, so prefix "docs" and path "/a.md" give
        // ".../new/docs/a.md".
        return Location(append("$REPOSITORIES/$repo/$NEW/$prefix${path.trimStart('/')}"))
    }

    /**
     * Passes an empty prefix, which isNullOrEmpty in the full overload treats as none.
     */
    fun editFile(repo: PR_RepositoryInfo, pathWithPrefix: String): Location =
        editFile(repo.name, "", pathWithPrefix)

    /**
     * Same as the overload above, but for a repository given by name.
     */
    fun editFile(repo: String, pathWithPrefix: String): Location =
        editFile(repo, "", pathWithPrefix)

    fun editFile(
        repo: PR_RepositoryInfo,
        pathPrefix: String?,
        path: String
    ): Location = editFile(repo.name, pathPrefix, path)

    /**
     * Mirrors newFile but with the edit segment, so both builders follow the same prefix and slash
     * rules.
     */
    fun editFile(
        repo: String,
        pathPrefix: String?,
        path: String
    ): Location {
        val prefix = if (pathPrefix.isNullOrEmpty()) "" else "$pathPrefix/"
        return Location(append("$REPOSITORIES/$repo/$EDIT/$prefix${path.trimStart('/')}"))
    }

    fun fileHistory(repo: PR_RepositoryInfo, path: String, commit: String?): Location =
        fileHistory(repo.name, path, commit)

    /**
     * Leading slashes of the path are trimmed. A null or empty commit adds no query key.
     */
    fun fileHistory(repo: String, path: String, commit: String?): Location {
        val url = append("$REPOSITORIES/$repo/$HISTORY/${path.trimStart('/')}")
        val params = mapOf(
            COMMIT to commit
        ).filterValues { !it.isNullOrEmpty() }
        return Location(url, params)
    }

    fun fileAnnotate(
        repo: PR_RepositoryInfo,
        pathPrefix: String?,
        path: String,
        selectedLine: Int? = null
    ): Location = fileAnnotate(repo.name, pathPrefix, path, selectedLine)

    /**
     * Reuses files() with the source tab and annotate=true, so the URL carries tab=source,
     * annotate=true and a one-based line when one is given.
     */
    fun fileAnnotate(
        repo: String,
        pathPrefix: String?,
        path: String,
        selectedLine: Int? = null
    ): Location {
        return files(repo, pathPrefix, path, SOURCE, selectedLine, true)
    }

    /**
     * Details currently point at the timeline page.
     */
    fun rdEnvironmentDetails(workspaceNumber: Int): Location =
        rdEnvironmentTimeline(workspaceNumber)

    /**
     * The workspace number is the path segment after rd.
     */
    fun rdEnvironmentTimeline(workspaceNumber: Int): Location =
        Location(append("$RD/$workspaceNumber/$RD_TIMELINE"))

    fun rdEnvironmentSteps(workspaceNumber: Int): Location =
        Location(append("$RD/$workspaceNumber/$RD_STEPS"))

    fun rdEnvironmentTracing(workspaceNumber: Int): Location =
        Location(append("$RD/$workspaceNumber/$RD_TRACING"))

    fun rdWorkspaceOpenInIde(workspaceNumber: Int): Location =
        Location(append("$RD/$workspaceNumber/$RD_OPEN"))

    /**
     * Built once and shared by every reviews() call, which add their parameters to it.
     */
    private val reviewsLocation: Location by lazy { Location(append(REVIEWS), testId = REVIEWS) }

    /**
     * restore-filters=true is added only when requested. Otherwise an empty map is passed.
     */
    fun reviews(restoreFilters: Boolean = true): Location =
        reviewsLocation.withParameters(if (restoreFilters) mapOf("restore-filters" to "true") else emptyMap())

    /**
     * Opening a review goes to its timeline.
     */
    fun review(reviewNumber: Int): OpenReviewLocation = reviewTimeline(reviewNumber)

    /**
     * Converts the number to a string and forwards every option by name.
     */
    fun reviewFiles(
        reviewNumber: Int,
        repo: String? = null,
        file: String? = null,
        discussion: String? = null,
        revisions: List<String>? = null,
        oldLineNumber: Int? = null,
        newLineNumber: Int? = null
    ): OpenReviewLocation = reviewFiles(
        reviewNumber = reviewNumber.toString(),
        repo = repo,
        file = file,
        discussion = discussion,
        revisions = revisions,
        oldLineNumber = oldLineNumber,
        newLineNumber = newLineNumber
    )

    fun reviewFiles(
        reviewNumber: String,
        repo: String? = null,
        file: String? = null,
        discussion: String? = null,
        revisions: List<String>? = null,
        oldLineNumber: Int? = null,
        newLineNumber: Int? = null
    ): OpenReviewLocation {
        // Revisions are comma-joined, and both line numbers are shifted to one-based. Null or
        // empty entries are removed.
        val params = mapOf(
            REPO to repo,
            FILE to file,
            CODE_DISCUSSION to discussion,
            REVISIONS to revisions?.joinToString(","),
            OLD_LINE to oldLineNumber?.let { (it + 1).toString() },
            NEW_LINE to newLineNumber?.let { (it + 1).toString() }
        ).filterValues { !it.isNullOrEmpty() }

        // The review number is the segment between reviews and files.
        val url = append("$REVIEWS/$reviewNumber/$REVIEW_FILES")

        return Location(url, params)
    }

    fun reviewTimeline(reviewNumber: Int): OpenReviewLocation =
        reviewTimeline(reviewNumber.toString())

    /**
     * String form used by the Int overload and by review().
     */
    fun reviewTimeline(reviewNumber: String): OpenReviewLocation =
        Location(append("$REVIEWS/$reviewNumber/$REVIEW_TIMELINE"))

    // endregion

    // region Wiki
    private val wikiLocation: WikiLocation by lazy { WikiLocation(append(WIKI)) }
    /**
     * Lazily built once per instance, as a WikiLocation under the wiki segment.
     */
    val wiki get() = wikiLocation

    // endregion

    // region Edit permissions

    private val permissionsLocation: ProjectPermissionLocation by lazy {
        // A ProjectPermissionLocation created on first access and then reused.
        ProjectPermissionLocation(append(PERMISSIONS), testId = PERMISSIONS)
    }
    val permissions get() = permissionsLocation

    // endregion

    // region Edit applications

    private val editAppsLocation: Location by lazy {
        // Reads edit, so this path is nested under the project edit location, e.g.
        // <project>/edit/applications.
        Location(edit.append(APPS), testId = "edit-applications")
    }
    val editApps get() = editAppsLocation

    // endregion

    // region Edit Automation

    private val editAutomationConfigLocation: Location by lazy {
        // Nested under edit. intelliJSharedIndexes builds on this location.
        Location(edit.append(AUTOMATION))
    }

    val editAutomationConfig: Location get() = editAutomationConfigLocation

    // endregion

    // region Webhooks

    private val webhooksLocation: Location by lazy { Location(append(WEBHOOKS), testId = WEBHOOKS) }
    /**
     * Lazy and reused, like the other settings locations.
     */
    val webhooks get() = webhooksLocation

    // endregion

    // region Responsibilities

    private val responsibilitiesLocation: Location by lazy { Location(append(RESPONSIBILITIES), testId = "responsibilities") }
    /**
     * The testId is the literal "responsibilities", which matches the constant's value.
     */
    val responsibilities get() = responsibilitiesLocation

    // endregion

    // region New Issue

    private val newIssueLocation: NewIssueLocation by lazy {
        // A NewIssueLocation built once under the new-issue segment.
        NewIssueLocation(append(NEW_ISSUE), testId = NEW_ISSUE)
    }

    val newIssue get() = newIssueLocation

    // endregion

    // region Checklists

    @Deprecated("[SPACE-13768] In favour of documents(). This call should be replaced with documents() together with removing feature flag SHOW_CHECKLISTS_IN_DOCUMENTS")
    fun checklists(): ChecklistLocation = ChecklistLocation(append(CHECKLISTS), testId = "checklists")

    /**
     * A TopicsLocation for the topics root. topic() builds one for a single topic.
     */
    fun topics(): TopicsLocation = TopicsLocation(append(TOPICS))
    /**
     * topicId is appended as one path segment under the topics location.
     */
    fun topic(topicId: String): TopicsLocation = TopicsLocation(append("$TOPICS/$topicId"))

    /**
     * A KnowledgeBaseLocation under the documents segment.
     */
    fun documents(): KnowledgeBaseLocation =
        KnowledgeBaseLocation(append(DOCUMENTS))

    /**
     * Calls the deprecated checklists(), so it keeps that path and adds the given parameters.
     */
    fun checklists(params: Map<String, String>): Location = checklists().withParameters(params)

    // endregion

    // region Issues

    private val issuesLocation: IssuesLocation by lazy {
        // Built once and reused as the base of both issues(...) overloads.
        IssuesLocation(append(ISSUES), testId = "issues")
    }

    val issues get() = issuesLocation
    /**
     * Adds the given parameters to the shared issues location.
     */
    fun issues(params: LocationParameters): Location = issues.withParameters(params)

    /**
     * When restoreFilters is false the value passed to locationParameters is null rather than
     * "false".
     */
    fun issues(restoreFilters: Boolean = true): Location =
        issues(locationParameters("restore-filters", if (restoreFilters) "true" else null))

    /**
     * The segment goes into the path as given.
     */
    fun issue(issueSegment: String): OpenIssueLocation = Location(append("$ISSUES/$issueSegment"))

    /**
     * By default adds an empty parameter set.
     */
    fun issue(issueNumber: Int, params: LocationParameters = emptyLocationParameters()): OpenIssueLocation =
        issue(issueNumber.toString()).withParameters(params)

    /**
     * The argument order differs from the keys: snapshotId goes to "snapshot" and baseSnapshotId
     * to "baseSnapshot".
     */
    fun issue(issueNumber: Int, baseSnapshotId: String?, snapshotId: String?): Location =
        issue(issueNumber, locationParameters(mapOf("snapshot" to snapshotId, "baseSnapshot" to baseSnapshotId)))

    /**
     * Adds compact-unfurl=true to the plain issue location.
     */
    fun issueForCompactUnfurl(issueNumber: Int): OpenIssueLocation =
        issue(issueNumber.toString()).withParameters(mapOf("compact-unfurl" to "true"))

    // endregion

    // region Boards

    fun boards(restoreFilters: Boolean = true): BoardLocation =
        BoardLocation(append(ISSUE_BOARDS), testId = ISSUE_BOARDS, restoreFilters = restoreFilters)

    fun board(
        boardSegment: String?,
        sprintSegment: String? = null,
        disableEscaping: Boolean = false,
        restoreFilters: Boolean = true
    ): BoardLocation =
        when {
            // Both board and sprint become separate path parts, each passed through
            // boardUrlEscapeSlashes.
            boardSegment != null && sprintSegment != null ->
                BoardLocation(
                    appendParts(
                        ISSUE_BOARDS,
                        disableEscaping.boardUrlEscapeSlashes(boardSegment),
                        disableEscaping.boardUrlEscapeSlashes(sprintSegment)
                    ),
                    testId = ISSUE_BOARDS,
                    restoreFilters = restoreFilters
                )
            // With a board but no sprint, only the board part is added. A sprint given without a
            // board falls through to boards() and is ignored.
            boardSegment != null ->
                BoardLocation(
                    appendParts(ISSUE_BOARDS, disableEscaping.boardUrlEscapeSlashes(boardSegment)),
                    testId = ISSUE_BOARDS,
                    restoreFilters = restoreFilters
                )
            else ->
                boards(restoreFilters)
        }

    // endregion

    // region Tables

    fun tables(): TablesLocation = TablesLocation(append(TABLES))

    // endregion

    // region Automation

    fun jobs(
        repository: String? = null,
        branch: String? = null,
        status: String? = "ACTUAL",
        text: String? = null
    ): Location =
        Location(append("$AUTOMATION/$JOBS"), testId = JOBS).withParameters(
            mapOf(
                "repo" to repository,
                "branch" to branch,
                "status" to status?.lowercase(),
                "text" to text
            )
        )

    /**
     * Always writes restore-filters, as "true" or "false". The filter overload of jobs lowercases
     * status, so its default "ACTUAL" goes out as "actual", and its null values are passed on to
     * withParameters.
     */
    fun jobs(restoreFilters: Boolean): Location =
        Location(append("$AUTOMATION/$JOBS"), testId = JOBS)
            .withParameters(mapOf("restore-filters" to restoreFilters.toString()))

    // region Packages

    fun packages(): PackagesLocation = PackagesLocation(append(PACKAGES))

    /**
     * Nested under edit, with type and repository name put into the path as given.
     */
    fun editPackagesRepo(type: String, repoName: String): Location =
        Location(edit.append("packages/$type/$repoName"), testId = "editPackagesRepo")

    /**
     * Built from the packages location, e.g. <project>/packages/<type>/<name>.
     */
    fun packageLocation(type: String, packageName: String): Location =
        Location(packages().append("$type/$packageName"), testId = "packageLocation")

    /**
     * Uses the PackageType's id as the type segment.
     */
    fun editPackagesRepo(type: PackageType, repoName: String): Location =
        editPackagesRepo(type.id, repoName)

    // endregion

    fun jobExecution(executionId: String?, params: Map<String, String> = emptyMap()): Location =
        Location(append("$AUTOMATION/$JOBS/$JOB_EXECUTIONS/$executionId")).withParameters(params)

    /**
     * The tab value is the enum name in lower case, so Parameters gives "parameters".
     */
    fun jobExecutionParameters(executionId: String?): Location =
        Location(append("$AUTOMATION/$JOBS/$JOB_EXECUTIONS/$executionId")).withParameters(mapOf(
            "tab" to AutomationDetailsTab.Parameters.name.lowercase()
        ))

    /**
     * Opens an execution on its steps tab with the step selected by id. An overview sub-tab is
     * added only when given.
     */
    fun jobExecutionStep(executionId: String, stepExecutionId: String, overviewTab: AutomationOverviewSubTab? = null): Location {
        val stepTab = "tab" to AutomationDetailsTab.Steps.name.lowercase()
        val stepExecution = "id" to stepExecutionId
        // Picks between two maps so that overviewTab is not written when absent.
        val map = if(overviewTab == null)
            mapOf(stepTab, stepExecution)
        else mapOf(stepTab, stepExecution, "overviewTab" to overviewTab.name.lowercase())

        // Goes through jobExecution, so the path matches the plain execution page.
        return jobExecution(executionId, map)
    }

    /**
     * Status and trigger are lowercased but branch is kept as given. All three are passed on even
     * when null.
     */
    fun jobHistory(
        jobId: String,
        status: String? = null,
        trigger: String? = null,
        branch: String? = null
    ): Location =
        Location(append("$AUTOMATION/$JOBS/$JOB_HISTORY/$jobId")).withParameters(
            mapOf(
                JOB_HISTORY_STATUS_PARAM to status?.lowercase(),
                JOB_HISTORY_TRIGGER_PARAM to trigger?.lowercase(),
                JOB_HISTORY_BRANCH_PARAM to branch
            )
        )

    /**
     * Path automation/jobs/compatibility/<jobId>, with an optional branch query value.
     */
    fun jobWorkerCompatibility(
        jobId: String,
        branch: String? = null
    ): Location =
        Location(append("$AUTOMATION/$JOBS/$JOBS_COMPATIBILITY/$jobId")).withParameters(mapOf(
            JOBS_COMPATIBILITY_BRANCH_PARAM to branch
        ))

    // endregion

    // region Deployments
    fun deployments(): Location = Location(append(DEPLOYMENTS))

    /**
     * The identifier goes into the path as given under deployments/targets.
     */
    fun deployTarget(deployTargetIdentifier: String): DeployTargetLocation =
        DeployTargetLocation(append("$DEPLOYMENTS/$DEPLOY_TARGETS/$deployTargetIdentifier"))

    // endregion

    // region Parameters
    fun projectParameters(typeFilter: String? = null, textFilter: String? = null): Location =
        Location(append(PARAMETERS), testId = PARAMETERS).withParameters(
            mutableMapOf<String, String>().apply {
                // A type filter is added whenever it is non-null, even if empty.
                typeFilter?.let { put(PARAMETERS_TYPE, it) }
                // A text filter is added only when non-empty, so "" adds no key.
                if (!textFilter.isNullOrEmpty()) {
                    put(PARAMETERS_TEXT, textFilter)
                }
            }
        )
    // endregion

    // region Vault
    fun vaultConnections() = Location(append(VAULT))
    // endregion

    // region Toolbox environments
    fun fleetEnvironments(
        state: String? = null,
        ideType: String? = null,
        owner: String? = null
    ): Location =
        Location(append(RD), testId = RD).withParameters(
            buildMap {
                // Only non-null filters are put into the map. An empty string is still written.
                if (state != null) {
                    put(RdListFilters.STATE, state)
                }

                if (ideType != null) {
                    put(RdListFilters.IDE, ideType)
                }

                if (owner != null) {
                    put(RdListFilters.OWNER, owner)
                }
            }
        )

    // endregion
    fun warmupProfiles(): Location {
        // Path rd/warmup under the project.
        return Location(append("$RD/$RD_WARMUP_PROFILES"))
    }

    fun intelliJSharedIndexes(): Location {
        // Builds on editAutomationConfig, giving
        // <project>/edit/automation/intellij-shared-indexes.
        return Location(editAutomationConfig.append(INTELLIJ_SHARED_INDEXES))
    }

    /**
     * The receiver is disableEscaping: true returns the segment unchanged. Otherwise dashes are
     * doubled first and slashes then become "-.", so "team/q1-2" becomes "team-.q1--2". If the
     * order were reversed, the dash added for each slash would be doubled too.
     */
    private fun Boolean.boardUrlEscapeSlashes(url: String) =
        if (this) url
        else url.replace("-", "--").replace("/", "-.")

    /**
     * Prefers the branch head when it is non-null and non-empty, and otherwise falls back to ref.
     * The !! comes right after that check.
     */
    private fun compareBranchesToQueryParameter(branch: BranchInfo): String =
        if (!branch.head.isNullOrEmpty()) branch.head!! else branch.ref
}
