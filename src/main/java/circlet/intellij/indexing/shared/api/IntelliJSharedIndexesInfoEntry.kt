package circlet.intellij.indexing.shared.api

/**
 * The shared indexes of one repository: where they are ([intellijIndexesUrl]), their size and the
 * IDE builds they were made for.
 */
data class IntelliJSharedIndexesInfoEntry(
    val repoId: String,
    val repoPath: String,
    val sizeInBytes: Long,
    val ijBuildNumbers: List<String>,
    val intellijIndexesUrl: String
)
