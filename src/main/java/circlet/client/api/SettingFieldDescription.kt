/*
 * Describes one setting by its default entry, description text and checkbox flag, and converts it
 * to a nullable SettingField through makeField.
 */
package circlet.client.api

import circlet.common.settings.SettingField
import circlet.common.settings.makeField
import circlet.platform.api.serialization.ApiSerializable

@ApiSerializable
data class SettingFieldDescription(
    val defaultEntry: Setting,
    val description: String,
    val checkbox: Boolean
) {
    fun toSettingField(): SettingField<*>? = makeField(
        defaultEntry.selector,
        defaultEntry.value,
        description,
        checkbox
    )
}
