/*
 * Forwards each Polls method to the remote "Polls" service through the injected ApiService. The
 * arguments become named fields of a JSON payload, and the method name picks the remote operation.
 * Methods that return a value also pass a lambda that converts the reply JSON into the return
 * type. Version registration happens in init, so it always runs before any method of the instance.
 */
package circlet.client.api.impl

import circlet.client.api.Polls
import circlet.client.api.TD_MemberProfile
import circlet.platform.api.Ref
import circlet.platform.client.ApiService
import runtime.json.asValue
import runtime.json.jsonObjectNode
import runtime.json.stringValue

/**
 * Client-side implementation of Polls: each call sends its arguments as one JSON object under the
 * service name "Polls".
 */
internal class PollsProxy(val __service: ApiService) : Polls {

    init {
        __service.registerVersion("Polls", "07ebf2a1a7c9f975b93fcb7257043877d74f5300")
    }

    /**
     * Methods without a result call makeCall and supply no reply parser.
     */
    override suspend fun newVariant(id: String, name: String) {
        val payload = jsonObjectNode {
            put("id", id)
            put("name", name)
        }
        __service.makeCall("Polls", "newVariant", payload, true)
    }

    override suspend fun switch(id: String, variant: Int) {
        val payload = jsonObjectNode {
            put("id", id)
            put("variant", variant)
        }
        __service.makeCall("Polls", "switch", payload, true)
    }

    override suspend fun deleteAllVotes(id: String) {
        val payload = jsonObjectNode {
            put("id", id)
        }
        __service.makeCall("Polls", "deleteAllVotes", payload, true)
    }

    override suspend fun getCSV(id: String): String {
        val payload = jsonObjectNode {
            put("id", id)
        }
        // The reply is read as a single JSON value and its string is taken; the call context is
        // not used.
        return __service.makeCallNotNull("Polls", "getCSV", payload, true) { json, _ -> json.asValue().stringValue() }
    }

    override suspend fun getAllInfo(id: String, variant: Int): List<Ref<TD_MemberProfile>> {
        val payload = jsonObjectNode {
            put("id", id)
            put("variant", variant)
        }
        // Uses the same list parser as PermissionEditorProxyGetRoleMembersClosure2 to read refs to
        // TD_MemberProfile.
        return __service.makeCallNotNull("Polls", "getAllInfo", payload, true) { json, context -> parse_List_Ref_TD_MemberProfile(json, context) }
    }
}

/**
 * Builds a new PollsProxy on each call, and that repeats the version registration in init.
 */
fun ApiService.polls(): Polls = PollsProxy(this)
