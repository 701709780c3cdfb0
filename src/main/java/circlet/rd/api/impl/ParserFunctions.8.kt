package circlet.rd.api.impl

import circlet.platform.api.CallContext
import circlet.platform.api.serialization.ExtendableSerializationRegistry
import circlet.rd.api.ClientDownloadLink
import circlet.rd.api.ClientDownloadLinks
import circlet.rd.api.OpenInIDELinks
import circlet.rd.api.Platform
import circlet.rd.api.RdWorkspacePreview
import circlet.rd.api.RdWorkspaceStateFilter
import circlet.rd.api.RdWorkspaceVcsData
import runtime.json.JsonBuilderContext
import runtime.json.JsonElement
import runtime.json.JsonValueBuilderContext
import runtime.json.asArray
import runtime.json.asObject
import runtime.json.asValue
import runtime.json.elements
import runtime.json.get
import runtime.json.stringValue

// Top-level functions that convert workspace, platform and download-link values
// to and from their JSON form.

public fun RdWorkspaceVcsData.jsonify_RdWorkspaceVcsData(__builder: JsonBuilderContext, __registry: ExtendableSerializationRegistry) {
    with(__builder) {
        put("branchName", branchName)
        put("containsNotPushedChanges", containsNotPushedChanges)
        // Optional fields are omitted rather than written as null; the parsers read a missing key
        // as null via ?.let.
        mergeRequestNumber?.let {
            put("mergeRequestNumber", it)
        }
        put("repoName", repoName)
        put("revision", revision)
    }
}

public fun RdWorkspacePreview.jsonify_RdWorkspacePreview(__builder: JsonBuilderContext, __registry: ExtendableSerializationRegistry) {
    with(__builder) {
        put("id", id)
        put("name", name)
        put("number", number)
        // Unlike vcsData, a null project is passed to put directly instead of dropping the key.
        put("project", project?.selector())
        vcsData?.let {
            "vcsData".putValue {
                value {
                    it.jsonify_RdWorkspaceVcsData(this, __registry)
                }
            }
        }
    }
}

/**
 * Enums are written as their constant name, matching the valueOf lookup in the parse functions.
 */
public fun RdWorkspaceStateFilter.jsonify_RdWorkspaceStateFilter(__builder: JsonValueBuilderContext, __registry: ExtendableSerializationRegistry) {
    __builder.value(name)
}

public fun Platform.jsonify_Platform(__builder: JsonValueBuilderContext, __registry: ExtendableSerializationRegistry) {
    __builder.value(name)
}

public fun ClientDownloadLink.jsonify_ClientDownloadLink(__builder: JsonBuilderContext, __registry: ExtendableSerializationRegistry) {
    with(__builder) {
        "platform".putValue {
            // A null platform still emits the "platform" key, so the output always carries both
            // fields that the parser requires.
            platform?.jsonify_Platform(this, __registry)
        }
        put("url", url)
    }
}

public fun ClientDownloadLinks.jsonify_ClientDownloadLinks(__builder: JsonBuilderContext, __registry: ExtendableSerializationRegistry) {
    with(__builder) {
        downloadUrlsTitle?.let {
            put("downloadUrlsTitle", it)
        }
        fallbackUrl?.let {
            put("fallbackUrl", it)
        }
        "links".putArray {
            links.forEach {
                pushValue {
                    value {
                        it.jsonify_ClientDownloadLink(this, __registry)
                    }
                }
            }
        }
    }
}

public fun OpenInIDELinks.jsonify_OpenInIDELinks(__builder: JsonBuilderContext, __registry: ExtendableSerializationRegistry) {
    with(__builder) {
        "downloadUrls".putValue {
            value {
                // "downloadUrls" is always written even when null, and the parser requires it with
                // !!.
                downloadUrls?.jsonify_ClientDownloadLinks(this, __registry)
            }
        }
        redirectUrl?.let {
            put("redirectUrl", it)
        }
    }
}

public fun JsonElement.parse_RdWorkspaceStateFilter(context: CallContext): RdWorkspaceStateFilter {
    // valueOf throws IllegalArgumentException for any string that is not an exact, case-sensitive
    // constant name, so unknown states from newer peers fail the whole parse.
    return RdWorkspaceStateFilter.valueOf(this.asValue().stringValue())
}

public fun JsonElement.parse_Platform(context: CallContext): Platform {
    return Platform.valueOf(this.asValue().stringValue())
}

public fun JsonElement.parse_ClientDownloadLink(context: CallContext): ClientDownloadLink {
    // Both "url" and "platform" must be present or the !! throws; a JSON null "platform" reaches
    // parse_Platform, whose asValue/valueOf then decides the outcome.
    return this.run { ClientDownloadLink(url= asObject().get("url")!!.let { it.asValue().stringValue() }, platform= asObject().get("platform")!!.let { it.parse_Platform(context) }) }
}

/**
 * An empty array yields an empty list; one bad element aborts the whole list.
 */
public fun JsonElement.parse_List_ClientDownloadLink(context: CallContext): List<ClientDownloadLink> {
    return asArray().elements().map { it.parse_ClientDownloadLink(context) }
}

public fun JsonElement.parse_ClientDownloadLinks(context: CallContext): ClientDownloadLinks {
    return this.run {
        ClientDownloadLinks(
            links = asObject().get("links")!!.let { it.parse_List_ClientDownloadLink(context) },
            fallbackUrl = asObject().get("fallbackUrl")?.let { it.asValue()?.stringValue() },
            downloadUrlsTitle = asObject().get("downloadUrlsTitle")?.let { it.asValue()?.stringValue() }
        )
    }
}

public fun JsonElement.parse_OpenInIDELinks(context: CallContext): OpenInIDELinks {
    return this.run {
        OpenInIDELinks(
            redirectUrl = asObject().get("redirectUrl")?.let { it.asValue()?.stringValue() },
            downloadUrls = asObject().get("downloadUrls")!!.let { it.parse_ClientDownloadLinks(context) }
        )
    }
}
