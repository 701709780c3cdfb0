package circlet.client.api.apps

import circlet.platform.api.serialization.ApiSerializable

/**
 * A link pattern an application unfurls. This client reads none of its fields.
 */
@ApiSerializable
class ApplicationUnfurlPattern
