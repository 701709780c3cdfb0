package circlet.pipelines.api

import circlet.platform.api.KotlinXDate
import circlet.platform.api.serialization.ApiSerializable

/**
 * How many steps a worker ran per day.
 */
@ApiSerializable
data class WorkerStepsStatsDTO(val activity: List<Pair<KotlinXDate, Int>>)
