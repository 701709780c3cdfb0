package circlet.platform.api

import runtime.json.JsonElement

/**
 * What the server reports about serving one request; [clientTime] is filled in on the client.
 */
data class ServerStats(
    val requestPath: String,
    val requestPayload: JsonElement,
    val responseSize: Int,
    val limitsTokensRemaining: Long?,
    val timeSpent: Int,
    val dbQueries: Array<DBQueryStat>,
    val externalCalls: Array<ExternalAPICallStat>,
    var clientTime: Long?
)

/**
 * One database query of the request, with the stack trace that ran it.
 */
data class DBQueryStat(val timeSpent: Int, val query: String, val stackTrace: String)

data class ExternalAPICallStat(val timeSpent: Int, val query: String)
