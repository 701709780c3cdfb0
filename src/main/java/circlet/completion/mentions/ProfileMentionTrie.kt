package circlet.completion.mentions

import circlet.client.api.TD_MemberProfile
import circlet.client.api.englishFullName
import circlet.common.mentions.MentionData

/**
 * The members by username, to find "@username" mentions in a text and resolve them. Usernames
 * match ignoring case.
 */
internal class ProfileMentionTrie {
    /**
     * One lowercased character of a username path. [profile] is set only on the node where a whole
     * username ends.
     */
    private class Node {
        val children = HashMap<Char, Node>()
        var profile: TD_MemberProfile? = null
    }

    private val root = Node()
    private val users = UserMentionProvider()

    fun put(profile: TD_MemberProfile) {
        var node = root
        // Keys are lowercased, so "Ann" and "ann" end on the same node and the later put replaces
        // the earlier profile.
        profile.username.lowercase().forEach { node = node.children.getOrPut(it) { Node() } }
        node.profile = profile
    }

    fun remove(profile: TD_MemberProfile) {
        val node = find(profile.username) ?: return
        // Clears only when the ids match, so a stale profile whose username another member now has
        // leaves that member in place.
        if (node.profile?.id == profile.id) node.profile = null
    }

    /**
     * The member named [username] (without "@") as a mention, or null.
     */
    fun resolve(username: String): MentionData? =
        find(username)?.profile?.let { users.data(it.id, it.username, it.englishFullName()) }

    /**
     * Each "@username" of a known member in [text], with its range: the longest username that
     * follows the "@" and ends where the word does (a dot closing a sentence ends the word too).
     */
    fun findAll(text: String): List<Pair<String, IntRange>> {
        val found = ArrayList<Pair<String, IntRange>>()
        for (at in text.indices) {
            if (text[at] != '@' || (at > 0 && text[at - 1].isNameChar())) continue
            var node: Node? = root
            var end = -1
            var i = at + 1
            while (i < text.length && node != null) {
                node = node.children[text[i].lowercaseChar()]
                // The walk goes on past shorter matches, so "@ann.lee" wins over "@ann" when both
                // are members.
                if (node?.profile != null && text.wordEndsAfter(i)) end = i
                i++
            }
            // The range includes the "@". No username ended at a word end when end stays -1.
            if (end > at) found += text.substring(at, end + 1) to at..end
        }
        return found
    }

    private fun find(username: String): Node? {
        var node: Node? = root
        username.lowercase().forEach { node = node?.children?.get(it) }
        return node
    }

    private fun String.wordEndsAfter(i: Int): Boolean =
        i + 1 == length || !this[i + 1].isNameChar() || (this[i + 1] == '.' && (i + 2 == length || !this[i + 2].isNameChar()))

    private fun Char.isNameChar() = isLetterOrDigit() || this == '_' || this == '-' || this == '.'
}
