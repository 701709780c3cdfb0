package circlet.client.api.impl

import circlet.client.api.AvatarCropSquare
import circlet.client.api.TD_MemberProfile
import circlet.client.api.TD_Role
import circlet.client.api.TeamDirectory
import circlet.client.api.fields.CustomFieldInputValue
import circlet.common.people.Gender
import circlet.platform.api.KOption
import circlet.platform.api.KotlinXDate
import circlet.platform.api.KotlinXDateTime
import circlet.platform.api.Ref
import circlet.platform.api.internalCompat
import circlet.platform.api.millis
import circlet.platform.client.ApiService

import runtime.json.JsonObject
import runtime.json.JsonObjectWrapper
import runtime.json.jsonObjectNode

/**
 * Each method builds a JSON payload and calls the TeamDirectory service by method name, parsing
 * the reply into a Ref.
 */
internal class TeamDirectoryProxy(val __service: ApiService) : TeamDirectory {
    override suspend fun createProfile(
        username: String,
        firstName: String,
        lastName: String,
        emails: Array<String>?,
        phones: Array<String>?,
        birthday: KotlinXDate?,
        about: String?,
        gender: Gender?,
        messengers: Array<String>?,
        links: Array<String>?,
        notAMember: Boolean?,
        joined: KOption<KotlinXDate?>,
        left: KotlinXDate?,
        leftAt: KotlinXDateTime?,
        speaksEnglish: Boolean?,
        pictureAttachmentId: String?,
        avatarCropSquare: AvatarCropSquare?,
        customFieldValues: List<CustomFieldInputValue>?
    ): Ref<TD_MemberProfile> {
        // Optional fields are only written when they are set
        val _payload: JsonObject = JsonObjectWrapper(jsonObjectNode {
            // username, firstName and lastName are required and always present in the payload.
            put("username", username)
            put("firstName", firstName)
            put("lastName", lastName)
            // A null array omits the key entirely, but an empty array is still sent as [], so
            // callers can tell "leave unset" from "none".
            emails?.let { values -> "emails".putArray { values.forEach { push(it) } } }
            phones?.let { values -> "phones".putArray { values.forEach { push(it) } } }
            birthday?.let { put("birthday", it.internalCompat) }
            about?.let { put("about", it) }
            gender?.let { value -> "gender".putValue { jsonify_Gender(value, this, __service.registry) } }
            messengers?.let { values -> "messengers".putArray { values.forEach { push(it) } } }
            links?.let { values -> "links".putArray { values.forEach { push(it) } } }
            notAMember?.let { put("notAMember", it) }
            "joined".putValue {
                value {
                    // joined is always written, unlike the other optional fields, because KOption
                    // separates "not given" from "given as null"; the jsonify helper decides how
                    // each case appears in the payload.
                    jsonify_KOption_ADateNullable(joined, this, __service.registry)
                }
            }
            left?.let { put("left", it.internalCompat) }
            // leftAt is a date-time and is sent as epoch millis, while birthday and left are plain
            // dates sent in their internalCompat form.
            leftAt?.let { put("leftAt", it.millis) }
            speaksEnglish?.let { put("speaksEnglish", it) }
            pictureAttachmentId?.let { put("pictureAttachmentId", it) }
            avatarCropSquare?.let { square ->
                "avatarCropSquare".putValue {
                    value {
                        jsonify_AvatarCropSquare(square, this, __service.registry)
                    }
                }
            }
            customFieldValues?.let { values ->
                "customFieldValues".putArray {
                    // Values are pushed in list order, one JSON object each; an empty list still
                    // writes an empty customFieldValues array, which differs from passing null.
                    values.forEach { fieldValue ->
                        pushValue {
                            value {
                                jsonify_CustomFieldInputValue(fieldValue, this, __service.registry)
                            }
                        }
                    }
                }
            }
        })
        return __service.makeCallNotNull("TeamDirectory", "createProfile", _payload, true,
            parser = TeamDirectoryProxyCreateProfileClosure2)
    }

    override suspend fun createRole(name: String, parentId: String?): Ref<TD_Role> {
        val _payload: JsonObject = JsonObjectWrapper(jsonObjectNode {
            put("name", name)
            // Without parentId the key is left out rather than sent as null.
            parentId?.let { put("parentId", it) }
        })
        return __service.makeCallNotNull("TeamDirectory", "createRole", _payload, true,
            parser = TeamDirectoryProxyCreateRoleClosure2)
    }
}
