package circlet.code.review

import circlet.client.api.ProjectIdentifier
import circlet.code.api.ExternalCheckDTO
import circlet.code.api.fullId
import circlet.code.api.impl.externalChecksService
import circlet.platform.client.KCircletClient
import circlet.platform.client.durableInitializedFluxChannel
import libraries.coroutines.extra.Lifetime
import libraries.coroutines.extra.launch
import runtime.reactive.Property
import runtime.reactive.mutableProperty
import runtime.ui

/**
 * The commit statuses of [commit], empty until they have loaded, kept up to date while [lifetime]
 * lasts.
 */
fun getCommitStatuses(
    lifetime: Lifetime,
    client: KCircletClient,
    projectIdentifier: ProjectIdentifier,
    repository: String,
    commit: String
): Property<List<ExternalCheckDTO>> {
    // Starts empty, so before the first load this cannot be told apart from a commit with no
    // statuses.
    val statuses = mutableProperty<List<ExternalCheckDTO>>(emptyList())
    followCommitStatuses(lifetime, client, projectIdentifier, repository, commit) { statuses.value = it }
    return statuses
}

/**
 * Hands [onChange] the statuses of [commit] when they load and after every change; a status
 * reported again replaces the one with the same service, task id and task name.
 */
internal fun followCommitStatuses(
    lifetime: Lifetime,
    client: KCircletClient,
    projectIdentifier: ProjectIdentifier,
    repository: String,
    commit: String,
    onChange: (List<ExternalCheckDTO>) -> Unit
) {
    val subscriptions = durableInitializedFluxChannel(lifetime, client) { lt ->
        externalChecksService(client.api).getExternalChecksForCommitChannel(lt, projectIdentifier, repository, commit)
    }
    // Runs on ui, so onChange is always called there.
    launch(lifetime, ui) {
        // Each subscription brings a full snapshot, so the map is rebuilt from it rather than
        // merged into the old one.
        for (subscription in subscriptions) {
            // Keyed by fullId; a duplicate in the snapshot keeps the last one. A replaced check
            // keeps its place, and a check first seen in an event goes to the end.
            val current = LinkedHashMap(subscription.initial.associateBy { it.fullId() })
            onChange(current.values.toList())
            for (event in subscription.channel) {
                current[event.check.fullId()] = event.check
                // A fresh list each time, so onChange may keep it while the map goes on changing.
                onChange(current.values.toList())
            }
        }
    }
}
