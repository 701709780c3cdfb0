/*
 * A list of PersonalWorkspacesRecordItem entries, each tied to a project id.
 */
package circlet.rd.api

import circlet.platform.api.serialization.ApiSerializable

@ApiSerializable
data class PersonalWorkspacesInitialRecord(
    val items: List<PersonalWorkspacesRecordItem>
)
