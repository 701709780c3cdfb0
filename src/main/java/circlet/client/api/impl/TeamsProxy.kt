/*
 * Turns each operation of the Teams interface into a remote call on an ApiService, where the
 * operation name picks the remote method. Each method builds a JSON object from its arguments,
 * then hands the object to the service with the "Teams" name and an operation-specific closure
 * object. The proxy keeps no state besides the service reference, and it registers its version
 * once when constructed.
 */
package circlet.client.api.impl

import circlet.client.api.TD_MemberProfile
import circlet.client.api.TD_Team
import circlet.client.api.TD_TeamStats
import circlet.client.api.fields.CustomFieldInputValue
import circlet.client.api.td.TeamIdentifier
import circlet.client.api.td.Teams
import circlet.platform.api.KOption
import circlet.platform.api.Ref
import circlet.platform.client.ApiService

import runtime.batch.Batch
import runtime.batch.BatchInfo
import runtime.json.jsonObjectNode

/**
 * Every method follows the same pattern: build a payload with jsonObjectNode, then return the
 * result of a service call. The class adds no caching or validation of its own.
 */
internal class TeamsProxy(val __service: ApiService) : Teams {
    init {
        // Runs in the constructor, so the service has this registration before any method on the
        // proxy can issue a call.
        __service.registerVersion("Teams", "c352f10d6079a7bccb145c1810b1e07a4d9788b4")
    }

    override suspend fun archive(id: String): List<Ref<TD_Team>> {
        val _payload = jsonObjectNode {
            put("id", id)
        }
        // Both the operation name and the closure change from method to method. The other
        // arguments stay the same across all calls that return a value.
        return __service.makeCallNotNull("Teams", "archive", _payload, true, null, TeamsProxyArchiveClosure2)
    }

    override suspend fun batchRestore(ids: List<String>): List<Ref<TD_Team>> {
        val _payload = jsonObjectNode {
            "ids".putArray {
                // The ids are written in list order. An empty list still sends "ids" as an empty
                // array.
                ids.forEach { push(it) }
            }
        }
        return __service.makeCallNotNull("Teams", "batchRestore", _payload, true, null, TeamsProxyBatchRestoreClosure2)
    }

    override suspend fun cancelDisbanding(id: String) {
        val _payload = jsonObjectNode {
            put("id", id)
        }
        // No closure is passed and nothing is returned, so any response body is ignored.
        __service.makeCall("Teams", "cancelDisbanding", _payload, true)
    }

    override suspend fun create(name: String, description: String?, emails: Array<String>?, parentId: String?, defaultManager: String?, customFieldValues: List<CustomFieldInputValue>?, externalId: String?): Ref<TD_Team> {
        val _payload = jsonObjectNode {
            put("name", name)
            // Null optional arguments are left out of the payload entirely rather than sent as
            // JSON null. For example, create("Ops", null, null, null, null, null, null) sends only
            // the "name" key.
            description?.let { put("description", it) }
            emails?.let { emailList ->
                "emails".putArray {
                    emailList.forEach { push(it) }
                }
            }
            parentId?.let { put("parentId", it) }
            defaultManager?.let { put("defaultManager", it) }
            customFieldValues?.let { fieldValues ->
                "customFieldValues".putArray {
                    fieldValues.forEach {
                        pushValue {
                            value {
                                // Each custom field value becomes its own array element, written
                                // in list order through the shared registry.
                                jsonify_CustomFieldInputValue(it, this, __service.registry)
                            }
                        }
                    }
                }
            }
            externalId?.let { put("externalId", it) }
        }
        return __service.makeCallNotNull("Teams", "create", _payload, true, null, TeamsProxyCreateClosure2)
    }

    override suspend fun disband(id: String): List<Ref<TD_Team>> {
        val _payload = jsonObjectNode {
            put("id", id)
        }
        return __service.makeCallNotNull("Teams", "disband", _payload, true, null, TeamsProxyDisbandClosure2)
    }

    override suspend fun findById(id: TeamIdentifier): Ref<TD_Team>? {
        val _payload = jsonObjectNode {
            "id".putValue {
                value {
                    if (id != null) {
                        // The identifier is serialized into the "id" field by
                        // jsonify_TeamIdentifier rather than put as a plain string.
                        jsonify_TeamIdentifier(id, this, __service.registry)
                    }
                }
            }
        }
        // Uses makeCall rather than makeCallNotNull, which matches the nullable return type when
        // no team matches.
        return __service.makeCall("Teams", "findById", _payload, true, null, TeamsProxyFindByIdClosure2)
    }

    override suspend fun getTeamStats(teamIds: List<String>): List<TD_TeamStats> {
        val _payload = jsonObjectNode {
            "teamIds".putArray {
                teamIds.forEach { push(it) }
            }
        }
        return __service.makeCallNotNull("Teams", "getTeamStats", _payload, true, null, TeamsProxyGetTeamStatsClosure2)
    }

    override suspend fun query(batchInfo: BatchInfo, query: String, withArchived: Boolean): Batch<Ref<TD_Team>> {
        val _payload = jsonObjectNode {
            "batchInfo".putValue {
                value {
                    if (batchInfo != null) {
                        // The paging info is nested as an object under "batchInfo", while query
                        // and withArchived are plain fields beside it.
                        jsonify_BatchInfo(batchInfo, this, __service.registry)
                    }
                }
            }
            put("query", query)
            // withArchived is always sent, including when it is false.
            put("withArchived", withArchived)
        }
        return __service.makeCallNotNull("Teams", "query", _payload, true, null, TeamsProxyQueryClosure2)
    }

    override suspend fun queryDirectMembers(batchInfo: BatchInfo, query: String, id: String): Batch<Ref<TD_MemberProfile>> {
        val _payload = jsonObjectNode {
            "batchInfo".putValue {
                value {
                    if (batchInfo != null) {
                        jsonify_BatchInfo(batchInfo, this, __service.registry)
                    }
                }
            }
            put("query", query)
            // The team id goes next to the member search text, so paging and filtering apply to
            // that team's direct members.
            put("id", id)
        }
        return __service.makeCallNotNull("Teams", "queryDirectMembers", _payload, true, null, TeamsProxyQueryDirectMembersClosure2)
    }

    override suspend fun restore(id: String): Ref<TD_Team> {
        val _payload = jsonObjectNode {
            put("id", id)
        }
        return __service.makeCallNotNull("Teams", "restore", _payload, true, null, TeamsProxyRestoreClosure2)
    }

    /**
     * Every KOption argument always gets a key in the payload, and its jsonify helper writes the
     * content. By contrast, emails and customFieldValues are left out when null.
     */
    override suspend fun update(id: String, name: KOption<String>, description: KOption<String?>, emails: Array<String>?, parentId: KOption<String?>, defaultManager: KOption<String?>, customFieldValues: List<CustomFieldInputValue>?, externalId: KOption<String?>): Ref<TD_Team> {
        val _payload = jsonObjectNode {
            // The id is always sent as a plain string, because it identifies the team to update.
            put("id", id)
            "name".putValue {
                value {
                    if (name != null) {
                        jsonify_KOption_String(name, this, __service.registry)
                    }
                }
            }
            "description".putValue {
                value {
                    if (description != null) {
                        jsonify_KOption_StringNullable(description, this, __service.registry)
                    }
                }
            }
            // A null emails argument leaves the key out. An empty array sends "emails": [].
            emails?.let { emailList ->
                "emails".putArray {
                    emailList.forEach { push(it) }
                }
            }
            "parentId".putValue {
                value {
                    if (parentId != null) {
                        jsonify_KOption_StringNullable(parentId, this, __service.registry)
                    }
                }
            }
            "defaultManager".putValue {
                value {
                    if (defaultManager != null) {
                        jsonify_KOption_StringNullable(defaultManager, this, __service.registry)
                    }
                }
            }
            customFieldValues?.let { fieldValues ->
                "customFieldValues".putArray {
                    fieldValues.forEach {
                        pushValue {
                            value {
                                jsonify_CustomFieldInputValue(it, this, __service.registry)
                            }
                        }
                    }
                }
            }
            "externalId".putValue {
                value {
                    if (externalId != null) {
                        jsonify_KOption_StringNullable(externalId, this, __service.registry)
                    }
                }
            }
        }
        // The returned Ref points to the updated team.
        return __service.makeCallNotNull("Teams", "update", _payload, true, null, TeamsProxyUpdateClosure2)
    }

}

/**
 * Builds a new proxy on each call, so registerVersion runs again for every instance created.
 */
fun teams(api: ApiService): Teams = TeamsProxy(api)
