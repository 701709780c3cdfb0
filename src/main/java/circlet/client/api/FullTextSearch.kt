/*
 * Declares the full text search calls. search and profiles return batches of EntityHit,
 * searchProfiles returns batches of FTS_Profile, and additionalItems returns tagged batches of
 * extra types.
 */
package circlet.client.api

import circlet.platform.api.Api
import runtime.batch.Batch
import runtime.batch.BatchInfo

/**
 * Full text search over the organization.
 */
interface FullTextSearch : Api {
    suspend fun additionalItems(query: String, types: List<AdditionalType>, queryFilter: List<FTSQueryFilter>?, quick: Boolean, allowEmptyQuery: Boolean): List<GotoBatchWithTag>

    suspend fun entities(): List<EntityType>

    suspend fun profiles(batchInfo: BatchInfo, query: String): Batch<EntityHit>

    /**
     * keys and the optional queryFilter narrow the search; additionalItems takes the same quick
     * and allowEmptyQuery flags.
     */
    suspend fun search(batchInfo: BatchInfo, query: String, quick: Boolean, allowEmptyQuery: Boolean, keys: List<String>, queryFilter: List<FTSQueryFilter>?): Batch<EntityHit>

    suspend fun searchAreas(): List<SearchAreaModel>

    suspend fun searchProfiles(batchInfo: BatchInfo, query: String): Batch<FTS_Profile>
}
