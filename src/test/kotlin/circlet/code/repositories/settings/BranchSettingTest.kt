/*
 * Checks that protected-branch settings read with BranchSetting.parse are written back by
 * BranchSetting.toJson with the same text, key order included, and compare equal after a round
 * trip. It also checks how each JSON key maps to a field.
 */
package circlet.code.repositories.settings

import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Test
import runtime.json.jsonObject
import runtime.json.text

class BranchSettingTest {
    @Test
    fun `protected branch settings read from JSON are written back the same`() {
        // trimMargin removes the margins and joins the lines into compact JSON, so it can be
        // compared as text with toJson's output.
        val json = """{"pattern":["main","release/*"],"deny-push":["bob"],"merge-quality-gate":{"allow-merge":["alice"],
            |"ext-status":["CI:build"],"approvals":[{"min-approvals":2,"approved-by":["alice","@Backend"]},{"min-approvals":1}],
            |"code-owners-approval":true,"safe-merge":{"config-oid":"c0ffee"}},"linear-history":true}""".trimMargin()
        val setting = BranchSetting.parse(jsonObject(json))

        assertEquals(setOf("main", "release/*"), setting.branches)
        assertEquals(setOf("bob"), setting.restrictPush)
        assertEquals(true, setting.linearHistory)
        val gate = setting.qualityGate!!
        // "CI:build" is split at the colon into its two parts.
        assertEquals(listOf(MergeRequestQualityGateSetting.ExternalStatus("CI", "build")), gate.externalStatus)
        // An approval without "approved-by" reads as an empty set.
        assertEquals(listOf(2 to setOf("alice", "@Backend"), 1 to emptySet()), gate.approvals.map { it.minApproval to it.approvedBy })
        assertEquals("c0ffee", gate.safeMergeConfigOid)

        // Comparing text, not parsed objects, also checks key order and formatting.
        assertEquals(jsonObject(json).text(), BranchSetting.toJson(setting).text())
        assertEquals(setting, BranchSetting.parse(BranchSetting.toJson(setting)))
    }

    @Test
    fun `an empty object is a branch pattern with no restrictions, written as the pattern alone`() {
        val setting = BranchSetting.parse(jsonObject("{}"))
        assertEquals(BranchSetting(emptySet()), setting)
        // With no restrictions only the "pattern" key is written, as an empty array.
        assertEquals("""{"pattern":[]}""", BranchSetting.toJson(setting).text())
    }
}
