package circlet.pipelines.api.impl

import circlet.pipelines.api.WorkerInfoDTO
import circlet.pipelines.common.api.WorkerOSType
import circlet.pipelines.types.CompatibilityInfoDTO
import circlet.pipelines.types.NotMatchedStepTagsDTO
import circlet.pipelines.types.WorkerCompatibilityDTO
import circlet.platform.api.serialization.ExtendableSerializationRegistry
import runtime.json.JsonBuilderContext
import runtime.json.JsonValueBuilderContext

/**
 * Both arrays are always written, in the same order as the source lists, and an empty list gives
 * an empty array.
 */
fun NotMatchedStepTagsDTO.jsonify_NotMatchedStepTagsDTO(__builder: JsonBuilderContext, __registry: ExtendableSerializationRegistry) {
    with(__builder) {
        "allOf".putArray {
            for (el in allOf) {
                push(el)
            }
        }
        "allOfRegexPatterns".putArray {
            for (el in allOfRegexPatterns) {
                push(el)
            }
        }
    }
}

fun CompatibilityInfoDTO.jsonify_CompatibilityInfoDTO(__builder: JsonBuilderContext, __registry: ExtendableSerializationRegistry) {
    val dto = this
    with(__builder) {
        // The className tag is the runtime subclass's simple name, so renaming Compatible or
        // Incompatible changes the JSON a reader must match; the !! throws for an anonymous or
        // local class, which has no simple name.
        put("className", dto.javaClass.kotlin.simpleName!!)
        when {
            // Compatible writes only the className tag and no other fields.
            dto is CompatibilityInfoDTO.Compatible -> {
            }
            dto is CompatibilityInfoDTO.Incompatible -> {
                run {
                    "matchOSRequirementsInfo".putValue {
                        value {
                            val origElement = dto.matchOSRequirementsInfo
                            // A null nested DTO still gets its key, because putValue and value run
                            // before this check; the nested object is just left with no fields.
                            if (origElement != null) {
                                origElement.jsonify_MatchOSRequirementsInfoDTO(this, __registry)
                            }
                        }

                    }

                }

                run {
                    "matchResourcesInfo".putValue {
                        value {
                            val origElement = dto.matchResourcesInfo
                            if (origElement != null) {
                                origElement.jsonify_MatchResourcesInfoDTO(this, __registry)
                            }
                        }

                    }

                }

                run {
                    "notMatchedCapabilities".putValue {
                        value {
                            val origElement = dto.notMatchedCapabilities
                            if (origElement != null) {
                                origElement.jsonify_NotMatchedCapabilitiesDTO(this, __registry)
                            }
                        }

                    }

                }

                run {
                    "notMatchedStepTags".putValue {
                        value {
                            val origElement = dto.notMatchedStepTags
                            if (origElement != null) {
                                origElement.jsonify_NotMatchedStepTagsDTO(this, __registry)
                            }
                        }

                    }

                }

            }
        }
    }
}

/**
 * The enum is written as its constant name, so renaming a WorkerOSType constant changes the
 * serialized value.
 */
fun WorkerOSType.jsonify_WorkerOSType(__builder: JsonValueBuilderContext, __registry: ExtendableSerializationRegistry) {
    __builder.value(name)
}

fun WorkerInfoDTO.jsonify_WorkerInfoDTO(__builder: JsonBuilderContext, __registry: ExtendableSerializationRegistry) {
    with(__builder) {
        // Unlike the nested DTOs in WorkerCompatibilityDTO, null fields here are left out
        // entirely: the key is written only when the value is present.
        run {
            val el = hostname
            if (el != null) {
                run {
                    put("hostname", el)
                }
            }

        }

        run {
            val el = osArch
            if (el != null) {
                run {
                    put("osArch", el)
                }
            }

        }

        run {
            val el = osName
            if (el != null) {
                run {
                    put("osName", el)
                }
            }

        }

        run {
            val el = osType
            if (el != null) {
                run {
                    "osType".putValue {
                        el.jsonify_WorkerOSType(this, __registry)
                    }
                }
            }

        }

        run {
            val el = osVersion
            if (el != null) {
                run {
                    put("osVersion", el)
                }
            }

        }
    }

}

/**
 * The fields are written in alphabetical order: compatibilityInfoDTO, id, info, name.
 */
fun WorkerCompatibilityDTO.jsonify_WorkerCompatibilityDTO(__builder: JsonBuilderContext, __registry: ExtendableSerializationRegistry) {
    with(__builder) {
        run {
            "compatibilityInfoDTO".putValue {
                value {
                    val origElement = compatibilityInfoDTO
                    if (origElement != null) {
                        origElement.jsonify_CompatibilityInfoDTO(this, __registry)
                    }
                }

            }

        }

        run {
            // id and name are written without a null check, unlike compatibilityInfoDTO and info.
            put("id", id)
        }

        run {
            "info".putValue {
                value {
                    val origElement = info
                    if (origElement != null) {
                        origElement.jsonify_WorkerInfoDTO(this, __registry)
                    }
                }

            }

        }

        run {
            put("name", name)
        }
    }

}
