/*
 * Builds lookup tables over the rights hierarchy fetched from the legacy permission API, and uses
 * them to arrange rights into ordered UI groups. load fetches the hierarchy and constructs the
 * register. The constructor derives the dependency, right, group-title and priority maps once.
 * rightsToUiGroups reads those maps and has sortRights order each group's rights by dependency.
 */
package circlet.permissions.legacy

import circlet.client.api.CRight
import circlet.client.api.CRightGroup
import circlet.client.api.DTO_RightsDeps
import circlet.client.api.DTO_RightsWithHierarchy
import circlet.client.api.impl.permissionLegacy
import circlet.platform.client.KCircletClient
import runtime.container.topoSorted

@Deprecated("new new permission editor")
class CRightsRegister private constructor(private val allRights: DTO_RightsWithHierarchy) {
    /**
     * When a code repeats, associateBy keeps the last entry.
     */
    val codeToDependentCodes = allRights.deps.associateBy(DTO_RightsDeps::code).mapValues { it.value.deps.toList() }

    val codeToRight: Map<String, CRight> = allRights.rights
        .flatMap { g -> g.rights.map { r -> r to g.rightType } }
        .associateBy({ it.first.code }, {
            // Each right takes the type code of the group it was listed under.
            CRight(it.second.typeCode, it.first.code, it.first.title, it.first.description,
                it.first.featureFlag)
        })

    private val codeToGroupName = allRights.rightsGroups
        .flatMap { g -> g.rights.map { r -> r.code to g.title } }.toMap()

    private val groupNameToPriority = allRights.rightsGroups
        .map { it.title to it.priority }.toMap()

    fun codeToRight(code: String) = codeToRight[code]

    fun rightsToUiGroups(rights: List<CRight>): List<CRightGroup> {
        val all = rights
        val groups = all.groupBy { codeToGroupName[it.code] }
        val namedGroups = groups.mapNotNull { (k, v) ->
            k?.let { CRightGroup(it,
                groupNameToPriority[it] ?: Int.MAX_VALUE, sortRights(v)) }
        }.sortedBy { it.priority }
        // Each right with no known group becomes a one-right untitled group. These groups follow
        // all named groups and are ordered by type code.
        val otherGroups = groups[null]?.map { r -> CRightGroup(null, Int.MAX_VALUE, listOf(r)) }
            ?.sortedBy { it.rights.first().typeCode } ?: emptyList()

        return namedGroups + otherGroups
    }

    private fun sortRights(rights: List<CRight>): List<CRight> {
        val codeToRight = rights.associateBy({ it.code }, { it })
        // Dependencies outside the given list are dropped, so only edges inside this group shape
        // the order.
        return rights.toList().topoSorted { codeToDependentCodes[it.code]?.mapNotNull { codeToRight[it] } ?: emptyList() }.reversed()
    }

    companion object {
        suspend fun load(client: KCircletClient): CRightsRegister {
            val legacy = client.api.permissionLegacy()
            val allRights = legacy.getAllRights()
            return CRightsRegister(allRights)
        }
    }
}
