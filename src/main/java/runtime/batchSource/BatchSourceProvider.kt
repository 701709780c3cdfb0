package runtime.batchSource

import libraries.coroutines.extra.Lifetime

/**
 * Loads a list page by page; [P] is the type of the positions its pages start at.
 */
interface BatchSourceProvider<T, P> {
    /**
     * The page asked for, or null when there is none.
     */
    suspend fun load(loadLt: Lifetime, query: BatchQuery): BatchSourceResponse<T>?
}
