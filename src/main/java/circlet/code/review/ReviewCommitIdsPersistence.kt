/*
 * Saves the selected commit ids of each review as a single colon-joined string in a
 * "SelectedCommits" substorage.
 */
package circlet.code.review

import runtime.persistence.Persistence

class ReviewCommitIdsPersistence(basePersistence: Persistence, private val reviewId: String) {
    val persistence: Persistence = basePersistence.substorage("SelectedCommits")

    suspend fun load(): Set<String> {
        // An absent or empty stored value loads as an empty set, which matches what saving an
        // empty set writes.
        val rawCommits = persistence.get(reviewId) as String?
        return rawCommits?.takeIf { it.isNotEmpty() }?.split(':')?.toSet() ?: setOf()
    }

    suspend fun save(commitIds: Set<String>) {
        persistence.put(reviewId, commitIds.joinToString(":"))
    }
}
