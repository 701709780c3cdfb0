package circlet.client.api.apps

import circlet.platform.api.serialization.ApiSerializable

/**
 * Names an application. On the wire the subclass travels as "className": {"className": "Id",
 * "id": ...}.
 */
@ApiSerializable
sealed class ApplicationIdentifier {
    data class Id(val id: String) : ApplicationIdentifier()
}

/**
 * This is always the Id form, built from the app's id.
 */
val ES_App.identifier: ApplicationIdentifier
    get() = ApplicationIdentifier.Id(id)
