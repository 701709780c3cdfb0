package circlet.client.api.td

import circlet.platform.api.serialization.ApiSerializable

/**
 * Names a team. On the wire: {"className": "Id", "id": ...}.
 */
@ApiSerializable
sealed class TeamIdentifier {
    data class Id(val id: String) : TeamIdentifier()
}
