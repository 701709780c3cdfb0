/*
 * Loads one branch's dev environment configuration from the server and derives two things from it:
 * the list of parsed devfiles, and the browser link of the devfile the user picks. configuration
 * is the only source that is loaded; devFiles follows its loading state. selectedDevFileLink
 * follows selectedDevFile, which starts null and is set from outside. Every property lives as long
 * as lifetime.
 */
package com.intellij.space.gateway.rd.devfile

import circlet.client.api.BranchInfo
import circlet.rd.api.devconfig.DevEnvironmentConfiguration
import circlet.rd.api.devconfig.ParsedDevfile
import circlet.rd.api.impl.jsonify_ProjectKey
import circlet.rd.api.impl.parse_DevEnvironmentConfiguration
import circlet.workspaces.Workspace
import com.intellij.space.gateway.rd.repository.SpaceProjectRepository
import com.intellij.space.gateway.rd.repository.projectKey
import libraries.coroutines.extra.Lifetime
import libraries.coroutines.extra.Lifetimed
import runtime.json.jsonObjectNode
import runtime.reactive.LoadingValue
import runtime.reactive.MutableProperty
import runtime.reactive.Property
import runtime.reactive.load
import runtime.reactive.mutableProperty
import runtime.reactive.property.map

/**
 * The devfiles of [branch] of [repository] and the one chosen; a devfile is a repository's
 * description of the dev environments made from it.
 */
class SpaceRdDevFileVm internal constructor(
  override val lifetime: Lifetime,
  private val workspace: Workspace,
  private val repository: SpaceProjectRepository,
  private val branch: BranchInfo
) : Lifetimed {
  /**
   * The devfiles and the user's parameters and secrets that can fill their variables.
   */
  val configuration: Property<LoadingValue<DevEnvironmentConfiguration>> = load {
    // The request names the project by its serialized key, then the repository by name and the
    // branch by its display name.
    val payload = jsonObjectNode {
      "projectKey".put { repository.projectKey().jsonify_ProjectKey(this, workspace.client.api.registry) }
      put("repository", repository.name)
      put("branch", branch.displayName)
    }
    // The reply is parsed with parse_DevEnvironmentConfiguration and becomes the loaded value of
    // configuration.
    workspace.client.api.makeCallNotNull("RdWorkspaceService", "getDevEnvironmentConfiguration", payload) { json, context ->
      json.parse_DevEnvironmentConfiguration(context)
    }
  }

  /**
   * Keeps the loading state of configuration and exposes only parsedFiles once loaded; a Failure
   * is passed on unchanged, so its error stays visible to the UI.
   */
  val devFiles: Property<LoadingValue<List<ParsedDevfile>>> = map(configuration) {
    when (it) {
      is LoadingValue.Loaded -> LoadingValue.Loaded(it.value.parsedFiles)
      is LoadingValue.Failure -> it
      LoadingValue.Loading -> LoadingValue.Loading
    }
  }

  /**
   * Null until a devfile is picked, and selectedDevFileLink stays null for as long as this does.
   */
  val selectedDevFile: MutableProperty<ParsedDevfile?> = mutableProperty(null)

  /**
   * Where the selected devfile can be read in the browser.
   */
  val selectedDevFileLink: Property<String?> = map(selectedDevFile) { devFile ->
    devFile?.let { "${workspace.server}/p/${repository.projectKey().key}/repositories/${repository.name}/files/${branch.displayName}/${it.path()}" }
  }

  /**
   * Both parse outcomes carry a path, so the link can be built for a devfile that has errors too.
   */
  private fun ParsedDevfile.path(): String = when (this) {
    is ParsedDevfile.ParsedSuccessfully -> path
    is ParsedDevfile.ParsedWithErrors -> path
  }
}
