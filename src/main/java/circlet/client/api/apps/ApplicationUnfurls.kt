/*
 * Declares the unfurl calls of applications. Domains and patterns are approved or rejected per
 * application through the approve flag, while updateUnfurlDomains and updateUnfurlPatterns take no
 * application. Queue items are read by etag and batch size, and content goes back through
 * postUnfurlsContent.
 */
package circlet.client.api.apps

import circlet.client.api.ProfileIdentifier
import circlet.platform.api.Api

/**
 * The links applications unfurl: their domains and patterns, the queue of links to unfurl and the
 * content posted for them.
 */
interface ApplicationUnfurls : Api {
    suspend fun authorizeUnfurlDomains(application: ApplicationIdentifier, domains: List<String>, approve: Boolean)

    suspend fun authorizeUnfurlPatterns(application: ApplicationIdentifier, patterns: List<String>, approve: Boolean)

    suspend fun getUnfurlDomains(application: ApplicationIdentifier): List<ApplicationUnfurlDomain>

    suspend fun getUnfurlPatterns(application: ApplicationIdentifier): List<ApplicationUnfurlPattern>

    /**
     * fromEtag may be null, and batchSize sets how many items the call asks for.
     */
    suspend fun getUnfurlQueueItems(fromEtag: Long?, batchSize: Int): List<ApplicationUnfurlQueueItem>

    suspend fun postUnfurlsContent(unfurls: List<ApplicationUnfurl>): List<PostUnfurlContentResult>

    suspend fun requestExternalAuth(queueItemId: String, message: ApplicationUnfurlContent.Message)

    suspend fun resetExternalAuthRequests(userId: ProfileIdentifier)

    suspend fun updateUnfurlDomains(domains: List<String>)

    suspend fun updateUnfurlPatterns(patterns: List<ApplicationUnfurlPatternRequest>)
}
