package server.rd

import circlet.rd.api.ide.versions.IdeVersionDetails
import circlet.rd.api.ide.versions.VerifiedPreferredIdeVersion
import circlet.rd.api.ide.versions.VerifiedSelectedIdeVersion
import circlet.rd.api.impl.jsonify_Batch_IdeVersionDetails
import circlet.rd.api.impl.jsonify_IdeVersionDetails
import circlet.rd.api.impl.jsonify_List_IdeType
import circlet.rd.api.impl.jsonify_List_IdeVersionQuality
import circlet.rd.api.impl.jsonify_List_RdInstanceType
import circlet.rd.api.impl.jsonify_VerifiedPreferredIdeVersion
import circlet.rd.api.impl.jsonify_VerifiedSelectedIdeVersion
import circlet.rd.api.impl.parse_BatchInfo
import circlet.rd.api.impl.parse_PreferredIdeVersion
import circlet.rd.api.impl.parse_SelectedIdeVersion
import runtime.batch.Batch
import runtime.batch.BatchInfo
import runtime.json.JsonObject
import runtime.json.asValue
import runtime.json.boolValue
import runtime.json.get
import runtime.json.jsonObjectNode
import server.CallBase
import server.StandInServer

/**
 * RdConfigService: the IDE types with their builds, the instance types, and the IDE version each
 * IDE type prefers, which setPreferredIdeVersion changes.
 */
internal fun StandInServer.rdConfigHandlers() {
    store.seedRd()

    rpc("RdConfigService/getIdeTypes") {
        jsonValue { store.ideTypes.all().jsonify_List_IdeType(this, registry) }
    }

    rpc("RdConfigService/getInstanceTypes") {
        jsonValue { store.instanceTypes.all().jsonify_List_RdInstanceType(this, registry) }
    }

    rpc("RdConfigService/availableVersionQualities") { payload ->
        val qualities = store.buildsOf(payload.string("ideTypeId")).map { it.quality }.distinct().sortedBy { it.order }
        jsonValue { qualities.jsonify_List_IdeVersionQuality(this, registry) }
    }

    listOf("getIdeVersions", "fetchIdeVersions").forEach { method ->
        rpc("RdConfigService/$method") { payload ->
            val batch = page(versions(payload), payload["batchInfo"]!!.parse_BatchInfo(context))
            jsonObjectNode { batch.jsonify_Batch_IdeVersionDetails(this, registry) }
        }
    }

    rpc("RdConfigService/findLatestBuild") { payload ->
        val build = store.latestBuild(payload.string("ideTypeId"), payload["preferredVersion"]!!.parse_PreferredIdeVersion(context))
        build?.let { jsonObjectNode { it.jsonify_IdeVersionDetails(this, registry) } }
    }

    rpc("RdConfigService/latestBuild") { payload ->
        val build = store.latestBuild(payload.string("ideTypeId"), payload["selectedVersion"]!!.parse_SelectedIdeVersion(context))
        build?.let { jsonObjectNode { it.jsonify_IdeVersionDetails(this, registry) } }
    }

    rpc("RdConfigService/getPreferredIdeVersion") { payload ->
        val ideTypeId = payload.string("ideTypeId")
        val preferred = store.preferredIdeVersions[ideTypeId]
        val verified = when (preferred) {
            null -> VerifiedPreferredIdeVersion.MissingDefault
            else -> store.latestBuild(ideTypeId, preferred)?.let { VerifiedPreferredIdeVersion.Valid(preferred, it) }
                ?: VerifiedPreferredIdeVersion.Missing(preferred)
        }
        jsonObjectNode { verified.jsonify_VerifiedPreferredIdeVersion(this, registry) }
    }

    rpc("RdConfigService/setPreferredIdeVersion") { payload ->
        val ideTypeId = payload.string("ideTypeId")
        store.buildsOf(ideTypeId)
        store.preferredIdeVersions.put(ideTypeId, payload["preferredVersion"]!!.parse_PreferredIdeVersion(context))
        null
    }

    rpc("RdConfigService/getPreferredVersion") { payload ->
        val ideTypeId = payload.string("ideTypeId")
        val selected = store.selectedIdeVersions[ideTypeId]
        val verified = when (selected) {
            null -> VerifiedSelectedIdeVersion.MissingDefault
            else -> store.latestBuild(ideTypeId, selected)?.let { VerifiedSelectedIdeVersion.Valid(selected, it) }
                ?: VerifiedSelectedIdeVersion.Missing(selected)
        }
        jsonObjectNode { verified.jsonify_VerifiedSelectedIdeVersion(this, registry) }
    }

    rpc("RdConfigService/setPreferredVersion") { payload ->
        val ideTypeId = payload.string("ideTypeId")
        store.buildsOf(ideTypeId)
        store.selectedIdeVersions.put(ideTypeId, payload["selectedVersion"]!!.parse_SelectedIdeVersion(context))
        null
    }
}

/**
 * The builds the call asks for, newest first: of "ideTypeId" (or of every IDE type), whose version
 * starts with "versionFilter", of the "quality" named; with "onlyLastOfVersionAndQuality" only the
 * newest build of each version and quality.
 */
private fun CallBase.versions(payload: JsonObject): List<IdeVersionDetails> {
    val ideTypeIds = payload["ideTypeId"]?.let { listOf(payload.string("ideTypeId")) } ?: store.ideTypes.all().map { it.id }
    val versionFilter = payload["versionFilter"]?.let { payload.string("versionFilter") } ?: ""
    val quality = payload["quality"]?.let { payload.string("quality") }
    val builds = ideTypeIds.flatMap { store.buildsOf(it) }
        .filter { it.version.startsWith(versionFilter) && (quality == null || it.quality.name == quality) }
    return if (payload["onlyLastOfVersionAndQuality"]?.asValue()?.boolValue() == true) {
        builds.distinctBy { Triple(it.ideName, it.version, it.quality.name) }
    } else builds
}

private fun <T> page(items: List<T>, batchInfo: BatchInfo): Batch<T> {
    val from = batchInfo.offset?.toIntOrNull() ?: 0
    val data = items.drop(from).take(batchInfo.batchSize)
    return Batch((from + data.size).toString(), items.size, data)
}
