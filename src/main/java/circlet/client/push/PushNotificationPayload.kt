/*
 * Marker interface that both chat push payload classes implement for typed parsing.
 */
package circlet.client.push

import circlet.platform.api.serialization.ApiSerializable

@ApiSerializable
interface PushNotificationPayload
