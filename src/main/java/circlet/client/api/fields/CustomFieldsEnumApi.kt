/*
 * Declares suspend calls that read and change the values of an enumeration custom field, named by
 * its entity type and field identifier. A value is created from a plain String name but removed or
 * renamed through a CFEnumValueIdentifier. getEnumValues returns a Batch page, optionally filtered
 * by query and addedByProfileId.
 */
package circlet.client.api.fields

import circlet.platform.api.Api
import runtime.batch.Batch
import runtime.batch.BatchInfo

/**
 * The values of enumeration custom fields.
 */
interface CustomFieldsEnumApi : Api {
    suspend fun bulkUpdateEnumValues(entityType: CFEntityTypeIdentifier, customField: CFIdentifier, enumValueModifications: List<CFEnumValueModification>)

    suspend fun createEnumValue(entityType: CFEntityTypeIdentifier, customField: CFIdentifier, enumValueToAdd: String): CFEnumValue

    suspend fun getEnumValues(
        entityType: CFEntityTypeIdentifier,
        customField: CFIdentifier,
        query: String?,
        ordering: EnumValueOrdering?,
        addedByProfileId: String?,
        batchInfo: BatchInfo
    ): Batch<CFEnumValue>

    suspend fun removeEnumValue(entityType: CFEntityTypeIdentifier, customField: CFIdentifier, enumValueToRemove: CFEnumValueIdentifier)

    suspend fun updateEnumValue(entityType: CFEntityTypeIdentifier, customField: CFIdentifier, enumValueToUpdate: CFEnumValueIdentifier, newName: String)
}
