/*
 * Function object with no state that parses a JSON element, with its call context, into a
 * Batch<GoToEverythingTeamData> via parse_Batch_GoToEverythingTeamData.
 */
package circlet.client.api.impl

import circlet.client.api.GoToEverythingTeamData
import circlet.platform.api.CallContext
import runtime.batch.Batch
import runtime.json.JsonElement

internal object FindEverythingProxyTeamsClosure2 : (JsonElement, CallContext) -> Batch<GoToEverythingTeamData> {
    override fun invoke(json: JsonElement, context: CallContext): Batch<GoToEverythingTeamData> = parse_Batch_GoToEverythingTeamData(json, context)
}
