package circlet.pipelines.api

import circlet.platform.api.serialization.ApiSerializable

/**
 * Test counts and durations of a run. The totals are sums of the three groups, so they are not
 * sent separately.
 */
@ApiSerializable
data class TestsSummaryDTO(
    val passedTests: Long,
    val failedTests: Long,
    val ignoredTests: Long,
    val passedTestsDuration: Long,
    val failedTestsDuration: Long,
    val ignoredTestDuration: Long
) {
    /**
     * Computed on each read, e.g. 10 passed, 2 failed and 1 ignored give 13.
     */
    val totalTests: Long get() = passedTests + failedTests + ignoredTests

    /**
     * Adds the three group durations in the unit they are given in.
     */
    val totalDuration: Long get() = passedTestsDuration + failedTestsDuration + ignoredTestDuration
}
