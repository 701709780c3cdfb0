package circlet.pipelines.api.impl

import circlet.pipelines.api.WorkerDTO
import circlet.platform.api.millis
import circlet.platform.api.serialization.ExtendableSerializationRegistry
import runtime.json.JsonBuilderContext

// Nested object properties are always written; a null value leaves an empty object in place.
fun WorkerDTO.jsonify_WorkerDTO(__builder: JsonBuilderContext, __registry: ExtendableSerializationRegistry) {
    // Keys are written in alphabetical order; keep new properties in that order.
    __builder.apply {
        putValue("computePool") {
            value {
                computePool?.let {
                    it.jsonify_WorkerComputePoolDTO(this, __registry)
                }
            }
        }
        put("id", id)
        putValue("info") {
            value {
                info?.let {
                    it.jsonify_WorkerInfoDTO(this, __registry)
                }
            }
        }
        // Unlike computePool or info, this key is left out entirely when null. The same goes for
        // owner, permanentTokenInfo and projects.
        lastAccessTime?.let {
            // The time is written as its millis number.
            put("lastAccessTime", it.millis)
        }
        put("name", name)
        owner?.let {
            // Only the reference's selector() result is written, not the referenced object.
            put("owner", it.selector())
        }
        permanentTokenInfo?.let {
            putValue("permanentTokenInfo") {
                value {
                    it.jsonify_WorkerPermanentTokenInfoDTO(this, __registry)
                }
            }
        }
        projects?.let { projects ->
            putArray("projects") {
                projects.forEach {
                    push(it.selector())
                }
            }
        }
        // The key is always present, but the serializer writes straight into the slot without the
        // value wrapper used for the object properties.
        putValue("scope") {
            scope?.let {
                it.jsonify_WorkerScope(this, __registry)
            }
        }
        putValue("status") {
            status?.let {
                it.jsonify_WorkerStatus(this, __registry)
            }
        }
        putValue("stepsStats") {
            value {
                stepsStats?.let {
                    it.jsonify_WorkerStepsStatsDTO(this, __registry)
                }
            }
        }
        put("suspended", suspended)
        // This array is always written, and an empty list gives an empty array.
        putArray("tags") {
            tags.forEach {
                pushValue {
                    value {
                        it.jsonify_WorkerTagDTO(this, __registry)
                    }
                }
            }
        }
        putValue("version") {
            value {
                version?.let {
                    it.jsonify_WorkerVersionDTO(this, __registry)
                }
            }
        }
        putArray("workerCapabilities") {
            workerCapabilities.forEach {
                // Each capability writes into the element slot directly, whereas each tag is
                // wrapped in value.
                pushValue {
                    it.jsonify_WorkerCapability(this, __registry)
                }
            }
        }
        putValue("workerStats") {
            value {
                workerStats?.let {
                    it.jsonify_WorkerStatsDTO(this, __registry)
                }
            }
        }
    }
}
