/*
 * Holds the editable state of one event subscription and sends its changes through the parent's
 * host. The constructor properties carry the form values, and the init block wires two reactions:
 * toggling enabled on a saved subscription pushes an update at once, and picking a subject
 * rebuilds the event types and filter editors. contextWithStatus loads the app's permission
 * context and whether more rights are needed, and reload re-runs that load. save, delete and
 * requestMissingRights branch on whether subscriptionId is set.
 */
package circlet.subscriptions

import circlet.client.api.CustomGenericSubscriptionIn
import circlet.client.api.EventSubjectInfoDTO
import circlet.client.api.RightDTO
import circlet.client.api.SubscriptionFilter
import circlet.client.api.SubscriptionRequestedAuthorizations
import circlet.client.api.apps.ES_App
import circlet.client.api.apps.ES_AppMetadata
import circlet.common.permissions.RightStatus
import circlet.permissions.FeatureFlagsVm
import circlet.platform.api.Ref
import circlet.platform.client.resolve
import circlet.platform.client.toExtensionRef
import libraries.coroutines.extra.Lifetime
import libraries.coroutines.extra.Lifetimed
import runtime.RpcException
import runtime.executor.bindExecutor
import runtime.reactive.MutableProperty
import runtime.reactive.RepeatableLoadingProperty
import runtime.reactive.load
import runtime.reactive.mutableProperty
import runtime.reactive.repeatableLoadingProperty
import runtime.reactive.skip
import runtime.reactive.view
import runtime.reactive.forEachFailure
import runtime.validation.validationError

class SubscriptionVm(
    override val lifetime: Lifetime,
    val parent: SubscriptionsVm,
    val application: Ref<ES_App>?,
    val requestedAuthorizations: SubscriptionRequestedAuthorizations?,
    val subscriptionId: String?,
    val name: MutableProperty<String>,
    val enabled: MutableProperty<Boolean>,
    val subjectInfo: MutableProperty<EventSubjectInfoDTO?>,
    val eventTypes: MutableProperty<List<EventTypeVm>>,
    val subscriptions: MutableProperty<List<SubscriptionFilterVm>>,
    val subjectsRegistry: SubjectsRegistry,
    val editors: SubscriptionEditors,
    val featureFlags: FeatureFlagsVm,
) : Lifetimed {

    /**
     * Gives null when the app, the requested authorizations or their permission context is absent,
     * and also when an RpcException is thrown, which is logged. Otherwise it resolves the app and
     * its metadata, asks the client for the context with status and pairs it with the
     * missing-rights flag.
     */
    val contextWithStatus: RepeatableLoadingProperty<SubscriptionContextWithStatus?> = repeatableLoadingProperty(
        this
    ) {
        try {
            val app = application ?: return@repeatableLoadingProperty null
            val requestedAuthorizations1 = requestedAuthorizations ?: return@repeatableLoadingProperty null
            val permissionContext = requestedAuthorizations1.permissionContext ?: return@repeatableLoadingProperty null
            val appMetadata = app.toExtensionRef(ES_AppMetadata::class).resolve()
            val allNeededRights = requestedAuthorizations1.rightCodes
            val client = parent.client
            val contextWithStatus1 = client.createContextWithStatus(
                app.resolve(),
                appMetadata,
                permissionContext,
                allNeededRights
            )
            val allRights = contextWithStatus1.allRights
            val needRequestMoreRights = needRequestMoreRights(allRights, allNeededRights)

            SubscriptionContextWithStatus(contextWithStatus1, needRequestMoreRights)
        } catch (ex: RpcException) {
            log.error(ex)
            null
        }
    }

    init {
        if (subscriptionId != null) {
            // skip(1) drops the current value, so only later toggles send an update. Updates run
            // on the parent's executor, and failures go to parent.failure. Unsaved subscriptions
            // have no id, so nothing is wired for them.
            enabled.skip(1).load {
                parent.host.updateSubscription(id = subscriptionId, enabled = it)
            }
                .bindExecutor(parent.executor)
                .forEachFailure(lifetime) {
                    parent.failure(it)
                }
        }

        // skip(1) keeps the initial lists from being replaced at construction. A null subject
        // clears both lists. Otherwise every event starts disabled, and the filter editors are
        // built on the view lifetime lt.
        subjectInfo.skip(1).view(lifetime) { lt, value ->
            if (value == null) {
                eventTypes.value = emptyList()
                subscriptions.value = emptyList()
            }
            else {
                eventTypes.value = value.events.map {
                    EventTypeVm(
                        featureFlags,
                        it,
                        mutableProperty(false)
                    )
                }

                val filters = filters(value.code)
                subscriptions.value = filters.map {
                    editors.editorForFilter(lt, it)
                }
            }
        }
    }

    /**
     * True when any needed code is absent from the rights whose status is not NONE. For example,
     * needed [A, B] with A granted and B at NONE gives true because B is missing. An empty needed
     * list gives false.
     */
    private fun needRequestMoreRights(allRights: List<RightDTO>, allNeededRights: List<String>): Boolean {
        return allNeededRights.any { neededRight ->
            allRights
                .filter { it.status != RightStatus.NONE }
                .map { it.rightCode }
                .toSet()
                .none { it == neededRight }
        }
    }

    /**
     * Reads the parent's registry property. Subjects without a feature flag are always kept, and
     * flagged ones only while their flag is enabled.
     */
    val allSubjectsAllowedByFeatureFlag: List<EventSubjectInfoDTO>
        get() {
            return parent.subjectsRegistry.value.allSubjects
                .filter {
                    val featureFlag = it.featureFlag
                    if (featureFlag == null) true else featureFlags.isEnabled(featureFlag).value
                }
        }

    /**
     * Collects filters recursively, ancestors first and then the subject's own non-null defaults.
     * For a subject C whose parent is P, P's filters come before C's. An unknown code logs an
     * error and contributes an empty list at that level.
     */
    private fun filters(code: String): List<SubscriptionFilter> {
        val subject = subjectsRegistry.subjects[code]
        if (subject == null) {
            log.error("Subject with code $code not found in registry")
            return emptyList()
        }

        return (subject.parentCode?.let { filters(it) } ?: emptyList()) +
                subject.defaultFilters.filterNotNull()
    }

    /**
     * Without an id this adds a new subscription; with one it updates it and also sends enabled.
     * validationError is raised when no subject is chosen. Only the codes of enabled event types
     * are sent.
     */
    suspend fun save() {
        if (subscriptionId == null) {
            parent.host.addSubscription(
                name = name.value,
                subject = subjectInfo.value?.code ?: validationError("Subject not specified", "subject"),
                subscription = CustomGenericSubscriptionIn(
                    subject = subjectInfo.value?.code ?: validationError("Subject not specified", "subject"),
                    subscriptions = subscriptions.value.map { it.subscription },
                    events = eventTypes.value.filter { it.enabled.value }.map { it.eventTypeInfo.code }
                )
            )
        } else {
            parent.host.updateSubscription(
                id = subscriptionId,
                name = name.value,
                enabled = enabled.value,
                subject = subjectInfo.value?.code ?: validationError("Subject not specified", "subject"),
                subscription = CustomGenericSubscriptionIn(
                    subject = subjectInfo.value?.code ?: validationError("Subject not specified", "subject"),
                    subscriptions = subscriptions.value.map { it.subscription },
                    events = eventTypes.value.filter { it.enabled.value }.map { it.eventTypeInfo.code }
                )
            )
        }
    }

    /**
     * Does nothing for a subscription that has never been saved.
     */
    suspend fun delete() {
        if (subscriptionId != null) {
            parent.host.deleteSubscription(id = subscriptionId)
        }
    }

    /**
     * Copies the current values into new properties. Event type VMs are rebuilt with their enabled
     * state, while the filter editor list is passed on as the same list.
     */
    fun clone(lifetime: Lifetime): SubscriptionVm {
        return SubscriptionVm(
            lifetime,
            parent,
            application,
            requestedAuthorizations,
            subscriptionId,
            mutableProperty(name.value),
            mutableProperty(enabled.value),
            mutableProperty(subjectInfo.value),
            mutableProperty(eventTypes.value.map {
                EventTypeVm(featureFlags, it.eventTypeInfo, mutableProperty(it.enabled.value))
            }),
            mutableProperty(subscriptions.value),
            subjectsRegistry,
            editors,
            featureFlags,
        )
    }

    suspend fun requestMissingRights() {
        // Returns without a call when there is no id.
        subscriptionId ?: return
        parent.host.requestMissingRights(subscriptionId = subscriptionId)
    }

    fun reload() {
        // Re-runs the contextWithStatus loader so the rights status is recomputed.
        contextWithStatus.repeat()
    }
}
