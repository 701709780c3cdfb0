/*
 * Sorts the worker list by name or by access time, each with its own direction.
 */
package circlet.pipelines.api

import circlet.platform.api.serialization.ApiSerializable

@ApiSerializable
sealed class WorkerSortOrder {
    data class Name(val sort: SortOrderType) : WorkerSortOrder()

    data class AccessTime(val sort: SortOrderType) : WorkerSortOrder()
}
