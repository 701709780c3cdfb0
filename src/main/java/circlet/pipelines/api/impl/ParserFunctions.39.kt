package circlet.pipelines.api.impl

import circlet.client.api.ChannelSpecificDefaults
import circlet.client.api.KMetaMod
import circlet.client.api.M2EmailNotificationType
import circlet.client.api.NotificationFilter
import circlet.pipelines.api.JobSubscription
import circlet.pipelines.api.RemainTimeDTO
import circlet.pipelines.m2.AutomationJobFeedChannelType
import circlet.pipelines.m2.M2ChannelAutomationJobFeedInfo
import circlet.platform.api.CallContext
import circlet.platform.api.aDateTime
import circlet.platform.api.serialization.ExtendableSerializationRegistry
import runtime.json.JsonBuilderContext
import runtime.json.JsonElement
import runtime.json.JsonValueBuilderContext
import runtime.json.asObject
import runtime.json.asValue
import runtime.json.boolValue
import runtime.json.get
import runtime.json.longValue
import runtime.json.stringValue

// JSON readers and writers for job subscriptions, remaining-time estimates, notification defaults
// and the automation job feed channel info.

fun JobSubscription.jsonify_JobSubscription(builder: JsonBuilderContext, registry: ExtendableSerializationRegistry) {
    builder.put("archived", archived)
    builder.put("arenaId", arenaId)
    builder.put("id", id)
    builder.put("jobId", jobId)
    builder.put("project", project?.selector())
    val `state$objectNodeSetter` = builder.putContext("state")
    val `state$objectNode` = `state$objectNodeSetter`.factory.objectNode()
    val `state$objectBuilder` = JsonBuilderContext(`state$objectNode`, `state$objectNodeSetter`.factory, `state$objectNodeSetter`.mapper)
    // The "state" key is always written. When state is null, an empty object is still attached, so
    // readers see {} rather than a missing key.
    state?.let { value -> value!!.jsonify_JobSubscriptionState(`state$objectBuilder`, registry) }
    // The node is attached only after it is filled. Keep this call after the jsonify call so the
    // finished object is what gets set.
    `state$objectNodeSetter`.nodeSetter.invoke(`state$objectNode`)
    // Unlike state, temporaryId is left out entirely when null.
    if (temporaryId != null) builder.put("temporaryId", temporaryId)
}

fun RemainTimeDTO.jsonify_RemainTimeDTO(builder: JsonBuilderContext, registry: ExtendableSerializationRegistry) {
    builder.put("executionId", executionId)
    val `newTime$objectNodeSetter` = builder.putContext("newTime")
    val `newTime$objectNode` = `newTime$objectNodeSetter`.factory.objectNode()
    val `newTime$objectBuilder` = JsonBuilderContext(`newTime$objectNode`, `newTime$objectNodeSetter`.factory, `newTime$objectNodeSetter`.mapper)
    // As with state, a null newTime still yields an empty "newTime" object rather than no key.
    newTime?.let { value -> value!!.jsonify_EstimationDTO(`newTime$objectBuilder`, registry) }
    `newTime$objectNodeSetter`.nodeSetter.invoke(`newTime$objectNode`)
}

fun JsonElement.parse_AutomationJobFeedChannelType(context: CallContext): AutomationJobFeedChannelType {
    // The element's content is ignored. The matching writer emits no fields, so any object parses
    // to a fresh instance.
    return AutomationJobFeedChannelType()
}

fun AutomationJobFeedChannelType.jsonify_AutomationJobFeedChannelType(builder: JsonBuilderContext, registry: ExtendableSerializationRegistry) {
}

fun JsonElement.parse_NotificationFilter(context: CallContext): NotificationFilter {
    // valueOf throws IllegalArgumentException on any string that is not an exact, case-sensitive
    // constant name. It pairs with jsonify_NotificationFilter, which writes name.
    return NotificationFilter.valueOf(this.asValue().stringValue())
}

fun JsonElement.parse_M2EmailNotificationType(context: CallContext): M2EmailNotificationType {
    return M2EmailNotificationType.valueOf(this.asValue().stringValue())
}

fun JsonElement.parse_ChannelSpecificDefaults(context: CallContext): ChannelSpecificDefaults {
    // subscribed and threadsSubscribed are optional: a missing key gives null. filter, push and
    // email are required, and a missing key throws NullPointerException from !!.
    val subscribed = this!!.let { fieldObj -> fieldObj.asObject().get("subscribed")?.let { fieldObj -> fieldObj.asValue()?.let { fieldObj -> fieldObj.boolValue() } } }
    val filter = this!!.let { fieldObj -> fieldObj.asObject().get("filter")?.let { it.parse_NotificationFilter(context) } }!!
    // push is read as a plain boolean, so the key must be present and hold a value.
    val push = this!!.let { fieldObj -> fieldObj.asObject().get("push")?.let { it } }!!.asValue().boolValue()
    val email = this!!.let { fieldObj -> fieldObj.asObject().get("email")?.let { it.parse_M2EmailNotificationType(context) } }!!
    val threadsSubscribed = this!!.let { fieldObj -> fieldObj.asObject().get("threadsSubscribed")?.let { fieldObj -> fieldObj.asValue()?.let { fieldObj -> fieldObj.boolValue() } } }
    return ChannelSpecificDefaults(
        subscribed = subscribed,
        filter = filter,
        push = push,
        email = email,
        threadsSubscribed = threadsSubscribed
    )
}

fun M2EmailNotificationType.jsonify_M2EmailNotificationType(builder: JsonValueBuilderContext, registry: ExtendableSerializationRegistry) {
    builder.value(this.name)
}

fun NotificationFilter.jsonify_NotificationFilter(builder: JsonValueBuilderContext, registry: ExtendableSerializationRegistry) {
    builder.value(this.name)
}

fun ChannelSpecificDefaults.jsonify_ChannelSpecificDefaults(builder: JsonBuilderContext, registry: ExtendableSerializationRegistry) {
    val `email$valueBuilder` = builder.putContext("email")
    // The "email" context is opened before the null check. A null email therefore writes nothing
    // into it, while the writer still asked for the key.
    email?.let { value -> value!!.jsonify_M2EmailNotificationType(`email$valueBuilder`, registry) }
    val `filter$valueBuilder` = builder.putContext("filter")
    filter?.let { value -> value!!.jsonify_NotificationFilter(`filter$valueBuilder`, registry) }
    builder.put("push", push)
    // Null optional flags are omitted rather than written as null, which the parser reads back as
    // null.
    if (subscribed != null) builder.put("subscribed", subscribed)
    if (threadsSubscribed != null) builder.put("threadsSubscribed", threadsSubscribed)
}

fun JsonElement.parse_M2ChannelAutomationJobFeedInfo(context: CallContext): M2ChannelAutomationJobFeedInfo {
    // jobSubscription arrives as a reference and is resolved through parse_Ref_JobSubscription. On
    // output it is written as its selector.
    val jobSubscription = this!!.let { fieldObj -> fieldObj.asObject().get("jobSubscription")?.let { it.parse_Ref_JobSubscription(context) } }!!
    // jobName is required. repoName below may be absent and then becomes null.
    val jobName = this!!.let { fieldObj -> fieldObj.asObject().get("jobName")?.let { it } }!!.asValue().stringValue()
    val repoName = this!!.let { fieldObj -> fieldObj.asObject().get("repoName")?.let { fieldObj -> fieldObj.asValue()?.let { fieldObj -> fieldObj.stringValue() } } }
    // notificationDefaults is required here, although the writer emits {} for a null value, which
    // would then fail the required push field.
    val notificationDefaults = this!!.let { fieldObj -> fieldObj.asObject().get("notificationDefaults")?.let { it.parse_ChannelSpecificDefaults(context) } }!!
    return M2ChannelAutomationJobFeedInfo(
        jobSubscription = jobSubscription,
        jobName = jobName,
        repoName = repoName,
        notificationDefaults = notificationDefaults
    )
}

fun M2ChannelAutomationJobFeedInfo.jsonify_M2ChannelAutomationJobFeedInfo(builder: JsonBuilderContext, registry: ExtendableSerializationRegistry) {
    builder.put("jobName", jobName)
    builder.put("jobSubscription", jobSubscription?.selector())
    val `notificationDefaults$objectNodeSetter` = builder.putContext("notificationDefaults")
    val `notificationDefaults$objectNode` = `notificationDefaults$objectNodeSetter`.factory.objectNode()
    val `notificationDefaults$objectBuilder` = JsonBuilderContext(`notificationDefaults$objectNode`, `notificationDefaults$objectNodeSetter`.factory, `notificationDefaults$objectNodeSetter`.mapper)
    notificationDefaults?.let { value -> value!!.jsonify_ChannelSpecificDefaults(`notificationDefaults$objectBuilder`, registry) }
    `notificationDefaults$objectNodeSetter`.nodeSetter.invoke(`notificationDefaults$objectNode`)
    if (repoName != null) builder.put("repoName", repoName)
    // These three flags are written but never read back by parse_M2ChannelAutomationJobFeedInfo,
    // so they come from the object, not the JSON.
    builder.put("showInContactListByDefault", showInContactListByDefault)
    builder.put("canHavePinnedMessages", canHavePinnedMessages)
    builder.put("canHaveThreads", canHaveThreads)
}

fun JsonElement.parse_KMetaMod(context: CallContext): KMetaMod {
    val principal = this!!.let { fieldObj -> fieldObj.asObject().get("principal")?.let { it.parse_CPrincipal(context) } }!!
    // timestamp is a raw long wrapped in aDateTime. A missing key or a non-numeric value fails
    // here.
    val timestamp = aDateTime(this!!.let { fieldObj -> fieldObj.asObject().get("timestamp")?.let { it } }!!.asValue().longValue())
    val method = this!!.let { fieldObj -> fieldObj.asObject().get("method")?.let { it } }!!.asValue().stringValue()
    return KMetaMod(
        principal = principal,
        timestamp = timestamp,
        method = method
    )
}
