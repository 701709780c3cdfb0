/*
 * Declares the suspend calls a client makes to browse marketplace applications, read their reviews
 * and install one. Listing calls take a BatchInfo and return one Batch page; the others return a
 * single value or a short list. getInstallData and installApp take the same application id and
 * optional state string, and installApp returns a Ref<ES_App> to the new application.
 */
package circlet.client.api.apps

import circlet.client.api.AppPreset
import circlet.platform.api.Api
import circlet.platform.api.Ref
import runtime.batch.Batch
import runtime.batch.BatchInfo

/**
 * The applications of the marketplace, their reviews and their installation.
 */
interface MarketplaceApps : Api {
    suspend fun getApp(marketplaceAppId: String): MarketplaceApp

    suspend fun getAppSummary(marketplaceAppId: String): MarketplaceAppSummary

    suspend fun getAppSummaryBatch(query: String?, tags: List<String>, order: MarketplaceAppOrder, batchInfo: BatchInfo): Batch<MarketplaceAppSummary>

    suspend fun getAppTotalCount(): Int

    suspend fun getFeaturedApps(): List<MarketplaceAppSummary>

    /**
     * Review and comment ids are Int here, unlike the String ids of applications.
     */
    suspend fun getHighlightedCommentData(marketplaceAppId: String, highlightedCommentId: Int, batchSize: Int): HighlightedCommentData

    suspend fun getInstallData(marketplaceAppId: String, state: String?): AppPreset

    suspend fun getReviewData(marketplaceAppId: String): MarketplaceAppReviewData

    suspend fun getReviewReplies(reviewId: Int, batchInfo: BatchInfo): Batch<MarketplaceAppComment>

    suspend fun getReviews(marketplaceAppId: String, batchInfo: BatchInfo): Batch<MarketplaceAppComment>

    suspend fun getTags(query: String?, batchInfo: BatchInfo): Batch<MarketplaceAppTag>

    suspend fun installApp(marketplaceAppId: String, name: String?, state: String?): Ref<ES_App>
}
