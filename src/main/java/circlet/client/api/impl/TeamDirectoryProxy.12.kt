package circlet.client.api.impl

import circlet.client.api.TD_Role
import circlet.client.api.TD_Team
import circlet.client.api.TeamDirectory
import circlet.client.api.fields.CustomFieldInputValue
import circlet.client.api.td.TD_WorkingDays
import circlet.platform.api.KOption
import circlet.platform.api.KotlinXDate
import circlet.platform.api.Ref
import circlet.platform.api.WorkingDaysSpec
import runtime.json.JsonArrayBuilderContext
import runtime.json.JsonBuilderContext
import runtime.json.JsonObject
import runtime.json.JsonObjectWrapper
import runtime.json.jackson

// Proxy that implements TeamDirectory by building JSON payloads for the role, team and working-day
// calls and sending them through the service.
@Suppress("NAME_SHADOWING")
private class TeamDirectoryProxy : TeamDirectory {

    override suspend fun updateRole(id: String, name: String?, parentId: KOption<String>): Ref<TD_Role> {
        // Each call builds its payload from a fresh non-exact node factory, so numeric values are
        // not kept as exact big decimals.
        val factory = com.fasterxml.jackson.databind.node.JsonNodeFactory(false)
        val _payloadnode = factory.objectNode()
        val _payloadctx = JsonBuilderContext(_payloadnode, factory, jackson)
        _payloadctx.put("id", id)
        // A null name leaves the "name" key out entirely, which the service can read as "keep the
        // current name" rather than "clear it".
        if (name != null) {
            val name = name

            _payloadctx.put("name", name)
        }
        // parentId <- KOption<String?>
        run {
            val parentId = parentId

            // Unlike name, parentId is never skipped: the field context is opened before the null
            // check, so the request always carries a "parentId" entry.
            val parentId_fld = _payloadctx.putContext("parentId")
            run {
                // parentId_fld :- KOption<String?>
                val factory = parentId_fld.factory
                val _optionValueNode = factory.objectNode()
                val _optionValueCtx = JsonBuilderContext(_optionValueNode, factory, parentId_fld.mapper)
                if (parentId != null) {
                    // A KOption that is itself null writes an empty object under "parentId", so
                    // the key is always present; only the shape of its content tells the service
                    // whether to change the parent.
                    jsonify_KOption_StringNullable(parentId, _optionValueCtx, __service.registry)
                }
                // The option node is attached only after it is filled; if the context has no
                // setter, the built node is dropped and "parentId" stays as putContext left it.
                parentId_fld.nodeSetter?.invoke(_optionValueNode)
            }
        }
        val _payload = JsonObjectWrapper(_payloadnode) as JsonObject
        return __service.makeCallNotNull("TeamDirectory", "updateRole", _payload, true, parser = TeamDirectoryProxyUpdateRoleClosure2)
    }

    /**
     * Null arguments other than parentId are omitted from the payload; parentId is always sent
     * wrapped as an option object.
     */
    override suspend fun updateTeam(
        id: String,
        teamNameRaw: String?,
        teamDescription: String?,
        teamEmails: Array<String>?,
        parentId: KOption<String>,
        customFieldValues: List<CustomFieldInputValue>?
    ): Ref<TD_Team> {
        val factory = com.fasterxml.jackson.databind.node.JsonNodeFactory(false)
        val _payloadnode = factory.objectNode()
        val _payloadctx = JsonBuilderContext(_payloadnode, factory, jackson)
        _payloadctx.put("id", id)
        if (teamNameRaw != null) {
            val teamNameRaw = teamNameRaw

            _payloadctx.put("teamNameRaw", teamNameRaw)
        }
        if (teamDescription != null) {
            val teamDescription = teamDescription

            _payloadctx.put("teamDescription", teamDescription)
        }
        if (teamEmails != null) {
            val teamEmails = teamEmails

            // teamEmails <- Array<String>
            run {
                val teamEmails = teamEmails

                val teamEmails_listNode = _payloadctx.__factory.arrayNode()
                // The array is attached to the payload before it is filled, so the elements pushed
                // below land in the sent JSON; an empty array still sends "teamEmails": [].
                _payloadctx.__node.set("teamEmails", teamEmails_listNode as com.fasterxml.jackson.databind.JsonNode)
                val teamEmails_listCtx = JsonArrayBuilderContext(teamEmails_listNode, _payloadctx.__factory, _payloadctx.__mapper)
                // Emails are pushed in the caller's order, one string each; duplicates are sent as
                // they are.
                for (it in teamEmails) {
                    teamEmails_listCtx.push(it)
                }
            }
        }
        // parentId <- KOption<String?>
        run {
            val parentId = parentId

            val parentId_fld = _payloadctx.putContext("parentId")
            run {
                // parentId_fld :- KOption<String?>
                val factory = parentId_fld.factory
                val _optionValueNode = factory.objectNode()
                val _optionValueCtx = JsonBuilderContext(_optionValueNode, factory, parentId_fld.mapper)
                if (parentId != null) {
                    jsonify_KOption_StringNullable(parentId, _optionValueCtx, __service.registry)
                }
                parentId_fld.nodeSetter?.invoke(_optionValueNode)
            }
        }
        if (customFieldValues != null) {
            // This cast only narrows the declared type; each element is still passed to the
            // serializer even if it is null.
            val customFieldValues = customFieldValues as kotlin.collections.List<CustomFieldInputValue>

            // customFieldValues <- List<CustomFieldInputValue?>
            run {
                val customFieldValues = customFieldValues

                val customFieldValues_arrNode = _payloadctx.__factory.arrayNode()
                _payloadctx.__node.set("customFieldValues", customFieldValues_arrNode as com.fasterxml.jackson.databind.JsonNode)
                val customFieldValues_arrCtx = JsonArrayBuilderContext(customFieldValues_arrNode, _payloadctx.__factory, _payloadctx.__mapper)
                for (it in customFieldValues) {
                    // Each custom field value gets its own child context and object node, so one
                    // value's fields never mix with the next.
                    customFieldValues_arrCtx.pushContext().let { customFieldValues_arrCtx ->
                        val customFieldValues_arrCtx_node = customFieldValues_arrCtx.factory.objectNode()
                        val customFieldValues_arrCtx_builderCtx = JsonBuilderContext(customFieldValues_arrCtx_node, customFieldValues_arrCtx.factory, customFieldValues_arrCtx.mapper)
                        run {
                            // customFieldValues_arrCtx :- CustomFieldInputValue?
                            jsonify_CustomFieldInputValue(it, customFieldValues_arrCtx_builderCtx, __service.registry)
                        }
                        // The filled object replaces the placeholder element that pushContext
                        // reserved; without this call the array entry would not hold the
                        // serialized value.
                        customFieldValues_arrCtx.nodeSetter.invoke(customFieldValues_arrCtx_node)
                    }
                }
            }
        }
        val _payload = JsonObjectWrapper(_payloadnode) as JsonObject
        return __service.makeCallNotNull("TeamDirectory", "updateTeam", _payload, true, parser = TeamDirectoryProxyUpdateTeamClosure2)
    }

    override suspend fun updateWorkingDays(
        id: String,
        workingDaysId: String,
        dateStart: KOption<out KotlinXDate>,
        dateEnd: KOption<out KotlinXDate>,
        workingDaysSpec: WorkingDaysSpec
    ): TD_WorkingDays {
        val factory = com.fasterxml.jackson.databind.node.JsonNodeFactory(false)
        val _payloadnode = factory.objectNode()
        val _payloadctx = JsonBuilderContext(_payloadnode, factory, jackson)
        _payloadctx.put("id", id)
        _payloadctx.put("workingDaysId", workingDaysId)
        // dateStart <- KOption<KotlinXDate?>
        run {
            val dateStart = dateStart

            // Both dates are always present as keys; a null KOption sends an empty object in place
            // of a date option.
            val dateStart_fld = _payloadctx.putContext("dateStart")
            run {
                // dateStart_fld :- KOption<KotlinXDate?>
                val factory = dateStart_fld.factory
                val _optionValueNode = factory.objectNode()
                val _optionValueCtx = JsonBuilderContext(_optionValueNode, factory, dateStart_fld.mapper)
                if (dateStart != null) {
                    jsonify_KOption_ADateNullable(dateStart, _optionValueCtx, __service.registry)
                }
                dateStart_fld.nodeSetter?.invoke(_optionValueNode)
            }
        }
        // dateEnd <- KOption<KotlinXDate?>
        run {
            val dateEnd = dateEnd

            val dateEnd_fld = _payloadctx.putContext("dateEnd")
            run {
                // dateEnd_fld :- KOption<KotlinXDate?>
                val factory = dateEnd_fld.factory
                val _optionValueNode = factory.objectNode()
                val _optionValueCtx = JsonBuilderContext(_optionValueNode, factory, dateEnd_fld.mapper)
                if (dateEnd != null) {
                    jsonify_KOption_ADateNullable(dateEnd, _optionValueCtx, __service.registry)
                }
                dateEnd_fld.nodeSetter?.invoke(_optionValueNode)
            }
        }
        // workingDaysSpec <- WorkingDaysSpec?
        run {
            val workingDaysSpec = workingDaysSpec

            // workingDaysSpec is non-null by signature, so the null branch below never skips it
            // here; it is still wrapped in its own object node.
            val workingDaysSpec_fld = _payloadctx.putContext("workingDaysSpec")
            run {
                // workingDaysSpec_fld :- WorkingDaysSpec?
                val factory = workingDaysSpec_fld.factory
                val _optionValueNode = factory.objectNode()
                val _optionValueCtx = JsonBuilderContext(_optionValueNode, factory, workingDaysSpec_fld.mapper)
                if (workingDaysSpec != null) {
                    jsonify_WorkingDaysSpec(workingDaysSpec, _optionValueCtx, __service.registry)
                }
                workingDaysSpec_fld.nodeSetter?.invoke(_optionValueNode)
            }
        }
        val _payload = JsonObjectWrapper(_payloadnode) as JsonObject
        // The final argument is true for every call in this proxy; the parser closure turns the
        // response into the declared return type, and makeCallNotNull expects a non-null result.
        return __service.makeCallNotNull("TeamDirectory", "updateWorkingDays", _payload, true, parser = TeamDirectoryProxyUpdateWorkingDaysClosure2)
    }

    /**
     * Only the id is sent; the response is parsed into an array of working-day records, which may
     * be empty.
     */
    override suspend fun workingDays(id: String): Array<TD_WorkingDays> {
        val factory = com.fasterxml.jackson.databind.node.JsonNodeFactory(false)
        val _payloadnode = factory.objectNode()
        val _payloadctx = JsonBuilderContext(_payloadnode, factory, jackson)
        _payloadctx.put("id", id)
        val _payload = JsonObjectWrapper(_payloadnode) as JsonObject
        return __service.makeCallNotNull("TeamDirectory", "workingDays", _payload, true, parser = TeamDirectoryProxyWorkingDaysClosure2)
    }
}
