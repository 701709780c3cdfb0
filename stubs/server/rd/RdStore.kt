package server.rd

import circlet.client.api.M2ChannelContact
import circlet.client.api.M2ChannelRecord
import circlet.client.api.PR_Project
import circlet.client.api.ProjectIdentifier
import circlet.client.api.ProjectKey
import circlet.platform.api.CallContextImpl
import circlet.platform.api.KDateTime
import circlet.platform.api.Ref
import circlet.platform.api.aDateTime
import circlet.platform.api.serialization.ExtendableSerializationRegistry
import circlet.rd.api.IdeNames
import circlet.rd.api.IdeType
import circlet.rd.api.RdHealth
import circlet.rd.api.RdHealthState
import circlet.rd.api.RdInstanceType
import circlet.rd.api.RdWorkspaceDevContainerImage
import circlet.rd.api.RdWorkspaceResources
import circlet.rd.api.RdWorkspaceState
import circlet.rd.api.RdWorkspaceVcsData
import circlet.rd.api.Rd_Workspace
import circlet.rd.api.WorkspaceIdeVersionDetails
import circlet.rd.api.ide.versions.IdeVersionDetails
import circlet.rd.api.ide.versions.IdeVersionQuality
import circlet.rd.api.ide.versions.PreferredIdeVersion
import circlet.rd.api.ide.versions.SelectedIdeVersion
import circlet.rd.api.impl.parse_PR_Project
import java.time.Instant
import runtime.json.get
import runtime.json.jsonObjectNode
import runtime.json.stringValueOrNull
import server.Store
import server.Table
import server.notFound

/**
 * A workspace as the stand-in keeps it: the record, the repository it was made from (a project's
 * repositories are known by name, so that is also their id) and the records it refers to, which
 * travel with it.
 */
internal class RdWorkspaceRow(
    val workspace: Rd_Workspace,
    val repositoryId: String?,
    val health: RdHealth,
    val channel: M2ChannelRecord
)

internal val Store.rdWorkspaces: Table<RdWorkspaceRow> get() = table("rd.workspaces")

/**
 * The arena of the project records, which the projects' handlers keep; workspaces are made in
 * these projects.
 */
internal const val PROJECTS_ARENA = "Projects"

internal val Store.ideTypes: Table<IdeType> get() = table("rd.ideTypes")

/**
 * The builds of each IDE type, by IDE type id.
 */
internal val Store.ideVersions: Table<List<IdeVersionDetails>> get() = table("rd.ideVersions")

internal val Store.instanceTypes: Table<RdInstanceType> get() = table("rd.instanceTypes")

/**
 * What each IDE type prefers, by IDE type id, in both forms the API has.
 */
internal val Store.preferredIdeVersions: Table<PreferredIdeVersion> get() = table("rd.preferredIdeVersions")
internal val Store.selectedIdeVersions: Table<SelectedIdeVersion> get() = table("rd.selectedIdeVersions")

internal val PREVIEW = IdeVersionQuality("Preview", 10)
internal val RC = IdeVersionQuality("RC", 20)
internal val RELEASE = IdeVersionQuality("Release", 30)

internal fun kNow(): KDateTime = KDateTime(Instant.now().toString())

internal fun Store.project(identifier: ProjectIdentifier): PR_Project {
    val context = CallContextImpl(ExtendableSerializationRegistry.global, null)
    val projects = arena(PROJECTS_ARENA).all().filter { it["className"]?.stringValueOrNull() == PR_Project::class.simpleName }
    return projects.map { it.parse_PR_Project(context) }.firstOrNull {
        when (identifier) {
            is ProjectIdentifier.Id -> it.id == identifier.id
            is ProjectIdentifier.Key -> it.key.key == identifier.key
        }
    } ?: throw notFound("Project $identifier is not found")
}

internal fun Store.project(key: ProjectKey): PR_Project = project(ProjectIdentifier.Key(key.key))

internal fun Store.workspace(id: String): RdWorkspaceRow = rdWorkspaces[id] ?: throw notFound("Workspace $id is not found")

/**
 * The builds of [ideTypeId], newest first.
 */
internal fun Store.buildsOf(ideTypeId: String): List<IdeVersionDetails> =
    (ideVersions[ideTypeId] ?: throw notFound("IDE type $ideTypeId is not found")).sortedByDescending { it.build }

/**
 * The newest build that [preferred] allows: the newest of at least its quality, or the newest of
 * its fixed version.
 */
internal fun Store.latestBuild(ideTypeId: String, preferred: PreferredIdeVersion): IdeVersionDetails? = when (preferred) {
    is PreferredIdeVersion.LatestOfQuality -> buildsOf(ideTypeId).firstOrNull { it.quality.order >= preferred.minimumQuality.order }
    is PreferredIdeVersion.Fixed -> buildsOf(ideTypeId).firstOrNull { it.version == preferred.version && it.quality.name == preferred.quality.name }
}

internal fun Store.latestBuild(ideTypeId: String, selected: SelectedIdeVersion): IdeVersionDetails? = when (selected) {
    is SelectedIdeVersion.LatestOfQuality -> buildsOf(ideTypeId).firstOrNull { it.quality.name == selected.quality }
    is SelectedIdeVersion.Fixed -> buildsOf(ideTypeId).firstOrNull { it.version == selected.version && it.build == selected.build }
}

/**
 * A new workspace of [project] in state [state], with the records it refers to.
 */
internal fun Store.newWorkspace(
    project: PR_Project,
    name: String,
    ideType: IdeType,
    build: IdeVersionDetails,
    instanceType: RdInstanceType,
    vcsData: RdWorkspaceVcsData,
    owner: String,
    state: RdWorkspaceState,
    warmupSnapshot: String? = null,
    devfilePath: String? = null
): RdWorkspaceRow {
    val number = (rdWorkspaces.all().filter { it.workspace.projectId == project.id }.maxOfOrNull { it.workspace.number } ?: 0) + 1
    val id = "ws-${rdWorkspaces.all().size + 1}"
    val now = kNow()
    val health = RdHealth("health-$id", RdHealthState.Healthy, now, null, project.id)
    val channel = M2ChannelRecord("RdWorkspaceChannels", "channel-$id", M2ChannelContact(name, "rdws-$id", null), 0, null, null, null, false)
    val workspace = Rd_Workspace(
        id = id,
        archived = false,
        ideType = ideType,
        name = name,
        state = state,
        project = Ref(project.id, project.arenaId),
        number = number,
        externalId = "${project.key.key}-$number",
        vcsData = vcsData,
        instanceTypeName = instanceType.name,
        resources = RdWorkspaceResources(instanceType.vcpus * 1000, instanceType.memMb, instanceType.volumeGb),
        ownerUser = null,
        ownerPrincipal = owner,
        created = now,
        updated = now,
        computeTaskId = "task-$id",
        channel = Ref(channel.id, channel.arenaId),
        health = Ref(health.id, health.arenaId),
        workerId = null,
        warmupSnapshot = warmupSnapshot,
        warmupProfileId = warmupSnapshot?.let { ideType.defaultWarmupProfile },
        ideVersion = build.version,
        ideBuild = build.build,
        ideVersionDetails = WorkspaceIdeVersionDetails(build.version, build.build, build.quality),
        creditsSpentOnActive = null,
        creditsSpentOnHibernated = null,
        shared = false,
        devContainerImage = RdWorkspaceDevContainerImage.Default(),
        configurationRevision = vcsData.revision,
        devfilePath = devfilePath,
        temporaryId = null
    )
    val row = RdWorkspaceRow(workspace, vcsData.repoName, health, channel)
    rdWorkspaces.put(id, row)
    return row
}

/**
 * The same workspace with [change] applied and its "updated" time now.
 */
internal fun Store.update(row: RdWorkspaceRow, change: (Rd_Workspace) -> Rd_Workspace): RdWorkspaceRow {
    val updated = RdWorkspaceRow(change(row.workspace).copy(updated = kNow()), row.repositoryId, row.health, row.channel)
    rdWorkspaces.put(updated.workspace.id, updated)
    return updated
}

/**
 * What the stand-in starts with: four IDE types with their builds, three instance types, and two
 * workspaces of the repository "main" of the project DEMO (put into the projects' arena when it is
 * not there yet). Calling it again changes nothing.
 */
internal fun Store.seedRd() {
    if (ideTypes.all().isNotEmpty()) return
    val ides = listOf(
        IdeType("jvm", "jvm-ide", IdeNames("JVM IDE", "JVM", "JVM IDE Client", "Client", true), "Java, Kotlin and other JVM languages", "jvm-default"),
        IdeType("python", "python-ide", IdeNames("Python IDE", "Python", "Python IDE Client", "Client", true), "Python and data science", "python-default"),
        IdeType("go", "go-ide", IdeNames("Go IDE", "Go", "Go IDE Client", "Client", true), "Go", "go-default"),
        IdeType("web", "web-ide", IdeNames("Web IDE", "Web", "Web IDE Client", "Client", true), "JavaScript, TypeScript and the web", "web-default")
    )
    ides.forEach { ide ->
        ideTypes.put(ide.id, ide)
        val name = ide.names.backendFullName
        ideVersions.put(ide.id, listOf(
            IdeVersionDetails(name, "2024.1.2", "2024.1.2", "241.17011.79", 1715600000000L.aDateTime(), RELEASE),
            IdeVersionDetails(name, "2024.1.3", "2024.1.3", "241.18034.62", 1718200000000L.aDateTime(), RELEASE),
            IdeVersionDetails(name, "2024.2", "2024.2 RC", "242.20224.91", 1721900000000L.aDateTime(), RC),
            IdeVersionDetails(name, "2024.3", "2024.3 Preview 1", "243.12818.47", 1727000000000L.aDateTime(), PREVIEW)
        ))
    }
    preferredIdeVersions.put("jvm", PreferredIdeVersion.LatestOfQuality(RELEASE))
    selectedIdeVersions.put("jvm", SelectedIdeVersion.LatestOfQuality(RELEASE.name, RELEASE.order))
    listOf(
        RdInstanceType("regular", "Regular", 4, 8192, 40, true),
        RdInstanceType("large", "Large", 8, 16384, 60, true),
        RdInstanceType("xlarge", "Extra large", 16, 32768, 80, false)
    ).forEach { instanceTypes.put(it.id, it) }

    if (arena(PROJECTS_ARENA)[DEMO_PROJECT_ID] == null) {
        val demo = PR_Project(DEMO_PROJECT_ID, ProjectKey(DEMO_PROJECT_KEY), "Demo", false, "The demo project", null, null, false, PROJECTS_ARENA)
        arena(PROJECTS_ARENA).put(demo.id, jsonObjectNode { writeProject(demo) })
    }
    val project = project(ProjectIdentifier.Id(DEMO_PROJECT_ID))
    val jvm = ides.first()
    val release = buildsOf(jvm.id).first { it.quality == RELEASE }
    val regular = instanceTypes["regular"]!!
    newWorkspace(project, "Main development", jvm, release, regular, RdWorkspaceVcsData("main", "main", "3f2a9c1", null, false), "alice", RdWorkspaceState.Active)
    newWorkspace(project, "Search feature", jvm, release, regular, RdWorkspaceVcsData("main", "feature/search", "8b41d07", null, true), "alice", RdWorkspaceState.Hibernated)
}

internal const val DEMO_PROJECT_ID = "p-demo"
internal const val DEMO_PROJECT_KEY = "DEMO"
