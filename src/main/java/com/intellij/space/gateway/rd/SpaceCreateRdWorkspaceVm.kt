/*
 * Holds the create form's state as reactive properties and sends the create request. The chosen
 * project filters the repositories. The chosen repository drives the branches and the snapshot
 * load, and repository plus branch give the devfile view model, whose parsed devfile feeds the IDE
 * choice and the variable mappings. Init keeps defaults for the instance type and the snapshot as
 * their sources change. The create method reads the current values once and runs the request on
 * the UI dispatcher, and the creating flag blocks creation meanwhile.
 */
package com.intellij.space.gateway.rd

import circlet.client.api.BranchInfo
import circlet.client.api.PR_Project
import circlet.platform.api.Ref
import circlet.rd.api.RdCreateWorkspaceRequest
import circlet.rd.api.RdInstanceType
import circlet.rd.api.RdWorkspaceSource
import circlet.rd.api.UserEnvVariablesMapping
import circlet.rd.api.WarmupSnapshotsInRepo
import circlet.rd.api.devconfig.ParsedDevfile
import circlet.rd.api.devconfig.UserParameterMapping
import circlet.rd.api.devconfig.UserSecretMapping
import circlet.rd.api.ide.versions.SelectedIdeVersion
import circlet.rd.api.impl.jsonify_ProjectKey
import circlet.rd.api.impl.parse_List_WarmupSnapshotsInRepo
import circlet.rd.api.impl.rdConfigService
import circlet.rd.api.impl.rdWorkspaceService
import circlet.workspaces.Workspace
import com.intellij.openapi.diagnostic.logger
import com.intellij.openapi.ui.Messages
import com.intellij.space.gateway.messages.SpaceGatewayBundle
import com.intellij.space.gateway.rd.branches.SpaceCreateRdBranchesVm
import com.intellij.space.gateway.rd.branches.SpaceCreateRdBranchesVmImpl
import com.intellij.space.gateway.rd.devfile.SpaceRdDevFileVm
import com.intellij.space.gateway.rd.ide.SpaceCreateRdIdeVm
import com.intellij.space.gateway.rd.ide.SpaceCreateRdIdeVmImpl
import com.intellij.space.gateway.rd.repository.SpaceCreateRdRepositoriesVm
import com.intellij.space.gateway.rd.repository.SpaceCreateRdRepositoriesVmImpl
import com.intellij.space.gateway.rd.repository.SpaceProjectRepository
import com.intellij.space.gateway.rd.repository.projectKey
import com.intellij.space.gateway.rd.variables.dialog.AvailableVariableValues
import com.intellij.space.gateway.rd.variables.dialog.EnvVarMapping
import com.intellij.space.gateway.rd.variables.dialog.EnvironmentVariablesRequirements
import kotlinx.coroutines.CancellationException
import libraries.coroutines.extra.Lifetime
import libraries.coroutines.extra.Lifetimed
import libraries.coroutines.extra.launch
import runtime.Ui
import runtime.json.jsonObjectNode
import runtime.reactive.LoadingValue
import runtime.reactive.MutableProperty
import runtime.reactive.Property
import runtime.reactive.derived
import runtime.reactive.getOrNull
import runtime.reactive.load
import runtime.reactive.mutableProperty
import runtime.reactive.property.map

/**
 * What the create form holds: the repository (of the project the list is filtered by, if any), the
 * branch, the devfile, the IDE and its build, the warm-up snapshot, the instance type and the name.
 * [repository] is chosen at first, when given.
 */
class SpaceCreateRdWorkspaceVm internal constructor(
  override val lifetime: Lifetime,
  private val workspace: Workspace,
  repository: SpaceProjectRepository?
) : Lifetimed {
  private val rdWorkspaces = rdWorkspaceService(workspace.client.api)
  private val rdConfig = rdConfigService(workspace.client.api)

  /**
   * The projects the repositories can be filtered by, and the one they are.
   */
  val projects: Property<LoadingValue<List<Ref<PR_Project>>>> = load { workspace.allProjects() }
  /**
   * Null means no project filter, and the project link sets it back to null for all projects.
   */
  val selectedProject: MutableProperty<Ref<PR_Project>?> = mutableProperty(null)

  /**
   * Shares selectedProject with the form, so a filter change reaches the repository list.
   */
  internal val repositoriesVm: SpaceCreateRdRepositoriesVm = SpaceCreateRdRepositoriesVmImpl(lifetime, workspace, selectedProject, repository)

  val branchesVm: SpaceCreateRdBranchesVm = SpaceCreateRdBranchesVmImpl(lifetime, workspace, repositoriesVm.selectedRepository)

  /**
   * The devfiles of the chosen branch, once a repository and a branch are chosen.
   */
  val devFileVm: Property<SpaceRdDevFileVm?> = map(repositoriesVm.selectedRepository, branchesVm.selectedBranch) { devFileLifetime, repo, branch ->
    if (repo != null && branch != null) SpaceRdDevFileVm(devFileLifetime.lifetime, workspace, repo, branch) else null
  }

  /**
   * Null when there is no devfile view model, when nothing is selected, or when the selected
   * devfile did not parse, because the safe cast turns any other ParsedDevfile into null.
   */
  private val selectedDevFile: Property<ParsedDevfile.ParsedSuccessfully?> = derived {
    devFileVm.live?.selectedDevFile?.live as? ParsedDevfile.ParsedSuccessfully
  }

  /**
   * The IDE view model gets the editor type that the parsed devfile names, or null when there is
   * none.
   */
  val ideVm: SpaceCreateRdIdeVm = SpaceCreateRdIdeVmImpl(lifetime, rdConfig, map(selectedDevFile) { it?.editorConfiguration?.type })

  /**
   * The warm-up snapshots of the project of the chosen repository.
   */
  private val projectSnapshots: Property<LoadingValue<List<WarmupSnapshotsInRepo>>> = load(repositoriesVm.selectedRepository) { repo ->
    if (repo == null) emptyList() else warmupSnapshots(repo)
  }

  /**
   * The active snapshots of the chosen branch for the chosen IDE, and none; empty when there is no
   * such snapshot.
   */
  val warmupSnapshots: Property<List<SpaceRdWarmupSnapshotVM>> = derived {
    val repo = repositoriesVm.selectedRepository.live
    val branch = branchesVm.selectedBranch.live?.displayName
    // A record with no IDE type passes for any IDE, while a record with a type passes only for the
    // chosen IDE's type.
    val ideTypeId = ideVm.selectedIdeType.live?.ideType?.id
    // Until the snapshots have loaded, getOrNull gives null and orEmpty gives an empty list, so no
    // choice is offered.
    val snapshots = projectSnapshots.live.getOrNull().orEmpty()
      .filter { it.repoName == repo?.name }
      .flatMap { it.records }
      .filter { it.active && it.branch == branch && (it.ideType == null || it.ideType?.id == ideTypeId) }
    // Matches are followed by a null-snapshot entry for choosing none. For example, two matching
    // records give three entries, while no match gives an empty list with no none entry, which
    // init then leaves unselected.
    if (snapshots.isEmpty()) emptyList() else snapshots.map { SpaceRdWarmupSnapshotVM(it) } + SpaceRdWarmupSnapshotVM(null)
  }

  /**
   * Init resets it to the head of warmupSnapshots each time that list is recomputed, so a change
   * of repository, branch or IDE replaces an earlier pick.
   */
  val selectedWarmupSnapshot: MutableProperty<SpaceRdWarmupSnapshotVM?> = mutableProperty(null)

  /**
   * Only instance types marked enabled are offered, and init picks the first one as the default.
   */
  val instanceTypes: Property<LoadingValue<List<RdInstanceType>>> = load { rdConfig.getInstanceTypes().filter { it.enabled } }

  /**
   * The id of the chosen instance type.
   */
  val instanceTypeId: MutableProperty<String> = mutableProperty("")

  /**
   * If it is left blank, create uses the branch's display name as the workspace name.
   */
  val name: MutableProperty<String> = mutableProperty("")

  /**
   * How the variables the chosen devfile asks for are filled: each from the parameter or secret it
   * was filled from before, or else from the one of its name. Those nothing fills are [missingVariables].
   */
  internal val variableMappings: Property<List<EnvVarMapping>> = derived {
    // Either a missing parsed devfile or a devfile configuration that has not loaded yet gives no
    // mappings.
    val devFile = selectedDevFile.live ?: return@derived emptyList()
    val configuration = devFileVm.live?.configuration?.live?.getOrNull() ?: return@derived emptyList()
    val requirements = EnvironmentVariablesRequirements(devFile.requiredUserParameters, devFile.requiredUserSecrets)
    val mapping = configuration.variablesMapping
    val available = AvailableVariableValues(mapping.availableUserParameters, mapping.availableUserSecrets)
    // Parameters come first, then secrets. Each variable takes an earlier mapping with the same
    // variable name, or else a same-named available value. For example, a required TOKEN with no
    // earlier mapping but an available TOKEN parameter maps to TOKEN, and with neither it is
    // dropped.
    requirements.requiredUserParameters.mapNotNull { env ->
      val key = mapping.previouslyUsedParameterMappings.firstOrNull { it.envVariableName == env.name }?.parameterKey
                ?: env.name.takeIf { it in available.availableUserParameters }
      key?.let { EnvVarMapping.ToParameter(env, it) }
    } + requirements.requiredUserSecrets.mapNotNull { env ->
      val key = mapping.previouslyUsedSecretMappings.firstOrNull { it.envVariableName == env.name }?.secretKey
                ?: env.name.takeIf { it in available.availableUserSecrets }
      key?.let { EnvVarMapping.ToSecret(env, it) }
    }
  }

  val missingVariables: Property<List<String>> = derived {
    val devFile = selectedDevFile.live ?: return@derived emptyList()
    val mapped = variableMappings.live.map { it.env.name }.toSet()
    (devFile.requiredUserParameters + devFile.requiredUserSecrets).map { it.name }.filter { it !in mapped }
  }

  /**
   * True from the moment create sends its request until the call ends, whatever the outcome.
   */
  private val creating = mutableProperty(false)

  val creationDisabled: Property<Boolean> = derived {
    creating.live || repositoriesVm.selectedRepository.live == null || branchesVm.selectedBranch.live == null ||
    ideVm.selectedIdeType.live == null || !repositoriesVm.hasPermissionsToCreateDevEnv.live
  }

  init {
    // A default is set only while no id is chosen, so a later reload keeps the user's pick, and an
    // empty loaded list leaves the id empty.
    instanceTypes.forEach(lifetime) {
      if (it is LoadingValue.Loaded && instanceTypeId.value.isEmpty()) instanceTypeId.value = it.value.firstOrNull()?.id.orEmpty()
    }
    // A list with a snapshot offers it first; otherwise nothing is chosen.
    warmupSnapshots.forEach(lifetime) { selectedWarmupSnapshot.value = it.firstOrNull() }
  }

  /**
   * Creates the dev environment the form describes; [onCreated] is called once the server has it.
   */
  fun create(onCreated: () -> Unit) {
    // Without a repository, a branch or an IDE type, create returns silently, and creationDisabled
    // is true in each of those cases.
    val repo = repositoriesVm.selectedRepository.value ?: return
    val branch = branchesVm.selectedBranch.value ?: return
    val ideType = ideVm.selectedIdeType.value ?: return
    // With no parsed devfile, the request has no devfile path and no project root.
    val devFile = selectedDevFile.value
    val mappings = variableMappings.value
    // The IDE version is fixed only when the other-versions view model exists and has a version
    // selected. When there are no variable mappings, null is sent rather than an empty mapping.
    val request = RdCreateWorkspaceRequest(
      ideTypeId = ideType.ideType.id,
      ideVersion = ideVm.useOtherIdeVersionsVm.value?.selectedVersion?.value?.let { SelectedIdeVersion.Fixed(it.version, it.quality.name, it.build) },
      workspaceName = name.value.ifBlank { branch.displayName },
      source = RdWorkspaceSource.Branch(branch.displayName, repo.name, branch.ref),
      instanceTypeId = instanceTypeId.value,
      paramsOverrides = null,
      warmupSnapshotId = selectedWarmupSnapshot.value?.snapshot?.id,
      userEnvVariablesMapping = mappings.takeIf { it.isNotEmpty() }?.let { variables ->
        UserEnvVariablesMapping(
          variables.filterIsInstance<EnvVarMapping.ToParameter>().map { UserParameterMapping(it.value, it.env.name) },
          variables.filterIsInstance<EnvVarMapping.ToSecret>().map { UserSecretMapping(it.value, it.env.name) }
        )
      },
      devfilePath = devFile?.path,
      projectRoot = devFile?.projectRoot
    )
    // Set before launching so that creationDisabled turns true at once, and the finally block
    // clears it even on failure or cancellation.
    creating.value = true
    // Runs in the form's lifetime on the UI dispatcher, so onCreated and the error dialog run
    // there too.
    launch(lifetime, Ui) {
      try {
        rdWorkspaces.createWorkspace(repo.projectKey(), request)
        onCreated()
      }
      catch (e: CancellationException) {
        // Cancellation, such as the lifetime ending, is passed on instead of being shown as an
        // error.
        throw e
      }
      catch (e: Exception) {
        LOG.info("Creating a dev environment in ${repo.name} failed", e)
        // Shows the exception's message when it has one, or else a generic message naming the
        // repository.
        Messages.showErrorDialog(e.message ?: SpaceGatewayBundle.message("rd.create.failed", repo.name), SpaceGatewayBundle.message("rd.create.failed.title"))
      }
      finally {
        creating.value = false
      }
    }
  }

  private suspend fun warmupSnapshots(repo: SpaceProjectRepository): List<WarmupSnapshotsInRepo> {
    // The request body is built by hand as a JSON object holding only the project key, serialized
    // with the client's type registry.
    val payload = jsonObjectNode { "projectKey".put { repo.projectKey().jsonify_ProjectKey(this, workspace.client.api.registry) } }
    return workspace.client.api.makeCallNotNull("RdWorkspaceService", "getWarmupSnapshots", payload) { json, context ->
      json.parse_List_WarmupSnapshotsInRepo(context)
    }
  }

  private companion object {
    val LOG = logger<SpaceCreateRdWorkspaceVm>()
  }
}
