/*
 * Converts a JSON element into RepositoryIssueCommitLinkingSettings by passing the element and its
 * call context straight to parse_RepositoryIssueCommitLinkingSettings, returning whatever that
 * parser produces.
 */
package circlet.client.api.impl

import circlet.client.api.RepositoryIssueCommitLinkingSettings
import circlet.platform.api.CallContext
import runtime.json.JsonElement

internal object RepositoryServiceProxyGetIssueCommitLinkingSettingsClosure2 : (JsonElement, CallContext) -> RepositoryIssueCommitLinkingSettings {
    override fun invoke(json: JsonElement, context: CallContext): RepositoryIssueCommitLinkingSettings = parse_RepositoryIssueCommitLinkingSettings(json, context)
}
