package server.projects

import circlet.client.api.PR_Project
import circlet.client.api.ProjectKey
import circlet.client.api.TD_MemberProfile
import circlet.client.api.TD_ProfileName
import server.Store
import server.Table
import server.people.seedPeople

/**
 * The projects the stand-in starts with, shared by every service that needs projects (the
 * remote-development handlers make their workspaces in these repositories):
 *
 *  - DEMO (id p-demo): repositories "main" (branches main at 3f2a9c1, feature/search at 8b41d07)
 *    and "docs" (main at 5d1e2b7); members alice (administrator), bob (Developer) and carol
 *    (Designer).
 *  - BACKEND (id p-backend, private): repository "api" (main at 91c4f0a, release/1.0 at 7aa3e12);
 *    members alice (administrator) and dave (Developer).
 *  - SANDBOX (id p-sandbox): repository "scratch" with no branches yet; member alice
 *    (administrator).
 *
 * The members are the profiles alice, bob, carol and dave of the people arena (added there when
 * missing, after the people directory's own). alice has starred DEMO. Calling it again changes nothing.
 */
internal fun Store.seedProjects() {
    if (projects.all().isNotEmpty()) return
    seedPeople()
    listOf("alice" to TD_ProfileName("Alice", "Archer"), "bob" to TD_ProfileName("Bob", "Baker"),
        "carol" to TD_ProfileName("Carol", "Chen"), "dave" to TD_ProfileName("Dave", "Dorsey"))
        .forEach { (username, name) -> putProfileIfAbsent(profileOf(username, name)) }

    putProject(ProjectRow(project(DEMO_PROJECT_ID, DEMO_PROJECT_KEY, "Demo", "The demo project"), listOf("demo")))
    putMember(DEMO_PROJECT_ID, "alice", admin = true)
    putMember(DEMO_PROJECT_ID, "bob", "Developer")
    putMember(DEMO_PROJECT_ID, "carol", "Designer")
    putRepository(RepositoryRow(DEMO_PROJECT_ID, "main", "The demo application", "main",
        mapOf(headOf("main") to "3f2a9c1", headOf("feature/search") to "8b41d07")))
    putRepository(RepositoryRow(DEMO_PROJECT_ID, "docs", "Documentation", "main", mapOf(headOf("main") to "5d1e2b7")))

    putProject(ProjectRow(project("p-backend", "BACKEND", "Backend", "Services behind the demo", private = true), listOf("server")))
    putMember("p-backend", "alice", admin = true)
    putMember("p-backend", "dave", "Developer")
    putRepository(RepositoryRow("p-backend", "api", "The public API", "main",
        mapOf(headOf("main") to "91c4f0a", headOf("release/1.0") to "7aa3e12")))

    putProject(ProjectRow(project("p-sandbox", "SANDBOX", "Sandbox", null)))
    putMember("p-sandbox", "alice", admin = true)
    putRepository(RepositoryRow("p-sandbox", "scratch", "", "main", emptyMap()))

    starredProjects.put("alice", listOf(DEMO_PROJECT_ID))
}

internal const val DEMO_PROJECT_ID = "p-demo"
internal const val DEMO_PROJECT_KEY = "DEMO"

/**
 * The ids of the projects each user has starred, by username.
 */
internal val Store.starredProjects: Table<List<String>> get() = table("projects.starred")

internal fun project(id: String, key: String, name: String, description: String?, private: Boolean = false): PR_Project =
    PR_Project(id, ProjectKey(key), name, private, description, null, null, false, PROJECTS_ARENA)

private fun profileOf(username: String, name: TD_ProfileName): TD_MemberProfile =
    TD_MemberProfile("u-$username", username, name, true, null, null, null, emptyList(), false, false, null, null, false, PEOPLE_ARENA)
