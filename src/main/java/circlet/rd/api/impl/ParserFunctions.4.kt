package circlet.rd.api.impl

import circlet.client.api.CPrincipalDetails
import circlet.client.api.M2ChannelContact
import circlet.client.api.M2ChannelContactInfo
import circlet.client.api.TD_Language
import circlet.client.api.TD_MemberProfile
import circlet.client.api.TD_ProfileLanguage
import circlet.client.api.TD_ProfileName
import circlet.platform.api.CallContext
import circlet.platform.api.KDateTime
import circlet.platform.api.Ref
import circlet.platform.api.aDate
import circlet.platform.api.aDateTime
import circlet.rd.api.RdWorkspaceResources
import circlet.rd.api.RdWorkspaceVcsData
import runtime.json.JsonElement
import runtime.json.asADatePresentation
import runtime.json.asArray
import runtime.json.asObject
import runtime.json.asValue
import runtime.json.boolValue
import runtime.json.elements
import runtime.json.get
import runtime.json.intValue
import runtime.json.longValue
import runtime.json.stringValue

/**
 * Each required field uses "!!", so a missing key throws NullPointerException rather than
 * producing a partial object. Fields are read in constructor order, and the first missing one
 * decides which error is raised.
 */
public fun JsonElement.parse_RdWorkspaceVcsData(context: CallContext): RdWorkspaceVcsData = run {
    val repoName = run {
        val elem = asObject()["repoName"]!!
        val prim = elem.let {
            it.asValue()
        }
        prim.stringValue()
    }
    val branchName = run {
        val elem = asObject()["branchName"]!!
        val prim = elem.let {
            it.asValue()
        }
        prim.stringValue()
    }
    val revision = run {
        val elem = asObject()["revision"]!!
        val prim = elem.let {
            it.asValue()
        }
        prim.stringValue()
    }
    // Only a missing key gives a null number; when the key is present, asValue and intValue decide
    // whether a non-primitive or non-integer value becomes null or an error.
    val mergeRequestNumber = run {
        val elem = asObject()["mergeRequestNumber"]
        elem?.let { elem ->
            elem.let {
                it.asValue()
            }?.let {
                it.intValue()
            }
        }
    }
    val containsNotPushedChanges = run {
        val elem = asObject()["containsNotPushedChanges"]!!
        val prim = elem.let {
            it.asValue()
        }
        prim.boolValue()
    }
    RdWorkspaceVcsData(repoName, branchName, revision, mergeRequestNumber, containsNotPushedChanges)
}
/**
 * All three sizes are required and read as Int, so values beyond Int range cannot be read here. No
 * range or sign check is applied, so zero or negative sizes pass through unchanged.
 */
public fun JsonElement.parse_RdWorkspaceResources(context: CallContext): RdWorkspaceResources = run {
    val milliCpus = run {
        val elem = asObject()["milliCpus"]!!
        val prim = elem.let {
            it.asValue()
        }
        prim.intValue()
    }
    val memoryMb = run {
        val elem = asObject()["memoryMb"]!!
        val prim = elem.let {
            it.asValue()
        }
        prim.intValue()
    }
    val volumeGb = run {
        val elem = asObject()["volumeGb"]!!
        val prim = elem.let {
            it.asValue()
        }
        prim.intValue()
    }
    RdWorkspaceResources(milliCpus, memoryMb, volumeGb)
}
public fun JsonElement.parse_TD_ProfileName(context: CallContext): TD_ProfileName = run {
    val firstName = run {
        val elem = asObject()["firstName"]!!
        val prim = elem.let {
            it.asValue()
        }
        prim.stringValue()
    }
    val lastName = run {
        val elem = asObject()["lastName"]!!
        val prim = elem.let {
            it.asValue()
        }
        prim.stringValue()
    }
    TD_ProfileName(firstName, lastName)
}
public fun JsonElement.parse_TD_Language(context: CallContext): TD_Language = run {
    val id = run {
        val elem = asObject()["id"]!!
        val prim = elem.let {
            it.asValue()
        }
        prim.stringValue()
    }
    val code = run {
        val elem = asObject()["code"]!!
        val prim = elem.let {
            it.asValue()
        }
        prim.stringValue()
    }
    val name = run {
        val elem = asObject()["name"]!!
        val prim = elem.let {
            it.asValue()
        }
        prim.stringValue()
    }
    val nativeName = run {
        val elem = asObject()["nativeName"]!!
        val prim = elem.let {
            it.asValue()
        }
        prim.stringValue()
    }
    val firstNameTitle = run {
        val elem = asObject()["firstNameTitle"]!!
        val prim = elem.let {
            it.asValue()
        }
        prim.stringValue()
    }
    val lastNameTitle = run {
        val elem = asObject()["lastNameTitle"]!!
        val prim = elem.let {
            it.asValue()
        }
        prim.stringValue()
    }
    val arenaId = run {
        val elem = asObject()["arenaId"]!!
        val prim = elem.let {
            it.asValue()
        }
        prim.stringValue()
    }
    TD_Language(id, code, name, nativeName, firstNameTitle, lastNameTitle, arenaId)
}
/**
 * Unlike the field parsers, references go through the registry with a closure object, so how a
 * reference is resolved or cached is decided there and not here.
 */
public fun JsonElement.parse_Ref_TD_Language(context: CallContext): Ref<TD_Language> {
    return context.registry.deserializeRef(this, context, ParserFunctionsParseRefTDLanguageClosure)
}
/**
 * A missing "name" or "languageCode" becomes null, but "language" is required and throws when
 * absent.
 */
public fun JsonElement.parse_TD_ProfileLanguage(context: CallContext): TD_ProfileLanguage = run {
    val name = run {
        val elem = asObject()["name"]
        elem?.let { elem ->
            elem.let {
                it.parse_TD_ProfileName(context)
            }
        }
    }
    val language = run {
        val elem = asObject()["language"]!!
        elem.parse_Ref_TD_Language(context)
    }
    val languageCode = run {
        val elem = asObject()["languageCode"]
        elem?.let { elem ->
            elem.let {
                it.asValue()
            }?.let {
                it.stringValue()
            }
        }
    }
    TD_ProfileLanguage(name, language, languageCode)
}
/**
 * Every element must parse as a profile language, so one malformed entry fails the whole list. An
 * empty array gives an empty list.
 */
public fun JsonElement.parse_List_TD_ProfileLanguage(context: CallContext): List<TD_ProfileLanguage> = run {
    asArray().elements().run {
        map { element ->
            element.let {
                it.parse_TD_ProfileLanguage(context)
            }
        }
    }
}
public fun JsonElement.parse_TD_MemberProfile(context: CallContext): TD_MemberProfile = run {
    val id = run {
        val elem = asObject()["id"]!!
        val prim = elem.let {
            it.asValue()
        }
        prim.stringValue()
    }
    val username = run {
        val elem = asObject()["username"]!!
        val prim = elem.let {
            it.asValue()
        }
        prim.stringValue()
    }
    val name = run {
        val elem = asObject()["name"]!!
        elem.let {
            it.parse_TD_ProfileName(context)
        }
    }
    val speaksEnglish = run {
        val elem = asObject()["speaksEnglish"]!!
        val prim = elem.let {
            it.asValue()
        }
        prim.boolValue()
    }
    val smallAvatar = run {
        val elem = asObject()["smallAvatar"]
        elem?.let { elem ->
            elem.let {
                it.asValue()
            }?.let {
                it.stringValue()
            }
        }
    }
    val avatar = run {
        val elem = asObject()["avatar"]
        elem?.let { elem ->
            elem.let {
                it.asValue()
            }?.let {
                it.stringValue()
            }
        }
    }
    val profilePicture = run {
        val elem = asObject()["profilePicture"]
        elem?.let { elem ->
            elem.let {
                it.asValue()
            }?.let {
                it.stringValue()
            }
        }
    }
    // "languages" is required even when there are none; send an empty array, because a missing key
    // throws.
    val languages = run {
        val elem = asObject()["languages"]!!
        elem.let {
            it.parse_List_TD_ProfileLanguage(context)
        }
    }
    val archived = run {
        val elem = asObject()["archived"]!!
        val prim = elem.let {
            it.asValue()
        }
        prim.boolValue()
    }
    val notAMember = run {
        val elem = asObject()["notAMember"]!!
        val prim = elem.let {
            it.asValue()
        }
        prim.boolValue()
    }
    // "joined" is optional only by key: when present it must be readable as a date presentation,
    // since no null check sits between asADatePresentation and aDate.
    val joined = run {
        val elem = asObject()["joined"]
        elem?.let { elem ->
            elem.let {
                it.asADatePresentation()
            }.let {
                aDate(it)
            }
        }
    }
    // An absent "leftAt" key yields null, but a present key whose value is not a primitive makes
    // the "as Long" cast throw instead of yielding null, so a present leftAt must be a number.
    val leftAt = run {
        val elem = asObject()["leftAt"]
        elem?.let { elem ->
            elem.let {
                it.asValue()
            }?.let {
                it.longValue()
            }.let {
                aDateTime(it as Long)
            }
        }
    }
    val external = run {
        val elem = asObject()["external"]
        elem?.let { elem ->
            elem.let {
                it.asValue()
            }?.let {
                it.boolValue()
            }
        }
    }
    val arenaId = run {
        val elem = asObject()["arenaId"]!!
        val prim = elem.let {
            it.asValue()
        }
        prim.stringValue()
    }
    TD_MemberProfile(id, username, name, speaksEnglish, smallAvatar, avatar, profilePicture, languages, archived, notAMember, joined, leftAt, external, arenaId)
}
/**
 * The nullable form uses tryDeserializeRef, so a reference the registry cannot resolve comes back
 * as null instead of failing the whole member profile.
 */
public fun JsonElement.parse_RefNullable_TD_MemberProfile(context: CallContext): Ref<TD_MemberProfile>? {
    return context.registry.tryDeserializeRef(this, context, ParserFunctionsParseRefNullableTDMemberProfileClosure)
}
/**
 * The timestamp is kept as the raw string under "value"; no format check is done here.
 */
public fun JsonElement.parse_KDateTime(context: CallContext): KDateTime = run {
    val value = run {
        val elem = asObject()["value"]!!
        val prim = elem.let {
            it.asValue()
        }
        prim.stringValue()
    }
    KDateTime(value)
}
/**
 * The concrete subtype is picked by the registry from the object itself, and the cast only narrows
 * the result. A result of another type fails with ClassCastException, while null passes through.
 */
public fun JsonElement.parse_M2ChannelContactInfoNullable(context: CallContext): M2ChannelContactInfo? {
    return context.registry.tryDeserialize(asObject(), context) as M2ChannelContactInfo?
}
public fun JsonElement.parse_M2ChannelContact(context: CallContext): M2ChannelContact = run {
    val defaultName = run {
        val elem = asObject()["defaultName"]!!
        val prim = elem.let {
            it.asValue()
        }
        prim.stringValue()
    }
    val key = run {
        val elem = asObject()["key"]!!
        val prim = elem.let {
            it.asValue()
        }
        prim.stringValue()
    }
    // A missing "ext" gives null without consulting the registry; a present one is handed to the
    // registry, which may still return null.
    val ext = run {
        val elem = asObject()["ext"]
        elem?.let { elem ->
            elem.let {
                it.parse_M2ChannelContactInfoNullable(context)
            }
        }
    }
    M2ChannelContact(defaultName, key, ext)
}
/**
 * Same pattern as the contact info parser: the registry picks the subtype and null is allowed
 * through the cast.
 */
public fun JsonElement.parse_CPrincipalDetailsNullable(context: CallContext): CPrincipalDetails? {
    return context.registry.tryDeserialize(asObject(), context) as CPrincipalDetails?
}
