/*
 * Implements the Absence interface on the client by turning each method call into a JSON request
 * sent through an ApiService. Each method builds a fresh Jackson object node through a
 * JsonBuilderContext and writes its arguments under keys named after the parameters. It then wraps
 * the node in a JsonObjectWrapper and hands it to makeCall or makeCallNotNull with the service
 * name "Absence", the method name and, for methods that return data, a parser object. The only
 * state the methods share is __service, whose registry is also passed to the jsonify helpers for
 * nested types. The top-level absence function is the entry point that creates a proxy.
 */
package circlet.client.api.impl

import circlet.client.api.Absence
import circlet.client.api.AbsenceListMode
import circlet.client.api.AbsenceReasonRecord
import circlet.client.api.AbsenceRecord
import circlet.client.api.fields.CustomFieldInputValue
import circlet.platform.api.KOption
import circlet.platform.api.KotlinXDate
import circlet.platform.api.Ref
import circlet.platform.api.internalCompat
import circlet.platform.client.ApiService

import com.fasterxml.jackson.databind.node.JsonNodeFactory

import runtime.batch.Batch
import runtime.batch.BatchInfo
import runtime.json.JsonBuilderContext
import runtime.json.JsonObject
import runtime.json.JsonObjectWrapper
import runtime.json.jackson

@Suppress("ObjectPropertyName", "ClassName", "EnumEntryName", "RemoveRedundantQualifierName", "FunctionName",
    "PropertyName", "UnnecessaryVariable", "UNCHECKED_CAST", "RedundantCompanionReference")
/**
 * The proxy keeps no state besides __service, and each method builds its payload in locals, so
 * concurrent calls on one instance share nothing but the service itself.
 */
internal class AbsenceProxy(
    val __service: ApiService
) : Absence {

    /**
     * Runs once per proxy instance, inside the constructor, so the version is registered with the
     * service before any method on this instance can issue a call; the identifier string is passed
     * through unchanged.
     */
    init {
        __service.registerVersion(
            "Absence",
            "afedb013e3e9ba000b576d7b1688de1794903592"
        )
    }

    /**
     * Sends a payload of just {"id": id} and returns whatever makeCall yields through the given
     * parser; the nullable return type means callers must handle a missing record.
     */
    override suspend fun absenceById(
        id: String
    ): Ref<AbsenceRecord>? {
        val _payload: JsonObject

        // Each call creates its own factory and node, so payloads from separate calls never share
        // a JSON tree.
        val _factory = JsonNodeFactory(false)
        val _node0 = _factory.objectNode()
        val _b0 = JsonBuilderContext(_node0, _factory, jackson)
        _b0.put("id", id)
        _payload = JsonObjectWrapper(_node0)
        return __service.makeCall(
            "Absence", "absenceById",
            _payload, true, parser = AbsenceProxyAbsenceByIdClosure2
        )
    }

    /**
     * Same shape as absenceById: a single "id" key, a nullable result and its own parser.
     */
    override suspend fun absenceReasonById(
        id: String
    ): Ref<AbsenceReasonRecord>? {
        val _payload: JsonObject

        val _factory = JsonNodeFactory(false)
        val _node1 = _factory.objectNode()
        val _b1 = JsonBuilderContext(_node1, _factory, jackson)
        _b1.put("id", id)
        _payload = JsonObjectWrapper(_node1)
        return __service.makeCall(
            "Absence", "absenceReasonById",
            _payload, true, parser = AbsenceProxyAbsenceReasonByIdClosure2
        )
    }

    /**
     * withArchived is always written, so both true and false reach the server explicitly rather
     * than being omitted.
     */
    override suspend fun absenceReasons(
        withArchived: Boolean
    ): List<Ref<AbsenceReasonRecord>> {
        val _payload: JsonObject

        val _factory = JsonNodeFactory(false)
        val _node2 = _factory.objectNode()
        val _b2 = JsonBuilderContext(_node2, _factory, jackson)
        _b2.put("withArchived", withArchived)
        _payload = JsonObjectWrapper(_node2)
        return __service.makeCallNotNull(
            "Absence", "absenceReasons",
            _payload, true, parser = AbsenceProxyAbsenceReasonsClosure2
        )
    }

    /**
     * Only info and viewMode are always sent; each other filter appears only when non-null. For
     * example, member = "m1" with every other optional argument null yields keys "info", "member"
     * and "viewMode" and nothing else.
     */
    override suspend fun absences(
        info: BatchInfo,
        member: String?,
        members: List<String>?,
        location: String?,
        team: String?,
        since: KotlinXDate?,
        till: KotlinXDate?,
        viewMode: AbsenceListMode,
        reason: String?
    ): Batch<Ref<AbsenceRecord>> {
        val _payload: JsonObject

        val _factory = JsonNodeFactory(false)
        val _node3 = _factory.objectNode()
        val _b3 = JsonBuilderContext(_node3, _factory, jackson)
        // BatchInfo is not written with put but is serialized as a nested value by
        // jsonify_BatchInfo, which receives the service registry.
        with(_b3) {
            "info".putValue {
                value {
                    jsonify_BatchInfo(
                        info,
                        this,
                        __service.registry
                    )
                }
            }
        }
        if (member != null) {
            _b3.put("member", member)
        }
        // A null list leaves the "members" key out, while an empty list still writes "members":
        // [], so the two cases stay distinguishable in the payload.
        if (members != null) {
            with(_b3) {
                "members".putArray {
                    for (it0 in members) {
                        push(it0)
                    }
                }
            }
        }
        if (location != null) {
            _b3.put("location", location)
        }
        if (team != null) {
            _b3.put("team", team)
        }
        // The dates are written through internalCompat rather than as the KotlinXDate values
        // themselves; the same conversion is used for every date field in this class.
        if (since != null) {
            _b3.put("since", since.internalCompat)
        }
        if (till != null) {
            _b3.put("till", till.internalCompat)
        }
        // viewMode is handed to jsonify_AbsenceListMode directly inside the putValue block, not
        // wrapped in value { } as info is above.
        with(_b3) {
            "viewMode".putValue {
                jsonify_AbsenceListMode(
                    viewMode,
                    this,
                    __service.registry
                )
            }
        }
        if (reason != null) {
            _b3.put("reason", reason)
        }
        _payload = JsonObjectWrapper(_node3)
        // The result comes through makeCallNotNull, so the declared Batch type is non-null.
        return __service.makeCallNotNull(
            "Absence", "absences",
            _payload, true, parser = AbsenceProxyAbsencesClosure2
        )
    }

    /**
     * Every argument except location and available is nullable and is dropped from the payload
     * when null. A call with all nullable arguments null therefore sends only "location" and
     * "available".
     */
    override suspend fun alterAbsence(
        id: String?,
        member: String?,
        reason: String?,
        description: String?,
        location: KOption<String>,
        since: KotlinXDate?,
        till: KotlinXDate?,
        available: Boolean,
        icon: String?,
        customFieldValues: List<CustomFieldInputValue>?
    ): Ref<AbsenceRecord> {
        val _payload: JsonObject

        val _factory = JsonNodeFactory(false)
        val _node4 = _factory.objectNode()
        val _b4 = JsonBuilderContext(_node4, _factory, jackson)
        if (id != null) {
            _b4.put("id", id)
        }
        if (member != null) {
            _b4.put("member", member)
        }
        if (reason != null) {
            _b4.put("reason", reason)
        }
        if (description != null) {
            _b4.put("description", description)
        }
        // location is a KOption and is always passed to the serializer, so how an unset option is
        // written is decided by jsonify_KOption_StringNullable, not by leaving the key out.
        with(_b4) {
            "location".putValue {
                value {
                    jsonify_KOption_StringNullable(
                        location,
                        this,
                        __service.registry
                    )
                }
            }
        }
        if (since != null) {
            _b4.put("since", since.internalCompat)
        }
        if (till != null) {
            _b4.put("till", till.internalCompat)
        }
        // available is a plain Boolean and is always written, so false is sent explicitly.
        _b4.put("available", available)
        if (icon != null) {
            _b4.put("icon", icon)
        }
        // Each custom field value is serialized in list order by jsonify_CustomFieldInputValue; an
        // empty list writes an empty array, while null omits the key.
        if (customFieldValues != null) {
            with(_b4) {
                "customFieldValues".putArray {
                    for (it5 in customFieldValues) {
                        pushValue {
                            value {
                                jsonify_CustomFieldInputValue(
                                    it5,
                                    this,
                                    __service.registry
                                )
                            }
                        }
                    }
                }
            }
        }
        _payload = JsonObjectWrapper(_node4)
        return __service.makeCallNotNull(
            "Absence", "alterAbsence",
            _payload, true, parser = AbsenceProxyAlterAbsenceClosure2
        )
    }

    /**
     * name, description and both flags are always written; only id and icon are optional. For
     * example, with id = null and icon = null the payload holds exactly four keys: name,
     * description, defaultAvailability and approvalRequired.
     */
    override suspend fun alterAbsenceReason(
        id: String?,
        name: String,
        description: String,
        defaultAvailability: Boolean,
        approvalRequired: Boolean,
        icon: String?
    ): Ref<AbsenceReasonRecord> {
        val _payload: JsonObject

        val _factory = JsonNodeFactory(false)
        val _node6 = _factory.objectNode()
        val _b5 = JsonBuilderContext(_node6, _factory, jackson)
        if (id != null) {
            _b5.put("id", id)
        }
        _b5.put("name", name)
        _b5.put("description", description)
        _b5.put("defaultAvailability", defaultAvailability)
        _b5.put("approvalRequired", approvalRequired)
        if (icon != null) {
            _b5.put("icon", icon)
        }
        _payload = JsonObjectWrapper(_node6)
        return __service.makeCallNotNull(
            "Absence", "alterAbsenceReason",
            _payload, true, parser = AbsenceProxyAlterAbsenceReasonClosure2
        )
    }

    /**
     * No parser is passed and whatever makeCall returns is discarded, matching the Unit return
     * type.
     */
    override suspend fun approveAbsence(
        id: String,
        approve: Boolean
    ) {
        val _payload: JsonObject

        val _factory = JsonNodeFactory(false)
        val _node7 = _factory.objectNode()
        val _b6 = JsonBuilderContext(_node7, _factory, jackson)
        _b6.put("id", id)
        _b6.put("approve", approve)
        _payload = JsonObjectWrapper(_node7)
        __service.makeCall(
            "Absence", "approveAbsence",
            _payload, true
        )
    }

    /**
     * Unlike alterAbsence and updateAbsence, every field here except customFieldValues is
     * required, including icon, since and till, so all of them are always written.
     */
    override suspend fun createAbsence(
        member: String,
        reason: String,
        description: String,
        location: KOption<String>,
        since: KotlinXDate,
        till: KotlinXDate,
        available: Boolean,
        icon: String,
        customFieldValues: List<CustomFieldInputValue>?
    ): Ref<AbsenceRecord> {
        val _payload: JsonObject

        val _factory = JsonNodeFactory(false)
        val _node8 = _factory.objectNode()
        val _b7 = JsonBuilderContext(_node8, _factory, jackson)
        _b7.put("member", member)
        _b7.put("reason", reason)
        _b7.put("description", description)
        with(_b7) {
            "location".putValue {
                value {
                    jsonify_KOption_StringNullable(
                        location,
                        this,
                        __service.registry
                    )
                }
            }
        }
        _b7.put("since", since.internalCompat)
        _b7.put("till", till.internalCompat)
        _b7.put("available", available)
        _b7.put("icon", icon)
        if (customFieldValues != null) {
            with(_b7) {
                "customFieldValues".putArray {
                    for (it9 in customFieldValues) {
                        pushValue {
                            value {
                                jsonify_CustomFieldInputValue(
                                    it9,
                                    this,
                                    __service.registry
                                )
                            }
                        }
                    }
                }
            }
        }
        _payload = JsonObjectWrapper(_node8)
        return __service.makeCallNotNull(
            "Absence", "createAbsence",
            _payload, true, parser = AbsenceProxyCreateAbsenceClosure2
        )
    }

    /**
     * Same payload as alterAbsenceReason without the "id" key; icon is still omitted when null.
     */
    override suspend fun createAbsenceReason(
        name: String,
        description: String,
        defaultAvailability: Boolean,
        approvalRequired: Boolean,
        icon: String?
    ): Ref<AbsenceReasonRecord> {
        val _payload: JsonObject

        val _factory = JsonNodeFactory(false)
        val _node10 = _factory.objectNode()
        val _b8 = JsonBuilderContext(_node10, _factory, jackson)
        _b8.put("name", name)
        _b8.put("description", description)
        _b8.put("defaultAvailability", defaultAvailability)
        _b8.put("approvalRequired", approvalRequired)
        if (icon != null) {
            _b8.put("icon", icon)
        }
        _payload = JsonObjectWrapper(_node10)
        return __service.makeCallNotNull(
            "Absence", "createAbsenceReason",
            _payload, true, parser = AbsenceProxyCreateAbsenceReasonClosure2
        )
    }

    /**
     * The delete flag is always sent next to the id, so both true and false are passed explicitly;
     * the call result is ignored.
     */
    override suspend fun deleteAbsence(
        id: String,
        delete: Boolean
    ) {
        val _payload: JsonObject

        val _factory = JsonNodeFactory(false)
        val _node11 = _factory.objectNode()
        val _b9 = JsonBuilderContext(_node11, _factory, jackson)
        _b9.put("id", id)
        _b9.put("delete", delete)
        _payload = JsonObjectWrapper(_node11)
        __service.makeCall(
            "Absence", "deleteAbsence",
            _payload, true
        )
    }

    /**
     * Sends only the id and discards the result, like the other Unit-returning calls in this
     * class.
     */
    override suspend fun deleteAbsenceApprove(
        id: String
    ) {
        val _payload: JsonObject

        val _factory = JsonNodeFactory(false)
        val _node12 = _factory.objectNode()
        val _b10 = JsonBuilderContext(_node12, _factory, jackson)
        _b10.put("id", id)
        _payload = JsonObjectWrapper(_node12)
        __service.makeCall(
            "Absence", "deleteAbsenceApprove",
            _payload, true
        )
    }

    /**
     * Same payload shape as deleteAbsence, an id and an explicit delete flag, sent under the
     * deleteAbsenceReason method name.
     */
    override suspend fun deleteAbsenceReason(
        id: String,
        delete: Boolean
    ) {
        val _payload: JsonObject

        val _factory = JsonNodeFactory(false)
        val _node13 = _factory.objectNode()
        val _b11 = JsonBuilderContext(_node13, _factory, jackson)
        _b11.put("id", id)
        _b11.put("delete", delete)
        _payload = JsonObjectWrapper(_node13)
        __service.makeCall(
            "Absence", "deleteAbsenceReason",
            _payload, true
        )
    }

    /**
     * Sends only the member key; the list result comes through makeCallNotNull with its own
     * parser.
     */
    override suspend fun memberAbsences(
        member: String
    ): List<Ref<AbsenceRecord>> {
        val _payload: JsonObject

        val _factory = JsonNodeFactory(false)
        val _node14 = _factory.objectNode()
        val _b12 = JsonBuilderContext(_node14, _factory, jackson)
        _b12.put("member", member)
        _payload = JsonObjectWrapper(_node14)
        return __service.makeCallNotNull(
            "Absence", "memberAbsences",
            _payload, true, parser = AbsenceProxyMemberAbsencesClosure2
        )
    }

    /**
     * Builds the same payload as alterAbsence, except that id is required and so always written
     * first; every other nullable argument is still omitted when null.
     */
    override suspend fun updateAbsence(
        id: String,
        member: String?,
        reason: String?,
        description: String?,
        location: KOption<String>,
        since: KotlinXDate?,
        till: KotlinXDate?,
        available: Boolean,
        icon: String?,
        customFieldValues: List<CustomFieldInputValue>?
    ): Ref<AbsenceRecord> {
        val _payload: JsonObject

        val _factory = JsonNodeFactory(false)
        val _node15 = _factory.objectNode()
        val _b13 = JsonBuilderContext(_node15, _factory, jackson)
        _b13.put("id", id)
        if (member != null) {
            _b13.put("member", member)
        }
        if (reason != null) {
            _b13.put("reason", reason)
        }
        if (description != null) {
            _b13.put("description", description)
        }
        with(_b13) {
            "location".putValue {
                value {
                    jsonify_KOption_StringNullable(
                        location,
                        this,
                        __service.registry
                    )
                }
            }
        }
        if (since != null) {
            _b13.put("since", since.internalCompat)
        }
        if (till != null) {
            _b13.put("till", till.internalCompat)
        }
        _b13.put("available", available)
        if (icon != null) {
            _b13.put("icon", icon)
        }
        if (customFieldValues != null) {
            with(_b13) {
                "customFieldValues".putArray {
                    for (it16 in customFieldValues) {
                        pushValue {
                            value {
                                jsonify_CustomFieldInputValue(
                                    it16,
                                    this,
                                    __service.registry
                                )
                            }
                        }
                    }
                }
            }
        }
        _payload = JsonObjectWrapper(_node15)
        return __service.makeCallNotNull(
            "Absence", "updateAbsence",
            _payload, true, parser = AbsenceProxyUpdateAbsenceClosure2
        )
    }

    /**
     * Same fields as alterAbsenceReason, except that id is required and always written; icon
     * remains optional.
     */
    override suspend fun updateAbsenceReason(
        id: String,
        name: String,
        description: String,
        defaultAvailability: Boolean,
        approvalRequired: Boolean,
        icon: String?
    ): Ref<AbsenceReasonRecord> {
        val _payload: JsonObject

        val _factory = JsonNodeFactory(false)
        val _node17 = _factory.objectNode()
        val _b14 = JsonBuilderContext(_node17, _factory, jackson)
        _b14.put("id", id)
        _b14.put("name", name)
        _b14.put("description", description)
        _b14.put("defaultAvailability", defaultAvailability)
        _b14.put("approvalRequired", approvalRequired)
        if (icon != null) {
            _b14.put("icon", icon)
        }
        _payload = JsonObjectWrapper(_node17)
        return __service.makeCallNotNull(
            "Absence", "updateAbsenceReason",
            _payload, true, parser = AbsenceProxyUpdateAbsenceReasonClosure2
        )
    }
}

/**
 * Returns the proxy under the public Absence type. Each call creates a new instance, so the
 * version registration in the constructor runs again for every proxy made this way.
 */
fun absence(api: ApiService): Absence = AbsenceProxy(api)
