package circlet.client.api

import circlet.platform.api.serialization.ApiSerializable

/**
 * Names a member profile: the caller's own (Me), by id or by username. On the wire the subclass
 * travels as "className", e.g. {"className": "Me"} or {"className": "Username", "username": ...}.
 */
@ApiSerializable
sealed class ProfileIdentifier {
    /**
     * Me carries no value; it stands for the caller's own profile.
     */
    object Me : ProfileIdentifier()

    data class Id(val id: String) : ProfileIdentifier()

    /**
     * An Id and a Username for the same member are not equal as values.
     */
    data class Username(val username: String) : ProfileIdentifier()
}
