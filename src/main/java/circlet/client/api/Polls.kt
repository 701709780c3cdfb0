package circlet.client.api

import circlet.platform.api.Api
import circlet.platform.api.Ref

/**
 * Votes of chat polls. [id] names the poll; a variant is named by its index in the poll.
 */
interface Polls : Api {
    suspend fun newVariant(id: String, name: String)

    /**
     * Votes for the variant, or withdraws the vote when the member already voted for it.
     */
    suspend fun switch(id: String, variant: Int)

    suspend fun deleteAllVotes(id: String)

    /**
     * The votes as comma-separated text, one line per voter.
     */
    suspend fun getCSV(id: String): String

    /**
     * variant is an index, the same as in switch.
     */
    suspend fun getAllInfo(id: String, variant: Int): List<Ref<TD_MemberProfile>>
}
