/*
 * A plain year-month-day triple, with no range checks; ffDate builds one.
 */
package runtime.featureFlags

data class FeatureFlagDate(val year: Int, val month: Int, val day: Int)

fun ffDate(year: Int, month: Int, day: Int): FeatureFlagDate = FeatureFlagDate(year, month, day)
