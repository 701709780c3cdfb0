/*
 * Saves and restores the unsent drafts of one diff file in Persistence, under a key built in the
 * companion. load reads the stored array back into line ranges with their texts. dump keeps
 * watching the live drafts and rewrites the whole non-blank set after every change. The line
 * reader and writer in the companion must agree on field names.
 */
package circlet.code.review.discussions

import circlet.client.api.GitCommitChange
import circlet.client.api.GitMergedFile
import circlet.client.api.ProjectKey
import circlet.client.api.getVisiblePath
import circlet.code.api.normalizeFilePath
import libraries.coroutines.extra.Lifetime
import libraries.coroutines.extra.launch
import runtime.json.JsonArray
import runtime.json.JsonBuilderContext
import runtime.json.JsonObject
import runtime.json.asObject
import runtime.json.asValue
import runtime.json.elements
import runtime.json.get
import runtime.json.getString
import runtime.json.intValue
import runtime.json.jsonArrayNode
import runtime.json.stringValue
import runtime.persistence.Persistence
import runtime.reactive.Property
import runtime.reactive.effect
import runtime.ui

/**
 * The drafts of a file of a diff, kept under the project, repository, review (if any) and path of
 * the file, as a JSON array of {"start", "end", "text"}, a line being {"number", "side"}.
 */
class DiffDiscussionDraftPersistence private constructor(
    private val lifetime: Lifetime,
    private val persistence: Persistence,
    private val key: String
) : DiscussionDraftPersistence<DiffLineRange, DiffLineNumber> {

    override suspend fun load(): List<Pair<DiffLineRange, String>>? {
        // Returns null when nothing is stored or the stored value is not an array.
        val drafts = persistence.getJson(key) as? JsonArray ?: return null
        return drafts.elements().map { element ->
            val draft = element.asObject()
            // A draft that lacks start or end, or that has an unknown side, throws; a missing text
            // becomes an empty string.
            DiffLineRange(line(draft["start"]!!.asObject()), line(draft["end"]!!.asObject())) to draft.getString("text").orEmpty()
        }
    }

    override fun dump(drafts: Property<Set<FileDiscussionDraftVM<DiffLineRange, DiffLineNumber>>>) {
        effect(lifetime) {
            // Reading each range and text with live reruns the effect on any change. Drafts with
            // blank text are dropped, so clearing a draft removes it from storage.
            val texts = drafts.live.map { it.lineNumberRange.live to it.text.live }.filter { (_, text) -> text.isNotBlank() }
            val json = jsonArrayNode {
                texts.forEach { (range, text) ->
                    push {
                        "start".put { line(range.start) }
                        "end".put { line(range.endInclusive) }
                        put("text", text)
                    }
                }
            }
            // Each rerun launches a write of the full array on ui.
            launch(lifetime, ui) { persistence.putJson(key, json) }
        }
    }

    companion object {
        fun create(lifetime: Lifetime, persistence: Persistence, projectKey: ProjectKey, repo: String, file: GitMergedFile, reviewId: String?) =
            DiffDiscussionDraftPersistence(lifetime, persistence, key(projectKey, repo, reviewId, file.name))

        fun create(lifetime: Lifetime, persistence: Persistence, projectKey: ProjectKey, repo: String, change: GitCommitChange, reviewId: String?) =
            DiffDiscussionDraftPersistence(lifetime, persistence, key(projectKey, repo, reviewId, change.getVisiblePath()))

        /**
         * Example: key PRJ, repo main, no review and path a/b.kt give
         * "discussionDrafts:PRJ:main::a/b.kt" after normalizeFilePath. Both create overloads use
         * this key.
         */
        private fun key(projectKey: ProjectKey, repo: String, reviewId: String?, path: String) =
            "discussionDrafts:${projectKey.key}:$repo:${reviewId.orEmpty()}:${normalizeFilePath(path)}"

        private fun line(json: JsonObject) =
            DiffLineNumber(json["number"]!!.asValue().intValue(), DiffLineNumber.Side.valueOf(json["side"]!!.asValue().stringValue()))

        private fun JsonBuilderContext.line(line: DiffLineNumber) {
            put("number", line.number)
            put("side", line.type.name)
        }
    }
}
