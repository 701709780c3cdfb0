/*
 * Four image cases: the default, one built from a Dockerfile with an optional build context, a
 * named custom image, or Unknown.
 */
package circlet.rd.api

import circlet.platform.api.serialization.ApiSerializable

/**
 * The container image a workspace runs in.
 */
@ApiSerializable
sealed class RdWorkspaceDevContainerImage {
    /**
     * Default and Unknown are plain classes, so test them with is rather than ==.
     */
    class Default : RdWorkspaceDevContainerImage()

    data class ImageBuild(val imageName: String, val buildContext: String?, val dockerfile: String) : RdWorkspaceDevContainerImage()

    class Unknown : RdWorkspaceDevContainerImage()

    data class Custom(val imageName: String) : RdWorkspaceDevContainerImage()
}
