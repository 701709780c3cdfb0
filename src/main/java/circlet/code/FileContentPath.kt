package circlet.code

import circlet.client.api.ProjectKey
import circlet.code.api.normalizeFilePath

/**
 * A file of a repository, as the key its discussions and drafts are kept under.
 */
data class FileContentPath(val projectKey: ProjectKey, val repo: String, val filePath: String) {
    /**
     * Build keys through create. The primary constructor keeps filePath as given, so two spellings
     * of one path would compare as different keys.
     */
    companion object {
        /**
         * The path is normalized, so "a/b" and "/a/b" give the same key.
         */
        fun create(projectKey: ProjectKey, repo: String, filePath: String): FileContentPath =
            FileContentPath(projectKey, repo, normalizeFilePath(filePath))
    }
}
