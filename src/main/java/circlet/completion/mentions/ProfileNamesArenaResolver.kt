/*
 * Keeps a trie of member profiles from the people arena and answers mention lookups against it. A
 * coroutine on Ui first hooks arena updates, then waits for the arena to load fully, inserts every
 * record, and finally sets ready. Each later record change that alters a username or English full
 * name swaps the old profile for the new one in the trie. findAll and resolve give empty or null
 * results until ready is true.
 */
package circlet.completion.mentions

import circlet.client.api.PeopleArena
import circlet.client.api.TD_MemberProfile
import circlet.client.api.englishFullName
import circlet.common.mentions.MentionData
import circlet.common.mentions.MentionsContext
import circlet.common.mentions.MentionsResolver
import circlet.platform.api.UserTiming
import circlet.platform.client.KCircletClient
import kotlinx.coroutines.yield
import libraries.coroutines.extra.Lifetime
import libraries.coroutines.extra.launch
import runtime.reactive.MutableProperty
import runtime.reactive.mutableProperty
import runtime.Ui
import kotlin.ranges.IntRange

class ProfileNamesArenaResolver(val lifetime: Lifetime, val client: KCircletClient) : MentionsResolver {

    override val ready: MutableProperty<Boolean> = mutableProperty(false)

    internal val trie = ProfileMentionTrie()

    init {
        launch(lifetime, Ui) {
            val clientArena = client.arena.lookupArena(PeopleArena.prefix, true, ProfileNamesArenaResolver::class.simpleName!!)
            clientArena.updates.forEachWithPrevious(lifetime) { prev, current ->
                val oldProfile = prev as? TD_MemberProfile
                val newProfile = current as? TD_MemberProfile

                val oldUserName = oldProfile?.username
                val oldEnglishFullName = oldProfile?.englishFullName()

                val newUserName = newProfile?.username
                val newEnglishFullName = newProfile?.englishFullName()

                // Changes to other fields leave the trie alone. A new record (prev null) is only
                // inserted, and a removed record (current null) is only deleted.
                if (oldUserName != newUserName || oldEnglishFullName != newEnglishFullName) {
                    oldProfile?.let { trie.remove(it) }
                    newProfile?.let { trie.put(it) }
                }
            }
            // This must finish before allRecords, so that the bulk insert sees every profile in
            // the arena.
            clientArena.ensureFullyLoaded()
            UserTiming.event("build ProfileMentionTrie") {
                clientArena.allRecords().forEachIndexed { i, next ->
                    next as TD_MemberProfile
                    trie.put(next)
                    // let other coroutines run every 10 profiles
                    if (i > 0 && i % 10 == 0) {
                        yield()
                    }
                }
            }
            // Set only after the loop, so queries never run against a partly built trie.
            ready.value = true
        }
    }

    override suspend fun findAll(context: MentionsContext?, text: String): List<Pair<String, IntRange>> =
        when {
            ready.value -> trie.findAll(text)
            else -> emptyList()
        }

    override suspend fun resolve(context: MentionsContext?, mentions: List<String>): Map<String, MentionData?> {
        return mentions.associateWith { mention ->
            when {
                // The leading '@' is dropped before lookup, so "@x" is looked up as "x". Mentions
                // without '@', and every mention before ready, map to null.
                mention.startsWith('@') && ready.value -> trie.resolve(mention.substring(1))
                else -> null
            }
        }
    }
}
