package circlet.client.api.apps

import circlet.platform.api.serialization.ApiSerializable

/**
 * A domain whose links an application unfurls. This client reads none of its fields.
 */
@ApiSerializable
class ApplicationUnfurlDomain
