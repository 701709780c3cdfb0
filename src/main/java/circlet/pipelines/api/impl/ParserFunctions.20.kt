package circlet.pipelines.api.impl

import circlet.platform.api.millis


fun circlet.pipelines.api.TriggerDTO.jsonify_TriggerDTO(__builder: runtime.json.JsonBuilderContext, __registry: circlet.platform.api.serialization.ExtendableSerializationRegistry): Unit {
    val value = this
    // Writes the runtime subclass name, not TriggerDTO, so a reader can tell which trigger kind
    // follows; !! throws for a class with no simple name, such as an anonymous object.
    __builder.put("className", value::class.simpleName!!)
    // A subtype with no branch here gets only its className and no other fields.
    @Suppress("REDUNDANT_ELSE_IN_WHEN") when (value) {
        is circlet.pipelines.api.GitPushTriggerDTO -> {
            val value2 = value
            __builder.put("branch", value2.branch)
            __builder.put("commit", value2.commit)
            __builder.put("repoName", value2.repoName)
            // Nested objects are always written; a missing value leaves them empty
            with(__builder) {
                "repository".putValue {
                    this.value {
                        value2.repository?.jsonify_RepositoryInProject(this, __registry)
                    }
                }
                "commitDetails".putValue {
                    this.value {
                        value2.commitDetails?.jsonify_TriggerCommitDetailsDTO(this, __registry)
                    }
                }
            }
            __builder.put("triggerTime", value2.triggerTime)
        }
        is circlet.pipelines.api.GitBranchDeletedTriggerDTO -> {
            val value2 = value
            with(__builder) {
                "branches".putArray {
                    // Every branch name is pushed in list order; an empty list still writes the
                    // key as an empty array.
                    value2.branches.forEach { push(it) }
                }
                "commitDetails".putValue {
                    this.value {
                        value2.commitDetails?.jsonify_TriggerCommitDetailsDTO(this, __registry)
                    }
                }
            }
            __builder.put("triggerTime", value2.triggerTime)
        }
        is circlet.pipelines.api.ManualTriggerDTO -> {
            val value2 = value
            // serviceName and userId are left out entirely when null, unlike repository and
            // commitDetails, whose keys are always written.
            value2.serviceName?.let {
                __builder.put("serviceName", it)
            }
            value2.userId?.let {
                __builder.put("userId", it)
            }
            with(__builder) {
                "commitDetails".putValue {
                    this.value {
                        value2.commitDetails?.jsonify_TriggerCommitDetailsDTO(this, __registry)
                    }
                }
            }
            __builder.put("triggerTime", value2.triggerTime)
        }
        is circlet.pipelines.api.ScheduleTriggerDTO -> {
            val value2 = value
            with(__builder) {
                "commitDetails".putValue {
                    this.value {
                        value2.commitDetails?.jsonify_TriggerCommitDetailsDTO(this, __registry)
                    }
                }
            }
            __builder.put("triggerTime", value2.triggerTime)
        }
        is circlet.pipelines.api.CodeReviewOpenedTriggerDTO -> {
            val value2 = value
            __builder.put("reviewId", value2.reviewId)
            with(__builder) {
                "commitDetails".putValue {
                    this.value {
                        value2.commitDetails?.jsonify_TriggerCommitDetailsDTO(this, __registry)
                    }
                }
            }
            __builder.put("triggerTime", value2.triggerTime)
        }
        is circlet.pipelines.api.CodeReviewClosedTriggerDTO -> {
            val value2 = value
            __builder.put("reviewId", value2.reviewId)
            with(__builder) {
                "commitDetails".putValue {
                    this.value {
                        value2.commitDetails?.jsonify_TriggerCommitDetailsDTO(this, __registry)
                    }
                }
            }
            __builder.put("triggerTime", value2.triggerTime)
        }
        else -> {}
    }
}


fun circlet.pipelines.common.api.ComputePoolKey.jsonify_ComputePoolKey(__builder: runtime.json.JsonBuilderContext, __registry: circlet.platform.api.serialization.ExtendableSerializationRegistry): Unit {
    val value = this
    val value2 = value
    // The key is written as an object holding one property, value, rather than as a bare scalar.
    __builder.put("value", value2.value)
}


fun circlet.pipelines.api.WorkerComputePoolDTO.jsonify_WorkerComputePoolDTO(__builder: runtime.json.JsonBuilderContext, __registry: circlet.platform.api.serialization.ExtendableSerializationRegistry): Unit {
    val value = this
    val value2 = value
    with(__builder) {
        "key".putValue {
            this.value {
                // The key property is always written; a null pool key leaves its value empty.
                value2.key?.jsonify_ComputePoolKey(this, __registry)
            }
        }
    }
    __builder.put("name", value2.name)
}


fun circlet.pipelines.api.WorkerPermanentTokenInfoDTO.jsonify_WorkerPermanentTokenInfoDTO(__builder: runtime.json.JsonBuilderContext, __registry: circlet.platform.api.serialization.ExtendableSerializationRegistry): Unit {
    val value = this
    val value2 = value
    // Both operators run on the same value: when created is null, ?. gives null and !! then throws
    // a NullPointerException, so this function only succeeds for tokens that have a creation time,
    // written as epoch milliseconds.
    __builder.put("created", value2.created?.millis!!)
}


fun circlet.pipelines.common.api.WorkerScope.jsonify_WorkerScope(__builder: runtime.json.JsonValueBuilderContext, __registry: circlet.platform.api.serialization.ExtendableSerializationRegistry): Unit {
    val value = this
    // Enums are written by constant name, so renaming a constant changes the output.
    __builder.value(value.name)
}


fun circlet.pipelines.api.WorkerStatus.jsonify_WorkerStatus(__builder: runtime.json.JsonValueBuilderContext, __registry: circlet.platform.api.serialization.ExtendableSerializationRegistry): Unit {
    val value = this
    // Written by constant name, like WorkerScope, so renaming a status constant changes the JSON.
    __builder.value(value.name)
}
