/*
 * Declares suspending calls that add, delete and repicture custom emojis by name, list and search
 * emojis in batches, and report and read usage. Pictures are passed as attachment ids, and both
 * validate calls return a nullable String.
 */
package circlet.client.api

import circlet.platform.api.Api
import runtime.batch.Batch
import runtime.batch.BatchInfo
import runtime.x.ColumnSortOrder

/**
 * Custom emojis, emoji search and usage.
 */
interface Emojis : Api {
    suspend fun add(emoji: String, attachmentId: String)

    suspend fun customEmojisInfo(query: String, batchInfo: BatchInfo, sortBy: String?, order: ColumnSortOrder?): Batch<CustomEmojiInfo>

    suspend fun delete(emoji: String)

    suspend fun editPicture(emoji: String, attachmentId: String)

    suspend fun emojiList(batchInfo: BatchInfo): Batch<String>

    suspend fun exists(emoji: String): Boolean

    suspend fun frequentlyUsed(): List<String>

    suspend fun reportUsage(emojis: List<String>)

    suspend fun resolveByUnicode(unicodeSequence: String): String?

    suspend fun returnNonExisting(emojis: List<String>): List<Int>

    /**
     * search yields plain emoji strings, while search2 yields an EmojiSearchMatchData for each
     * match.
     */
    suspend fun search(batchInfo: BatchInfo, query: String): Batch<String>

    suspend fun search2(batchInfo: BatchInfo, query: String): Batch<EmojiSearchMatchData>

    suspend fun validateEmojiName(emoji: String): String?

    suspend fun validateEmojiPicture(attachmentId: String): String?
}
