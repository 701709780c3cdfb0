package circlet.client.api

import circlet.platform.api.serialization.ApiSerializable

/**
 * The blame of a file: who changed which line. This client reads none of its fields.
 */
@ApiSerializable
class Annotation
