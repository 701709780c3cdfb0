/*
 * Registers RPC handlers for custom emojis kept in a store table keyed by name, each row holding
 * an attachment id and a use count that reportUsage raises and frequentlyUsed sorts by. Adding
 * checks the name against a lowercase pattern and rejects duplicates.
 */
package server.chat

import runtime.json.get
import server.HandlerFailure
import server.StandInServer
import server.Store
import server.notFound
import runtime.FailureInfo

/**
 * A custom emoji: its name, the attachment holding its picture, and how often members used it.
 */
internal data class EmojiRow(val name: String, val attachmentId: String, val uses: Int)

internal val Store.emojis get() = table<EmojiRow>("chat.emojis")

private val emojiName = Regex("^[a-z0-9_-]+$")

/**
 * Why [emoji] cannot name a new custom emoji, or null when it can.
 */
private fun Store.emojiNameProblem(emoji: String): String? = when {
    !emoji.matches(emojiName) -> "Use lowercase letters, digits, '-' and '_' only"
    emojis[emoji] != null -> "Emoji :$emoji: exists"
    else -> null
}

internal fun StandInServer.emojiHandlers() {
    rpc("Emojis/add") { payload ->
        val emoji = payload.string("emoji")
        store.emojiNameProblem(emoji)?.let { throw HandlerFailure(FailureInfo(requestError = it)) }
        store.emojis.put(emoji, EmojiRow(emoji, payload.string("attachmentId"), 0))
        null
    }

    rpc("Emojis/editPicture") { payload ->
        val emoji = payload.string("emoji")
        val row = store.emojis[emoji] ?: throw notFound("Emoji $emoji is not found")
        store.emojis.put(emoji, row.copy(attachmentId = payload.string("attachmentId")))
        null
    }

    rpc("Emojis/delete") { payload ->
        store.emojis.remove(payload.string("emoji")) ?: throw notFound("Emoji is not found")
        null
    }

    rpc("Emojis/exists") { payload -> valueJson(store.emojis[payload.string("emoji")] != null) }

    rpc("Emojis/validateEmojiName") { payload -> store.emojiNameProblem(payload.string("emoji"))?.let { valueJson(it) } }

    rpc("Emojis/emojiList") { payload ->
        batchJson(store.emojiNames(), batchInfo(payload)) { push(it) }
    }

    rpc("Emojis/search") { payload ->
        val query = payload.string("query").lowercase()
        batchJson(store.emojiNames().filter { it.contains(query) }, batchInfo(payload)) { push(it) }
    }

    rpc("Emojis/reportUsage") { payload ->
        payload.strings("emojis").orEmpty().forEach { emoji -> store.emojis[emoji]?.let { store.emojis.put(emoji, it.copy(uses = it.uses + 1)) } }
        null
    }

    // The used ones, most used first.
    rpc("Emojis/frequentlyUsed") {
        val used = store.emojis.all().filter { it.uses > 0 }.sortedByDescending { it.uses }
        arrayJson { used.forEach { push(it.name) } }
    }

    // The positions of the asked emojis that do not exist.
    rpc("Emojis/returnNonExisting") { payload ->
        val asked = payload.strings("emojis").orEmpty()
        arrayJson { asked.indices.filter { store.emojis[asked[it]] == null }.forEach { push(it) } }
    }
}

private fun Store.emojiNames(): List<String> = emojis.all().map { it.name }.sorted()
