package circlet.client.api.impl

import circlet.client.api.AvatarCropSquare
import circlet.client.api.TD_MemberProfile
import circlet.client.api.TeamDirectory
import circlet.client.api.fields.CustomFieldInputValue
import circlet.common.people.Gender
import circlet.platform.api.KOption
import circlet.platform.api.KotlinXDate
import circlet.platform.api.KotlinXDateTime
import circlet.platform.api.Ref
import circlet.platform.client.ApiService
import com.fasterxml.jackson.databind.node.ArrayNode
import com.fasterxml.jackson.databind.node.JsonNodeFactory
import com.fasterxml.jackson.databind.node.ObjectNode
import runtime.json.JsonArrayBuilderContext
import runtime.json.JsonBuilderContext
import runtime.json.JsonObject
import runtime.json.JsonObjectWrapper
import runtime.json.jackson

private class TeamDirectoryProxy(val _service : ApiService) : TeamDirectory {

    // Collects the optional profile fields into a JSON payload and sends it through the service.
    override suspend fun updateProfile(
        id : String,
        username : String?,
        firstName : String?,
        lastName : String?,
        emails : Array<String>?,
        phones : Array<String>?,
        birthday : KOption<KotlinXDate?>,
        about : String?,
        gender : KOption<Gender?>,
        messengers : Array<String>?,
        links : Array<String>?,
        notAMember : Boolean?,
        joined : KOption<KotlinXDate?>,
        left : KOption<KotlinXDate?>,
        leftAt : KOption<KotlinXDateTime?>,
        speaksEnglish : Boolean?,
        pictureAttachmentId : KOption<String?>,
        avatarCropSquare : KOption<AvatarCropSquare?>,
        customFieldValues : List<CustomFieldInputValue>?
    ) : Ref<TD_MemberProfile> {
        // The false argument turns off exact BigDecimal handling in the node factory. Every key
        // and array below hangs off this one root node, which becomes the payload.
        val _jnf : JsonNodeFactory = JsonNodeFactory(false)
        val _node : ObjectNode = _jnf.objectNode()
        val _builder : JsonBuilderContext = JsonBuilderContext(_node, _jnf, jackson)
        // The id is always written. Every plain optional field after it is left out of the payload
        // when null, so null means "not sent" and can never clear a value.
        _builder.put("id", id)
        if (username != null) {
            _builder.put("username", username)
        }
        if (firstName != null) {
            _builder.put("firstName", firstName)
        }
        if (lastName != null) {
            _builder.put("lastName", lastName)
        }
        // A non-null but empty array still writes "emails": [], which is distinct from leaving the
        // key out.
        if (emails != null) {
            val _children : ArrayNode = _builder._factory.arrayNode()
            // The array node is attached before it is filled. Elements pushed afterwards go
            // straight into the tree because the builder writes into the same node.
            _builder._node.set("emails", _children)
            val _childrenBuilder = JsonArrayBuilderContext(_children, _builder._factory, _builder._mapper)
            for (_element in emails) {
                _childrenBuilder.push(_element)
            }
        }
        if (phones != null) {
            val _children : ArrayNode = _builder._factory.arrayNode()
            _builder._node.set("phones", _children)
            val _childrenBuilder = JsonArrayBuilderContext(_children, _builder._factory, _builder._mapper)
            for (_element in phones) {
                _childrenBuilder.push(_element)
            }
        }
        // Each KOption field is always given a key, even when the parameter is null, so the
        // payload can tell "leave unchanged" apart from "set to null". The nested object stays
        // empty unless the jsonify call fills it.
        with(_builder.putContext("birthday")) {
            val _node : ObjectNode = factory.objectNode()
            JsonBuilderContext(_node, factory, mapper).apply {
                // A KOption parameter is declared non-null, so this check always passes and the
                // jsonify call always runs.
                if (birthday != null) {
                        jsonify_KOption_ADateNullable(birthday, this, _service.registry)
                }
            }
        // Attaching the filled object under the key opened by putContext; without this call the
        // key would carry no value.
        nodeSetter(_node)
        }
        if (about != null) {
            _builder.put("about", about)
        }
        with(_builder.putContext("gender")) {
            val _node : ObjectNode = factory.objectNode()
            JsonBuilderContext(_node, factory, mapper).apply {
                if (gender != null) {
                        jsonify_KOption_GenderNullable(gender, this, _service.registry)
                }
            }
        nodeSetter(_node)
        }
        if (messengers != null) {
            val _children : ArrayNode = _builder._factory.arrayNode()
            _builder._node.set("messengers", _children)
            val _childrenBuilder = JsonArrayBuilderContext(_children, _builder._factory, _builder._mapper)
            for (_element in messengers) {
                _childrenBuilder.push(_element)
            }
        }
        if (links != null) {
            val _children : ArrayNode = _builder._factory.arrayNode()
            _builder._node.set("links", _children)
            val _childrenBuilder = JsonArrayBuilderContext(_children, _builder._factory, _builder._mapper)
            for (_element in links) {
                _childrenBuilder.push(_element)
            }
        }
        // A Boolean false is written as false; only a null leaves the key out.
        if (notAMember != null) {
            _builder.put("notAMember", notAMember)
        }
        with(_builder.putContext("joined")) {
            val _node : ObjectNode = factory.objectNode()
            JsonBuilderContext(_node, factory, mapper).apply {
                if (joined != null) {
                        jsonify_KOption_ADateNullable(joined, this, _service.registry)
                }
            }
        nodeSetter(_node)
        }
        with(_builder.putContext("left")) {
            val _node : ObjectNode = factory.objectNode()
            JsonBuilderContext(_node, factory, mapper).apply {
                if (left != null) {
                        jsonify_KOption_ADateNullable(left, this, _service.registry)
                }
            }
        nodeSetter(_node)
        }
        with(_builder.putContext("leftAt")) {
            val _node : ObjectNode = factory.objectNode()
            JsonBuilderContext(_node, factory, mapper).apply {
                if (leftAt != null) {
                        jsonify_KOption_ADateTimeNullable(leftAt, this, _service.registry)
                }
            }
        nodeSetter(_node)
        }
        if (speaksEnglish != null) {
            _builder.put("speaksEnglish", speaksEnglish)
        }
        with(_builder.putContext("pictureAttachmentId")) {
            val _node : ObjectNode = factory.objectNode()
            JsonBuilderContext(_node, factory, mapper).apply {
                if (pictureAttachmentId != null) {
                        jsonify_KOption_StringNullable(pictureAttachmentId, this, _service.registry)
                }
            }
        nodeSetter(_node)
        }
        with(_builder.putContext("avatarCropSquare")) {
            val _node : ObjectNode = factory.objectNode()
            JsonBuilderContext(_node, factory, mapper).apply {
                if (avatarCropSquare != null) {
                        jsonify_KOption_AvatarCropSquareNullable(avatarCropSquare, this, _service.registry)
                }
            }
        nodeSetter(_node)
        }
        // Each custom field value is written as its own object in the array, in list order. An
        // empty list sends an empty array.
        if (customFieldValues != null) {
            val _children : ArrayNode = _builder._factory.arrayNode()
            _builder._node.set("customFieldValues", _children)
            val _childrenBuilder = JsonArrayBuilderContext(_children, _builder._factory, _builder._mapper)
            for (_element in customFieldValues) {
                // pushContext opens a new array slot, and nodeSetter below fills it. Both have to
                // run once per element, or slots go missing or stay unfilled.
                with(_childrenBuilder.pushContext()) {
                    val _node : ObjectNode = factory.objectNode()
                    JsonBuilderContext(_node, factory, mapper).apply {
                            jsonify_CustomFieldInputValue(_element, this, _service.registry)
                    }
                nodeSetter(_node)
                }
            }
        }
        // The wrapper is built from the root node only after every field has been written, so
        // nothing added later would be sent.
        val _payload : JsonObject = JsonObjectWrapper(_node)
        // hasRefs = true marks the response as carrying references, and the closure callback turns
        // it into the Ref returned here. makeCallNotNull means a null result is not expected.
        return _service.makeCallNotNull("TeamDirectory", "updateProfile", _payload, hasRefs = true,
                callback = TeamDirectoryProxyUpdateProfileClosure2)
    }
}
