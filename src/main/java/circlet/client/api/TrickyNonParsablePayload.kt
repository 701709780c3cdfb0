package circlet.client.api

import circlet.platform.api.serialization.ApiSerializable

/**
 * A payload the test service answers with, made to test the reading of odd payloads. This client
 * reads none of its fields.
 */
@ApiSerializable
class TrickyNonParsablePayload
