package circlet.pipelines.api.impl

import circlet.client.api.PR_Project
import circlet.client.api.ProjectKey
import circlet.pipelines.api.CAutomationTaskPrincipalDetails
import circlet.pipelines.api.GoToEverythingJobDetails
import circlet.pipelines.api.JobPersonalSubscription
import circlet.pipelines.api.ParameterLastUsageDTO
import circlet.platform.api.CallContext
import circlet.platform.api.getMillis
import circlet.platform.api.serialization.ExtendableSerializationRegistry
import runtime.json.JsonBuilderContext
import runtime.json.JsonElement
import runtime.json.JsonValueBuilderContext
import runtime.json.asObject
import runtime.json.asValue
import runtime.json.boolValue
import runtime.json.get
import runtime.json.stringValue

/**
 * Elements keep list order, one nested object each; an empty list yields an empty array.
 */
fun List<ParameterLastUsageDTO>.jsonify_List_ParameterLastUsageDTO(__builder: JsonValueBuilderContext, __registry: ExtendableSerializationRegistry) {
    with(__builder) {
        array {
            this@jsonify_List_ParameterLastUsageDTO.forEach { __v ->
                pushValue {
                    value {
                        __v.jsonify_ParameterLastUsageDTO(
                            this,
                            __registry
                        )
                    }
                }
            }
        }
    }
}


fun JsonElement.parse_CAutomationTaskPrincipalDetails(context: CallContext): CAutomationTaskPrincipalDetails {
    // Every field is required; a missing key fails on the non-null assertion with a
    // NullPointerException instead of falling back to a default.
    val __project = this.asObject()["project"]!!.parse_PR_Project(context)

    return CAutomationTaskPrincipalDetails(
        project = __project,

        name = this.asObject()["name"]!!.asValue().stringValue(),

        id = this.asObject()["id"]!!.asValue().stringValue()
    )
}

fun PR_Project.jsonify_PR_Project(__builder: JsonBuilderContext, __registry: ExtendableSerializationRegistry) {
    with(__builder) {
        // Keys are written in alphabetical order of their names.
        __builder.put("archived", this@jsonify_PR_Project.archived)
        __builder.put("arenaId", this@jsonify_PR_Project.arenaId)
        // Nullable fields such as description, icon and temporaryId are left out entirely when
        // null, so readers must treat them as optional keys.
        this@jsonify_PR_Project.description?.let { __builder.put("description", it) }
        this@jsonify_PR_Project.icon?.let { __builder.put("icon", it) }
        __builder.put("id", this@jsonify_PR_Project.id)

        // The nested object is always written, even when the key itself is missing
        "key".putValue {
            value {
                this@jsonify_PR_Project.key?.jsonify_ProjectKey(
                    this,
                    __registry
                )
            }
        }

        // The timestamp is written as epoch milliseconds, and only when present.
        this@jsonify_PR_Project.latestRepositoryActivity?.let { __builder.put("latestRepositoryActivity", it.getMillis()) }
        __builder.put("name", this@jsonify_PR_Project.name)
        __builder.put("private", this@jsonify_PR_Project.`private`)
        this@jsonify_PR_Project.temporaryId?.let { __builder.put("temporaryId", it) }
    }
}

fun CAutomationTaskPrincipalDetails.jsonify_CAutomationTaskPrincipalDetails(__builder: JsonBuilderContext, __registry: ExtendableSerializationRegistry) {
    with(__builder) {
        __builder.put("id", this@jsonify_CAutomationTaskPrincipalDetails.id)
        __builder.put("name", this@jsonify_CAutomationTaskPrincipalDetails.name)

        "project".putValue {
            value {
                // The project object is written even when project is null, so the key is always
                // present, possibly empty.
                this@jsonify_CAutomationTaskPrincipalDetails.project?.jsonify_PR_Project(
                    this,
                    __registry
                )
            }
        }
    }
}

fun JsonElement.parse_GoToEverythingJobDetails(context: CallContext): GoToEverythingJobDetails {
    // As in the other parsers, a missing field fails on the non-null assertion, including archived
    // and starred, which get no false default.
    val __projectKey = this.asObject()["projectKey"]!!.parse_ProjectKey(context)

    return GoToEverythingJobDetails(
        projectKey = __projectKey,

        repoName = this.asObject()["repoName"]!!.asValue().stringValue(),

        jobName = this.asObject()["jobName"]!!.asValue().stringValue(),

        jobId = this.asObject()["jobId"]!!.asValue().stringValue(),

        archived = this.asObject()["archived"]!!.asValue().boolValue(),

        starred = this.asObject()["starred"]!!.asValue().boolValue()
    )
}

fun GoToEverythingJobDetails.jsonify_GoToEverythingJobDetails(__builder: JsonBuilderContext, __registry: ExtendableSerializationRegistry) {
    with(__builder) {
        __builder.put("archived", this@jsonify_GoToEverythingJobDetails.archived)
        __builder.put("jobId", this@jsonify_GoToEverythingJobDetails.jobId)
        __builder.put("jobName", this@jsonify_GoToEverythingJobDetails.jobName)

        "projectKey".putValue {
            value {
                // The projectKey object is written even when the key is null.
                this@jsonify_GoToEverythingJobDetails.projectKey?.jsonify_ProjectKey(
                    this,
                    __registry
                )
            }
        }

        __builder.put("repoName", this@jsonify_GoToEverythingJobDetails.repoName)
        __builder.put("starred", this@jsonify_GoToEverythingJobDetails.starred)
    }
}

fun JobPersonalSubscription.jsonify_JobPersonalSubscription(__builder: JsonBuilderContext, __registry: ExtendableSerializationRegistry) {
    with(__builder) {
        __builder.put("archived", this@jsonify_JobPersonalSubscription.archived)
        __builder.put("arenaId", this@jsonify_JobPersonalSubscription.arenaId)

        "config".putValue {
            value {
                // The config object is always written, empty when config is null.
                this@jsonify_JobPersonalSubscription.config?.jsonify_JobSubscriptionConfiguration(
                    this,
                    __registry
                )
            }
        }

        __builder.put("enabled", this@jsonify_JobPersonalSubscription.enabled)
        __builder.put("id", this@jsonify_JobPersonalSubscription.id)
        __builder.put("jobId", this@jsonify_JobPersonalSubscription.jobId)
        // The project is written as its selector value, not as a nested object like config; a null
        // project hands null to put rather than skipping the key.
        __builder.put("project", this@jsonify_JobPersonalSubscription.project?.selector())
        this@jsonify_JobPersonalSubscription.temporaryId?.let { __builder.put("temporaryId", it) }
    }
}
