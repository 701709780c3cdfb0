/*
 * Loads the raw content of one file at the diff's right-hand revision, as a suspend closure that
 * takes a coroutine scope.
 */
package circlet.code.review.discussions

import circlet.client.api.ProjectKey
import circlet.client.api.RawFileContent
import circlet.client.api.impl.codeViewService
import circlet.code.api.DiffContext
import circlet.platform.client.KCircletClient
import kotlinx.coroutines.CoroutineScope

/**
 * Fetches the file [path] of the right side of [diffContext].
 */
internal class DiffDiscussionsVMCreateClosure5x1x1(
    private val client: KCircletClient,
    private val projectKey: ProjectKey,
    private val repo: String,
    private val diffContext: DiffContext,
    private val path: String
) : suspend (CoroutineScope) -> RawFileContent {
    /**
     * The scope goes unused; each call asks the code view service again, using the right side's
     * revision, so nothing is cached.
     */
    override suspend fun invoke(scope: CoroutineScope): RawFileContent =
        codeViewService(client.api).getFileContentRaw(projectKey, repo, diffContext.right.revision, path)
}
