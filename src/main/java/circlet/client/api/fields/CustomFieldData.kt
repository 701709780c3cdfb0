package circlet.client.api.fields

import circlet.platform.api.serialization.ApiSerializable

/**
 * A custom field as the custom fields API describes it. This client reads none of its fields.
 */
@ApiSerializable
class CustomFieldData
