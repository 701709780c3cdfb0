package circlet.client.api.fields

/**
 * The value of a custom field as a create or update call gives it. Each kind of field has its own
 * kind of value; on the wire it travels with its "className" through the serialization registry.
 */
interface CustomFieldInputValue
