/*
 * The periods in which a compute credit spending rate can be stated.
 */
package circlet.rd.api

enum class CComputeCreditsSpendingRatePeriod
