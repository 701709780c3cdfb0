/*
 * Declares suspend calls that manage the custom fields of one kind of entity. Each call names that
 * kind with a CFEntityTypeIdentifier and, where it acts on one field, names the field with a
 * CFIdentifier. Creating and reading return CustomFieldData, and every other call returns nothing.
 */
package circlet.client.api.fields

import circlet.platform.api.Api

/**
 * The custom fields of a kind of entity.
 */
interface CustomFieldsApi : Api {
    suspend fun archiveCustomField(entityType: CFEntityTypeIdentifier, customField: CFIdentifier)

    /**
     * Besides entityType, only name, type, multivalued and required are non-null; the other five
     * arguments may be null.
     */
    suspend fun createCustomField(
        entityType: CFEntityTypeIdentifier,
        name: String,
        type: CustomFieldType,
        multivalued: Boolean,
        parameters: CFCreateParameters?,
        required: Boolean,
        defaultValue: CFInputValue?,
        constraint: CFConstraint?,
        description: String?,
        order: Int?
    ): CustomFieldData

    suspend fun deleteCustomField(entityType: CFEntityTypeIdentifier, customField: CFIdentifier)

    suspend fun getCustomFields(entityType: CFEntityTypeIdentifier, withArchived: Boolean): List<CustomFieldData>

    suspend fun getSingleCustomField(entityType: CFEntityTypeIdentifier, customField: CFIdentifier): CustomFieldData

    suspend fun reorderCustomFields(entityType: CFEntityTypeIdentifier, customFields: List<CFIdentifier>)

    suspend fun restoreCustomField(entityType: CFEntityTypeIdentifier, customField: CFIdentifier)

    /**
     * Unlike createCustomField, this takes no type and no multivalued flag.
     */
    suspend fun updateCustomField(
        entityType: CFEntityTypeIdentifier,
        customField: CFIdentifier,
        name: String?,
        parameters: CFUpdateParameters?,
        required: Boolean?,
        defaultValue: CFInputValue?,
        constraint: CFConstraint?,
        description: String?
    )
}
