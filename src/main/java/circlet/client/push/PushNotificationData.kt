/*
 * Keys under which a push data map holds the serialized info and payload JSON.
 */
package circlet.client.push

const val PushNotificationData_InfoKey = "info"

const val PushNotificationData_TypedPayloadKey = "typed_payload"
