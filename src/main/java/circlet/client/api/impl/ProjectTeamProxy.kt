/*
 * Implements the ProjectTeam client API by turning each method's arguments into a JSON object and
 * sending it through the given ApiService under the service name "ProjectTeam" and the method's
 * own name. Each method builds its payload with jsonObjectNode. Structured arguments go through
 * jsonify helpers that receive the service registry, and plain strings are put in directly.
 * Methods without a result use makeCall, while those returning a value use makeCallNotNull with a
 * per-method closure object. The constructor registers a version string for the service before any
 * call can be made.
 */
package circlet.client.api.impl

import circlet.client.api.ProfileIdentifier
import circlet.client.api.ProjectIdentifier
import circlet.client.api.ProjectTeam
import circlet.client.api.ProjectTeamMemberRecord
import circlet.client.api.TD_Team
import circlet.platform.api.KOption
import circlet.platform.api.Ref
import circlet.platform.client.ApiService

import runtime.batch.Batch
import runtime.batch.BatchInfo
import runtime.json.jsonObjectNode

internal class ProjectTeamProxy(val __service: ApiService) : ProjectTeam {
    init {
        // Runs once per proxy instance, in the constructor, so the version is registered with the
        // service before any method on this object sends a request.
        __service.registerVersion("ProjectTeam", "c09e2f173888e26e4e8637fa2af26471c4ebe9c9")
    }
    override suspend fun addMember(project: ProjectIdentifier, profile: ProfileIdentifier, role: String?): Ref<ProjectTeamMemberRecord> {
        val _payload = jsonObjectNode {
                    "project".putValue {
                        value {
                            jsonify_ProjectIdentifier(project, this, __service.registry)
                        }
                    }
                    "profile".putValue {
                        value {
                            jsonify_ProfileIdentifier(profile, this, __service.registry)
                        }
                    }
                    // A null role leaves the key out entirely rather than sending a JSON null.
                    if (role != null) {
                        put("role", role)
                    }
                }
        // The closure object passed last is specific to this method's return type. The other
        // methods that return a value pass their own closure in the same position.
        return __service.makeCallNotNull("ProjectTeam", "addMember", _payload, true, null, ProjectTeamProxyAddMemberClosure2)
    }
    override suspend fun addMembers(project: ProjectIdentifier, profiles: List<String>, teams: List<String>) {
        val _payload = jsonObjectNode {
                    "project".putValue {
                        value {
                            jsonify_ProjectIdentifier(project, this, __service.registry)
                        }
                    }
                    "profiles".putArray {
                        // Ids are pushed as raw strings in list order. An empty list still
                        // produces the key, with an empty array.
                        for (i in profiles) {
                                push(i)
                            }
                    }
                    "teams".putArray {
                        for (i in teams) {
                                push(i)
                            }
                    }
                }
        __service.makeCall("ProjectTeam", "addMembers", _payload, true)
    }
    override suspend fun attachTeam(project: ProjectIdentifier, team: String) {
        val _payload = jsonObjectNode {
                    "project".putValue {
                        value {
                            jsonify_ProjectIdentifier(project, this, __service.registry)
                        }
                    }
                    // The team is sent as a bare string, not through a jsonify helper like the
                    // project.
                    put("team", team)
                }
        __service.makeCall("ProjectTeam", "attachTeam", _payload, true)
    }
    override suspend fun detachTeam(project: ProjectIdentifier) {
        val _payload = jsonObjectNode {
                    "project".putValue {
                        value {
                            jsonify_ProjectIdentifier(project, this, __service.registry)
                        }
                    }
                }
        __service.makeCall("ProjectTeam", "detachTeam", _payload, true)
    }
    override suspend fun extractTeam(project: ProjectIdentifier, name: String, parentTeamId: String?): Ref<TD_Team> {
        val _payload = jsonObjectNode {
                    "project".putValue {
                        value {
                            jsonify_ProjectIdentifier(project, this, __service.registry)
                        }
                    }
                    put("name", name)
                    // When no parent id is given, the key is omitted, so the payload carries only
                    // project and name.
                    if (parentTeamId != null) {
                        put("parentTeamId", parentTeamId)
                    }
                }
        return __service.makeCallNotNull("ProjectTeam", "extractTeam", _payload, true, null, ProjectTeamProxyExtractTeamClosure2)
    }
    override suspend fun findMembers(project: ProjectIdentifier, batchInfo: BatchInfo, query: String?, role: String?, topic: String?): Batch<Ref<ProjectTeamMemberRecord>> {
        val _payload = jsonObjectNode {
                    "project".putValue {
                        value {
                            jsonify_ProjectIdentifier(project, this, __service.registry)
                        }
                    }
                    "batchInfo".putValue {
                        value {
                            // Paging details are serialized by their own helper, so the batch
                            // request shape is not built here.
                            jsonify_BatchInfo(batchInfo, this, __service.registry)
                        }
                    }
                    // Each filter is added only when non-null, so any combination of query, role
                    // and topic can be absent. For example, passing only role yields a payload
                    // with project, batchInfo and role.
                    if (query != null) {
                        put("query", query)
                    }
                    if (role != null) {
                        put("role", role)
                    }
                    if (topic != null) {
                        put("topic", topic)
                    }
                }
        return __service.makeCallNotNull("ProjectTeam", "findMembers", _payload, true, null, ProjectTeamProxyFindMembersClosure2)
    }
    override suspend fun removeMember(project: ProjectIdentifier, member: String) {
        val _payload = jsonObjectNode {
                    "project".putValue {
                        value {
                            jsonify_ProjectIdentifier(project, this, __service.registry)
                        }
                    }
                    put("member", member)
                }
        __service.makeCall("ProjectTeam", "removeMember", _payload, true)
    }
    override suspend fun updateMember(project: ProjectIdentifier, member: String, role: KOption<String>) {
        val _payload = jsonObjectNode {
                    "project".putValue {
                        value {
                            jsonify_ProjectIdentifier(project, this, __service.registry)
                        }
                    }
                    put("member", member)
                    "role".putValue {
                        value {
                            jsonify_KOption_StringNullable(role, this, __service.registry)
                        }
                    }
                }
        __service.makeCall("ProjectTeam", "updateMember", _payload, true)
    }
}

/**
 * Exposes the proxy only through the ProjectTeam interface, so callers outside this module never
 * name the internal class.
 */
fun projectTeam(api: ApiService): ProjectTeam = ProjectTeamProxy(api)
