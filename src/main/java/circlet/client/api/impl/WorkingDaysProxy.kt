/*
 * Implements the WorkingDays API on the client by turning each call's arguments into a JSON object
 * body and sending it through an ApiService under the "WorkingDays" service name. Every method
 * follows the same path: create a Jackson node factory and a root builder context, attach
 * structured arguments as nested objects, put plain values directly, wrap the root node, and pass
 * it with the method name to makeCallNotNull or makeCall. Replies are decoded by a parser object
 * chosen per method; the only state the proxy holds is the service.
 */
package circlet.client.api.impl

import circlet.client.api.ProfileIdentifier
import circlet.client.api.td.TD_ProfileWorkingDays
import circlet.client.api.td.TD_WorkingDays
import circlet.client.api.td.WorkingDays
import circlet.platform.api.KOption
import circlet.platform.api.KotlinXDate
import circlet.platform.api.WorkingDaysSpec
import circlet.platform.api.internalCompat
import circlet.platform.client.ApiService

import com.fasterxml.jackson.databind.JsonNode
import com.fasterxml.jackson.databind.node.JsonNodeFactory

import runtime.batch.Batch
import runtime.batch.BatchInfo
import runtime.json.JsonArrayBuilderContext
import runtime.json.JsonBuilderContext
import runtime.json.JsonObject
import runtime.json.JsonObjectWrapper
import runtime.json.jackson

/**
 * The class is private, so callers reach it only through workingDays(api), typed as the
 * WorkingDays interface. Building an instance registers a version string for "WorkingDays" with
 * the service, so registration happens before any of its methods can run.
 */
private class WorkingDaysProxy(val `__service`: ApiService) : WorkingDays {
  init {
    `__service`.registerVersion("WorkingDays", "75389c3a95139d8c937c2189f8b9a3bb3648da62")
  }

  override suspend fun allWorkingDays(
    batchInfo: BatchInfo,
    profiles: List<ProfileIdentifier>,
    since: KotlinXDate?,
    till: KotlinXDate?
  ): Batch<TD_ProfileWorkingDays> {
    val factory = JsonNodeFactory(false)
    val root = JsonBuilderContext(factory.objectNode(), factory, jackson)
    // Nested arguments follow one pattern: putContext opens the key, a child context builds a
    // separate object node from the same factory, and nodeSetter attaches that node under the key.
    root.putContext("batchInfo").apply {
      val ctx = JsonBuilderContext(this.factory.objectNode(), this.factory, mapper)
      batchInfo?.let { jsonify_BatchInfo(it, ctx, `__service`.registry) }
      nodeSetter(ctx.__node)
    }
    // The array is attached to the root before it is filled, so an empty profiles list still sends
    // an empty array rather than omitting the key. Each identifier is serialized into its own
    // object node and pushed as one element, keeping the list order.
    val arrayNode = root.__factory.arrayNode()
    root.__node.set<JsonNode>("profiles", arrayNode)
    val arrayCtx = JsonArrayBuilderContext(arrayNode, root.__factory, root.__mapper)
    profiles.forEach {
      arrayCtx.pushContext().apply {
        val ctx = JsonBuilderContext(this.factory.objectNode(), this.factory, mapper)
        jsonify_ProfileIdentifier(it, ctx, `__service`.registry)
        nodeSetter(ctx.__node)
      }
    }
    // A null bound leaves its key out of the body entirely instead of sending JSON null; a
    // non-null date is written in its internalCompat form.
    since?.let { root.put("since", it.internalCompat) }
    till?.let { root.put("till", it.internalCompat) }
    val body = JsonObjectWrapper(root.__node)
    // The reply is decoded by the given parser into a Batch of TD_ProfileWorkingDays.
    return `__service`.makeCallNotNull("WorkingDays", "allWorkingDays", body, true, parser = WorkingDaysProxyAllWorkingDaysClosure2)
  }

  override suspend fun createWorkingDays(
    profile: ProfileIdentifier,
    dateStart: KotlinXDate?,
    dateEnd: KotlinXDate?,
    workingDaysSpec: WorkingDaysSpec
  ): TD_WorkingDays {
    val factory = JsonNodeFactory(false)
    val root = JsonBuilderContext(factory.objectNode(), factory, jackson)
    root.putContext("profile").apply {
      val ctx = JsonBuilderContext(this.factory.objectNode(), this.factory, mapper)
      profile?.let { jsonify_ProfileIdentifier(it, ctx, `__service`.registry) }
      nodeSetter(ctx.__node)
    }
    // As in allWorkingDays, a null start or end date omits its key.
    dateStart?.let { root.put("dateStart", it.internalCompat) }
    dateEnd?.let { root.put("dateEnd", it.internalCompat) }
    // The spec is serialized as a nested object by jsonify_WorkingDaysSpec, in the same way as the
    // profile.
    root.putContext("workingDaysSpec").apply {
      val ctx = JsonBuilderContext(this.factory.objectNode(), this.factory, mapper)
      workingDaysSpec?.let { jsonify_WorkingDaysSpec(it, ctx, `__service`.registry) }
      nodeSetter(ctx.__node)
    }
    val body = JsonObjectWrapper(root.__node)
    return `__service`.makeCallNotNull("WorkingDays", "createWorkingDays", body, true, parser = WorkingDaysProxyCreateWorkingDaysClosure2)
  }

  override suspend fun deleteWorkingDays(profile: ProfileIdentifier, workingDaysId: String) {
    val factory = JsonNodeFactory(false)
    val root = JsonBuilderContext(factory.objectNode(), factory, jackson)
    root.putContext("profile").apply {
      val ctx = JsonBuilderContext(this.factory.objectNode(), this.factory, mapper)
      profile?.let { jsonify_ProfileIdentifier(it, ctx, `__service`.registry) }
      nodeSetter(ctx.__node)
    }
    root.put("workingDaysId", workingDaysId)
    val body = JsonObjectWrapper(root.__node)
    // Deletion uses makeCall and passes no parser, so no reply value is read; the body carries
    // only the profile object and the id string.
    `__service`.makeCall("WorkingDays", "deleteWorkingDays", body, true)
  }

  override suspend fun updateWorkingDays(
    profile: ProfileIdentifier,
    workingDaysId: String,
    dateStart: KOption<KotlinXDate?>,
    dateEnd: KOption<KotlinXDate?>,
    workingDaysSpec: WorkingDaysSpec
  ): TD_WorkingDays {
    val factory = JsonNodeFactory(false)
    val root = JsonBuilderContext(factory.objectNode(), factory, jackson)
    root.putContext("profile").apply {
      val ctx = JsonBuilderContext(this.factory.objectNode(), this.factory, mapper)
      profile?.let { jsonify_ProfileIdentifier(it, ctx, `__service`.registry) }
      nodeSetter(ctx.__node)
    }
    root.put("workingDaysId", workingDaysId)
    // Unlike createWorkingDays, each date here is a KOption serialized by
    // jsonify_KOption_ADateNullable into a nested object, so the dateStart and dateEnd keys are
    // always present, even when the wrapped date is null.
    root.putContext("dateStart").apply {
      val ctx = JsonBuilderContext(this.factory.objectNode(), this.factory, mapper)
      dateStart?.let { jsonify_KOption_ADateNullable(it, ctx, `__service`.registry) }
      nodeSetter(ctx.__node)
    }
    root.putContext("dateEnd").apply {
      val ctx = JsonBuilderContext(this.factory.objectNode(), this.factory, mapper)
      dateEnd?.let { jsonify_KOption_ADateNullable(it, ctx, `__service`.registry) }
      nodeSetter(ctx.__node)
    }
    root.putContext("workingDaysSpec").apply {
      val ctx = JsonBuilderContext(this.factory.objectNode(), this.factory, mapper)
      workingDaysSpec?.let { jsonify_WorkingDaysSpec(it, ctx, `__service`.registry) }
      nodeSetter(ctx.__node)
    }
    val body = JsonObjectWrapper(root.__node)
    return `__service`.makeCallNotNull("WorkingDays", "updateWorkingDays", body, true, parser = WorkingDaysProxyUpdateWorkingDaysClosure2)
  }

  /**
   * Sends the profile and batchInfo as two nested objects and decodes the reply into a Batch of
   * TD_WorkingDays.
   */
  override suspend fun workingDays(profile: ProfileIdentifier, batchInfo: BatchInfo): Batch<TD_WorkingDays> {
    val factory = JsonNodeFactory(false)
    val root = JsonBuilderContext(factory.objectNode(), factory, jackson)
    root.putContext("profile").apply {
      val ctx = JsonBuilderContext(this.factory.objectNode(), this.factory, mapper)
      profile?.let { jsonify_ProfileIdentifier(it, ctx, `__service`.registry) }
      nodeSetter(ctx.__node)
    }
    root.putContext("batchInfo").apply {
      val ctx = JsonBuilderContext(this.factory.objectNode(), this.factory, mapper)
      batchInfo?.let { jsonify_BatchInfo(it, ctx, `__service`.registry) }
      nodeSetter(ctx.__node)
    }
    val body = JsonObjectWrapper(root.__node)
    return `__service`.makeCallNotNull("WorkingDays", "workingDays", body, true, parser = WorkingDaysProxyWorkingDaysClosure2)
  }
}

/**
 * Each call creates a new proxy, and so registers the version with the given service again.
 */
fun workingDays(api: ApiService): WorkingDays = WorkingDaysProxy(api)
