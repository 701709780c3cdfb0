/*
 * Request body of RdWorkspaceService.createWorkspace; every nullable field may be null, and source
 * chooses a branch or a merge request to check out.
 */
package circlet.rd.api

import circlet.platform.api.serialization.ApiSerializable
import circlet.rd.api.ide.versions.SelectedIdeVersion

@ApiSerializable
data class RdCreateWorkspaceRequest(
    val ideTypeId: String,
    val ideVersion: SelectedIdeVersion?,
    val workspaceName: String,
    val source: RdWorkspaceSource,
    val instanceTypeId: String,
    val paramsOverrides: List<ParamOverride>?,
    val warmupSnapshotId: String?,
    val userEnvVariablesMapping: UserEnvVariablesMapping?,
    val devfilePath: String?,
    val projectRoot: String?
)
