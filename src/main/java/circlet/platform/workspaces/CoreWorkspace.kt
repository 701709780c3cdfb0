package circlet.platform.workspaces

import circlet.platform.client.KCircletClient

/**
 * A signed-in workspace with its state of type S.
 */
interface CoreWorkspace<S> {
    /**
     * The client that this workspace's calls and records go through.
     */
    val client: KCircletClient
}
