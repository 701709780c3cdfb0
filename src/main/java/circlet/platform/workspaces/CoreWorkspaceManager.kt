package circlet.platform.workspaces

import libraries.coroutines.extra.Lifetimed

/**
 * Signs workspaces of type W in and out.
 */
interface CoreWorkspaceManager<W : CoreWorkspace<S>, S> : Lifetimed
