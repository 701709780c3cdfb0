package circlet.client.api

import circlet.platform.api.serialization.ApiSerializable

/**
 * Names a project by its id or by its key. On the wire the subclass travels as "className":
 * {"className": "Id", "id": ...} or {"className": "Key", "key": ...}.
 */
@ApiSerializable
sealed class ProjectIdentifier {
    /**
     * Values are equal only with the same subclass and field, so Id("a") never equals Key("a").
     */
    data class Id(val id: String) : ProjectIdentifier()

    data class Key(val key: String) : ProjectIdentifier()
}
