/*
 * Deserializes a list of records on Dispatchers.Default and wraps the results in a RefTasksResult.
 * The strict variant keeps one result per record, while the lenient one drops records whose
 * tryDeserialize returns null.
 */
package circlet.platform.client

import circlet.platform.api.RefResolver
import circlet.platform.api.serialization.ExtendableSerializationRegistry
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import libraries.coroutines.extra.Lifetime

suspend fun <T> deserializeInBackground(
    lifetime: Lifetime,
    resolver: RefResolver,
    registry: ExtendableSerializationRegistry,
    records: List<T>,
    recordsDeserializer: ResolvedRecordDeserializer<T>
): RefTasksResult {
    return withContext(Dispatchers.Default) {
        // Results keep input order, and an exception thrown by deserialize reaches the suspended
        // caller through withContext.
        RefTasksResult(records.map { r -> recordsDeserializer.deserialize(r, resolver, registry) })
    }
}

suspend fun <T> tryDeserializeInBackground(
    lifetime: Lifetime,
    resolver: RefResolver,
    registry: ExtendableSerializationRegistry,
    records: List<T>,
    recordsDeserializer: ResolvedRecordDeserializer<T>
): RefTasksResult {
    return withContext(Dispatchers.Default) {
        // If the second of three records yields null, the result has two entries, so positions no
        // longer match the input list.
        RefTasksResult(records.mapNotNull { r -> recordsDeserializer.tryDeserialize(r, resolver, registry) })
    }
}

fun uiRefResolver(lifetime: Lifetime, resolver: RefResolver): RefResolver {
    return resolver
}
