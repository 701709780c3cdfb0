package circlet.pipelines.api.impl

import circlet.pipelines.api.WorkerCapability
import circlet.pipelines.types.MatchOSRequirementsInfoDTO
import circlet.pipelines.types.MatchResourcesInfoDTO
import circlet.pipelines.types.NotMatchedCapabilitiesDTO
import circlet.pipelines.types.StepMetaBaseDTO
import circlet.pipelines.types.StepRequirementsDTO
import circlet.platform.api.serialization.ExtendableSerializationRegistry
import runtime.json.JsonBuilderContext
import runtime.json.JsonValueBuilderContext

// Each nested field is always written as an object; a null field leaves that object empty.
public fun StepRequirementsDTO.HostRequirements.jsonify_HostRequirements(__builder: JsonBuilderContext, __registry: ExtendableSerializationRegistry): Unit {
    with(__builder) {
        "os".putValue {
            value {
                val os = this@jsonify_HostRequirements.os
                if (os != null) {
                    os.jsonify_OSRequirementsDTO(this, __registry)
                }
            }
        }
        "resource".putValue {
            value {
                val resource = this@jsonify_HostRequirements.resource
                if (resource != null) {
                    resource.jsonify_ResourceRequirementsDTO(this, __registry)
                }
            }
        }
        "workerTags".putValue {
            value {
                val workerTags = this@jsonify_HostRequirements.workerTags
                if (workerTags != null) {
                    workerTags.jsonify_WorkerTagsRequirementsDTO(this, __registry)
                }
            }
        }
    }
    return
}

public fun StepMetaBaseDTO.jsonify_StepMetaBaseDTO(__builder: JsonBuilderContext, __registry: ExtendableSerializationRegistry): Unit {
    val stepMeta = this
    with(__builder) {
        // The "className" key carries only the simple name, such as "Container", not the qualified
        // one, so a reader can pick the subtype from it. The `!!` throws for a class without a
        // simple name, such as an anonymous subclass.
        put("className", stepMeta::class.simpleName!!)
        // Only these three subtypes get their fields written. Any other subtype produces an object
        // holding "className" alone.
        when (stepMeta) {
            is StepMetaBaseDTO.Container -> {
                put("displayName", stepMeta.displayName)
                (stepMeta as StepMetaBaseDTO.Container).entryPoint?.let { entryPoint ->
                    put("entryPoint", entryPoint)
                }
                put("image", (stepMeta as StepMetaBaseDTO.Container).image)
                put("metaId", stepMeta.metaId)
                "requirements".putValue {
                    // Requirements are always written as an object, left empty when null, the same
                    // way as the nested fields of HostRequirements.
                    value {
                        val requirements = (stepMeta as StepMetaBaseDTO.Container).requirements
                        if (requirements != null) {
                            requirements.jsonify_ContainerRequirements(this, __registry)
                        }
                    }
                }
                "type".putValue {
                    // Unlike requirements, the type goes straight into the value builder with no
                    // wrapping object. StepType writes its own value shape, and nothing is written
                    // here when it is null.
                    val type = stepMeta.type
                    if (type != null) {
                        type.jsonify_StepType(this, __registry)
                    }
                }
            }
            is StepMetaBaseDTO.DockerCompose -> {
                put("displayName", stepMeta.displayName)
                put("metaId", stepMeta.metaId)
                "requirements".putValue {
                    value {
                        val requirements = (stepMeta as StepMetaBaseDTO.DockerCompose).requirements
                        if (requirements != null) {
                            requirements.jsonify_HostRequirements(this, __registry)
                        }
                    }
                }
                "type".putValue {
                    val type = stepMeta.type
                    if (type != null) {
                        type.jsonify_StepType(this, __registry)
                    }
                }
            }
            is StepMetaBaseDTO.Host -> {
                put("displayName", stepMeta.displayName)
                put("metaId", stepMeta.metaId)
                "requirements".putValue {
                    value {
                        val requirements = (stepMeta as StepMetaBaseDTO.Host).requirements
                        if (requirements != null) {
                            requirements.jsonify_HostRequirements(this, __registry)
                        }
                    }
                }
                "type".putValue {
                    val type = stepMeta.type
                    if (type != null) {
                        type.jsonify_StepType(this, __registry)
                    }
                }
            }
        }
    }
    return
}

/**
 * All four flags are always written in a fixed order, whether they match or not.
 */
public fun MatchOSRequirementsInfoDTO.jsonify_MatchOSRequirementsInfoDTO(__builder: JsonBuilderContext, __registry: ExtendableSerializationRegistry): Unit {
    run {
        run {
            __builder.put("matchArch", run {
                matchArch
            })
        }
    }
    run {
        run {
            __builder.put("matchName", run {
                matchName
            })
        }
    }
    run {
        run {
            __builder.put("matchType", run {
                matchType
            })
        }
    }
    run {
        run {
            __builder.put("matchVersion", run {
                matchVersion
            })
        }
    }
    return
}

/**
 * Every resource flag is written on each call; none is left out when it does not match.
 */
public fun MatchResourcesInfoDTO.jsonify_MatchResourcesInfoDTO(__builder: JsonBuilderContext, __registry: ExtendableSerializationRegistry): Unit {
    run {
        run {
            __builder.put("matchCpu", run {
                matchCpu
            })
        }
    }
    run {
        run {
            __builder.put("matchMemory", run {
                matchMemory
            })
        }
    }
    run {
        run {
            __builder.put("matchVolumeSize", run {
                matchVolumeSize
            })
        }
    }
    return
}

/**
 * A capability is written as a bare value taken from its name, not as an object. A reader has to
 * map it back by name.
 */
public fun WorkerCapability.jsonify_WorkerCapability(__builder: JsonValueBuilderContext, __registry: ExtendableSerializationRegistry): Unit {
    run {
        run {
            __builder.value(run {
                name
            })
        }
    }
    return
}

/**
 * The array follows the order of the capabilities collection, and an empty collection gives an
 * empty array rather than an absent key.
 */
public fun NotMatchedCapabilitiesDTO.jsonify_NotMatchedCapabilitiesDTO(__builder: JsonBuilderContext, __registry: ExtendableSerializationRegistry): Unit {
    with(__builder) {
        "capabilities".putArray {
            this@jsonify_NotMatchedCapabilitiesDTO.capabilities.forEach {
                pushValue {
                    it.jsonify_WorkerCapability(this, __registry)
                }
            }
        }
    }
    return
}
