package circlet.code.review

import circlet.client.api.PR_Project
import circlet.code.api.MergeRequestQualityGateSettings
import libraries.coroutines.extra.Lifetime
import libraries.coroutines.extra.Lifetimed

/**
 * The entries of a quality gate that say who may approve (usernames, teams, "@Everyone"), for the
 * repository [repositoryName] of [project].
 */
class RestrictionItemResolverImpl(
    override val lifetime: Lifetime,
    val project: PR_Project,
    val repositoryName: String,
    qualityGateSettings: MergeRequestQualityGateSettings
) : Lifetimed {
    /**
     * Each entry once, approval rules first, then code owners.
     */
    val items: List<String> = qualityGateSettings.rules.flatMap { rule ->
        rule.approvals.flatMap { it.approvedBy } + rule.codeOwnersApproval.flatMap { it.owners.map { owner -> owner.name } }
    }.distinct()
}
