package circlet.client.api

import circlet.platform.api.Ref
import circlet.platform.api.RefResolver

/**
 * A channel that may belong to a project.
 */
interface M2ChannelProjectInfo {
    /**
     * The resolver may be null here as well.
     */
    fun relatedProject(resolver: RefResolver?): Ref<PR_Project>?
}
