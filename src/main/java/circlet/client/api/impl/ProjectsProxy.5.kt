package circlet.client.api.impl

import circlet.client.api.PR_PrivateProject
import circlet.client.api.PR_ProfileWithParticipation
import circlet.client.api.PR_ProjectStats
import circlet.client.api.PR_Tag
import circlet.client.api.ProfileIdentifier
import circlet.client.api.ProjectForProfilePage
import circlet.client.api.ProjectIdentifier
import circlet.client.api.Projects
import circlet.client.api.TD_MemberProfile
import circlet.platform.api.Ref
import circlet.platform.client.ApiService

import com.fasterxml.jackson.databind.node.JsonNodeFactory

import runtime.batch.Batch
import runtime.batch.BatchInfo
import runtime.json.JsonBuilderContext
import runtime.json.JsonObjectWrapper
import runtime.json.jackson

/**
 * Client-side implementation of Projects: each method packs its arguments into one JSON object and
 * sends it as a "Projects" call through the ApiService, then decodes the reply with the matching
 * closure.
 */
private class ProjectsProxy(override val __service : ApiService) : Projects {
    override suspend fun getProjectStats(projects: List<ProjectIdentifier>): List<PR_ProjectStats> {
        // The factory is created with false, so Jackson does not normalize exact decimal values;
        // every method builds a fresh object node, so no request state is shared between calls.
        val factory = JsonNodeFactory(false)
        val json = factory.objectNode()
        val builder = JsonBuilderContext(json, factory, jackson)
        with(builder) {
            "projects".putArray {
                projects.forEach {
                    pushValue {
                        value {
                            jsonify_ProjectIdentifier(it, this, __service.registry)
                        }
                    }
                }
            }
        }
        // makeCallNotNull expects a non-null result, and the closure decodes the response into the
        // stats list.
        return __service.makeCallNotNull("Projects", "getProjectStats", JsonObjectWrapper(json), true, null, ProjectsProxyGetProjectStatsClosure2)
    }
    override suspend fun listPrivateProjects(): Array<PR_PrivateProject> {
        val factory = JsonNodeFactory(false)
        val json = factory.objectNode()
        val builder = JsonBuilderContext(json, factory, jackson)
        // The request body is an empty JSON object; the builder is created but nothing is written
        // to it.
        return __service.makeCallNotNull("Projects", "listPrivateProjects", JsonObjectWrapper(json), true, null, ProjectsProxyListPrivateProjectsClosure2)
    }
    override suspend fun listTags(): List<PR_Tag> {
        val factory = JsonNodeFactory(false)
        val json = factory.objectNode()
        val builder = JsonBuilderContext(json, factory, jackson)
        return __service.makeCallNotNull("Projects", "listTags", JsonObjectWrapper(json), true, null, ProjectsProxyListTagsClosure2)
    }
    override suspend fun memberProjects(member: ProfileIdentifier): Array<ProjectForProfilePage> {
        val factory = JsonNodeFactory(false)
        val json = factory.objectNode()
        val builder = JsonBuilderContext(json, factory, jackson)
        with(builder) {
            "member".putValue {
                value {
                    // For a non-null member the null branch is never taken, so the member
                    // identifier is always written under "member".
                    if (member != null) {
                        jsonify_ProfileIdentifier(member, this, __service.registry)
                    }
                }
            }
        }
        return __service.makeCallNotNull("Projects", "memberProjects", JsonObjectWrapper(json), true, null, ProjectsProxyMemberProjectsClosure2)
    }
    override suspend fun membersWithRights(batchInfo: BatchInfo, project: ProjectIdentifier, rightCodes: List<String>, term: String, meOnTop: Boolean): Batch<Ref<TD_MemberProfile>> {
        val factory = JsonNodeFactory(false)
        val json = factory.objectNode()
        val builder = JsonBuilderContext(json, factory, jackson)
        with(builder) {
            "batchInfo".putValue {
                value {
                    if (batchInfo != null) {
                        jsonify_BatchInfo(batchInfo, this, __service.registry)
                    }
                }
            }
            "project".putValue {
                value {
                    if (project != null) {
                        jsonify_ProjectIdentifier(project, this, __service.registry)
                    }
                }
            }
            "rightCodes".putArray {
                // Right codes are pushed as plain strings in the caller's order; duplicates are
                // sent as given.
                rightCodes.forEach {
                    push(it)
                }
            }
            // term and meOnTop are always sent, including an empty term.
            put("term", term)
            put("meOnTop", meOnTop)
        }
        return __service.makeCallNotNull("Projects", "membersWithRights", JsonObjectWrapper(json), true, null, ProjectsProxyMembersWithRightsClosure2)
    }
    override suspend fun participationMembersWithRights(batchInfo: BatchInfo, project: ProjectIdentifier, rightCodes: List<String>, term: String, meOnTop: Boolean, suggestedProfiles: List<ProfileIdentifier>): Batch<PR_ProfileWithParticipation> {
        val factory = JsonNodeFactory(false)
        val json = factory.objectNode()
        val builder = JsonBuilderContext(json, factory, jackson)
        with(builder) {
            "batchInfo".putValue {
                value {
                    if (batchInfo != null) {
                        jsonify_BatchInfo(batchInfo, this, __service.registry)
                    }
                }
            }
            "project".putValue {
                value {
                    if (project != null) {
                        jsonify_ProjectIdentifier(project, this, __service.registry)
                    }
                }
            }
            "rightCodes".putArray {
                rightCodes.forEach {
                    push(it)
                }
            }
            put("term", term)
            put("meOnTop", meOnTop)
            "suggestedProfiles".putArray {
                suggestedProfiles.forEach {
                    pushValue {
                        value {
                            jsonify_ProfileIdentifier(it, this, __service.registry)
                        }
                    }
                }
            }
        }
        // The result arrives as a single Batch page whose position is governed by the batchInfo
        // sent above.
        return __service.makeCallNotNull("Projects", "participationMembersWithRights", JsonObjectWrapper(json), true, null, ProjectsProxyParticipationMembersWithRightsClosure2)
    }
}
