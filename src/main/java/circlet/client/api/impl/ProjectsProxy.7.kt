package circlet.client.api.impl

import circlet.client.api.PR_Project
import circlet.client.api.ProfileIdentifier
import circlet.client.api.ProjectIdentifier
import circlet.client.api.Projects
import circlet.platform.api.Ref
import com.fasterxml.jackson.databind.node.JsonNodeFactory
import runtime.batch.Batch
import runtime.batch.BatchInfo
import runtime.json.JsonBuilderContext
import runtime.json.JsonObject
import runtime.json.JsonObjectWrapper
import runtime.json.jackson

// Overrides that build JSON payloads for the project-related service calls
// (batch queries, member and team lookups, and removal of administrators)
// and send them through the service.
internal class ProjectsProxy : Projects {

    override suspend fun projectsByMember(
        batchInfo: BatchInfo,
        member: ProfileIdentifier
    ): Batch<Ref<PR_Project>> {
        // Every argument is packed into one JSON object, keyed by parameter name, and handed to
        // the service as the call payload.
        val _argObject = run {
            // JsonNodeFactory(false) is Jackson's non-exact decimal mode, so any floating values
            // are stored as doubles rather than BigDecimal.
            val _callFactory = JsonNodeFactory(false)
            val _objectNode = _callFactory.objectNode()
            val _callBuilder = JsonBuilderContext(_objectNode, _callFactory, jackson)

            // putContext reserves the "batchInfo" key; the value is a child object built
            // separately and attached by nodeSetter below.
            val _batchInfoBuilder = _callBuilder.putContext("batchInfo")

            // The nested object is made with the child context's own factory and mapper, so it
            // carries the same number handling as the parent.
            val _batchInfoValueCallFactory = _batchInfoBuilder.factory
            val _batchInfoValueObjectNode = _batchInfoValueCallFactory.objectNode()
            val _batchInfoValueCallBuilder = JsonBuilderContext(
                _batchInfoValueObjectNode,
                _batchInfoValueCallFactory,
                _batchInfoBuilder.mapper
            )

            // The parameter type is non-null, so this check always passes; if it failed, an empty
            // object would still be attached under "batchInfo".
            if (batchInfo != null) {
                jsonify_BatchInfo(batchInfo, _batchInfoValueCallBuilder, __service.registry)
            }

            // Attaching comes after jsonify_BatchInfo has filled the node. The node is passed by
            // reference, so fields added later would also appear.
            _batchInfoBuilder.nodeSetter(_batchInfoValueObjectNode)

            val _memberBuilder = _callBuilder.putContext("member")

            val _memberValueCallFactory = _memberBuilder.factory
            val _memberValueObjectNode = _memberValueCallFactory.objectNode()
            val _memberValueCallBuilder = JsonBuilderContext(
                _memberValueObjectNode,
                _memberValueCallFactory,
                _memberBuilder.mapper
            )

            if (member != null) {
                jsonify_ProfileIdentifier(member, _memberValueCallBuilder, __service.registry)
            }

            _memberBuilder.nodeSetter(_memberValueObjectNode)

            // The wrapper exposes the finished root node as the JsonObject the service call
            // expects.
            JsonObjectWrapper(_objectNode) as JsonObject
        }

        // The service name and method name together select the remote endpoint; renaming either
        // breaks the call even if the Kotlin signature is unchanged.
        val _argString = "Projects"
        val _callString = "projectsByMember"

        // makeCallNotNull returns a non-null Batch. The final argument is the closure that decodes
        // the response into Batch<Ref<PR_Project>>.
        return __service.makeCallNotNull(
            _argString,
            _callString,
            _argObject,
            true,
            null,
            ProjectsProxyProjectsByMemberClosure2
        )
    }

    override suspend fun projectsByTeam(
        batchInfo: BatchInfo,
        team: String
    ): Batch<Ref<PR_Project>> {
        val _argObject = run {
            val _callFactory = JsonNodeFactory(false)
            val _objectNode = _callFactory.objectNode()
            val _callBuilder = JsonBuilderContext(_objectNode, _callFactory, jackson)

            val _batchInfoBuilder = _callBuilder.putContext("batchInfo")

            val _batchInfoValueCallFactory = _batchInfoBuilder.factory
            val _batchInfoValueObjectNode = _batchInfoValueCallFactory.objectNode()
            val _batchInfoValueCallBuilder = JsonBuilderContext(
                _batchInfoValueObjectNode,
                _batchInfoValueCallFactory,
                _batchInfoBuilder.mapper
            )

            if (batchInfo != null) {
                jsonify_BatchInfo(batchInfo, _batchInfoValueCallBuilder, __service.registry)
            }

            _batchInfoBuilder.nodeSetter(_batchInfoValueObjectNode)

            // team is a plain string, so it is written directly without a nested builder.
            _callBuilder.put("team", team)

            JsonObjectWrapper(_objectNode) as JsonObject
        }

        val _argString = "Projects"
        val _callString = "projectsByTeam"

        return __service.makeCallNotNull(
            _argString,
            _callString,
            _argObject,
            true,
            null,
            ProjectsProxyProjectsByTeamClosure2
        )
    }

    override suspend fun projectsWithRight(
        batchInfo: BatchInfo,
        rightCode: String,
        term: String?,
        path: String?,
        starred: Boolean?
    ): Batch<Ref<PR_Project>> {
        val _argObject = run {
            val _callFactory = JsonNodeFactory(false)
            val _objectNode = _callFactory.objectNode()
            val _callBuilder = JsonBuilderContext(_objectNode, _callFactory, jackson)

            val _batchInfoBuilder = _callBuilder.putContext("batchInfo")

            val _batchInfoValueCallFactory = _batchInfoBuilder.factory
            val _batchInfoValueObjectNode = _batchInfoValueCallFactory.objectNode()
            val _batchInfoValueCallBuilder = JsonBuilderContext(
                _batchInfoValueObjectNode,
                _batchInfoValueCallFactory,
                _batchInfoBuilder.mapper
            )

            if (batchInfo != null) {
                jsonify_BatchInfo(batchInfo, _batchInfoValueCallBuilder, __service.registry)
            }

            _batchInfoBuilder.nodeSetter(_batchInfoValueObjectNode)

            // rightCode is required and always present in the payload.
            _callBuilder.put("rightCode", rightCode)

            // Optional filters that are null are left out entirely rather than sent as JSON null.
            // The receiver must treat a missing key as "no filter".
            if (term != null) {
                _callBuilder.put("term", term)
            }

            if (path != null) {
                _callBuilder.put("path", path)
            }

            if (starred != null) {
                _callBuilder.put("starred", starred)
            }

            JsonObjectWrapper(_objectNode) as JsonObject
        }

        val _argString = "Projects"
        val _callString = "projectsWithRight"

        return __service.makeCallNotNull(
            _argString,
            _callString,
            _argObject,
            true,
            null,
            ProjectsProxyProjectsWithRightClosure2
        )
    }

    /**
     * Both identifiers are serialized as nested objects under "project" and "profile", unlike
     * removeAdministrator, which sends bare id strings.
     */
    override suspend fun removeAdminProfile(
        project: ProjectIdentifier,
        profile: ProfileIdentifier
    ) {
        val _argObject = run {
            val _callFactory = JsonNodeFactory(false)
            val _objectNode = _callFactory.objectNode()
            val _callBuilder = JsonBuilderContext(_objectNode, _callFactory, jackson)

            val _projectBuilder = _callBuilder.putContext("project")

            val _projectValueCallFactory = _projectBuilder.factory
            val _projectValueObjectNode = _projectValueCallFactory.objectNode()
            val _projectValueCallBuilder = JsonBuilderContext(
                _projectValueObjectNode,
                _projectValueCallFactory,
                _projectBuilder.mapper
            )

            if (project != null) {
                jsonify_ProjectIdentifier(project, _projectValueCallBuilder, __service.registry)
            }

            _projectBuilder.nodeSetter(_projectValueObjectNode)

            val _profileBuilder = _callBuilder.putContext("profile")

            val _profileValueCallFactory = _profileBuilder.factory
            val _profileValueObjectNode = _profileValueCallFactory.objectNode()
            val _profileValueCallBuilder = JsonBuilderContext(
                _profileValueObjectNode,
                _profileValueCallFactory,
                _profileBuilder.mapper
            )

            if (profile != null) {
                jsonify_ProfileIdentifier(profile, _profileValueCallBuilder, __service.registry)
            }

            _profileBuilder.nodeSetter(_profileValueObjectNode)

            JsonObjectWrapper(_objectNode) as JsonObject
        }

        val _argString = "Projects"
        val _callString = "removeAdminProfile"

        // makeCall is used because this operation returns nothing, so no decoding closure is
        // passed.
        __service.makeCall(
            _argString,
            _callString,
            _argObject,
            true
        )
    }

    /**
     * The project is sent as a nested identifier object, while the team is sent as a flat "teamId"
     * string.
     */
    override suspend fun removeAdminTeam(
        project: ProjectIdentifier,
        teamId: String
    ) {
        val _argObject = run {
            val _callFactory = JsonNodeFactory(false)
            val _objectNode = _callFactory.objectNode()
            val _callBuilder = JsonBuilderContext(_objectNode, _callFactory, jackson)

            val _projectBuilder = _callBuilder.putContext("project")

            val _projectValueCallFactory = _projectBuilder.factory
            val _projectValueObjectNode = _projectValueCallFactory.objectNode()
            val _projectValueCallBuilder = JsonBuilderContext(
                _projectValueObjectNode,
                _projectValueCallFactory,
                _projectBuilder.mapper
            )

            if (project != null) {
                jsonify_ProjectIdentifier(project, _projectValueCallBuilder, __service.registry)
            }

            _projectBuilder.nodeSetter(_projectValueObjectNode)

            _callBuilder.put("teamId", teamId)

            JsonObjectWrapper(_objectNode) as JsonObject
        }

        val _argString = "Projects"
        val _callString = "removeAdminTeam"

        __service.makeCall(
            _argString,
            _callString,
            _argObject,
            true
        )
    }

    /**
     * Both ids are sent as flat strings. Key names must match what the "removeAdministrator"
     * endpoint reads.
     */
    override suspend fun removeAdministrator(
        projectId: String,
        profileId: String
    ) {
        val _argObject = run {
            val _callFactory = JsonNodeFactory(false)
            val _objectNode = _callFactory.objectNode()
            val _callBuilder = JsonBuilderContext(_objectNode, _callFactory, jackson)

            _callBuilder.put("projectId", projectId)

            _callBuilder.put("profileId", profileId)

            JsonObjectWrapper(_objectNode) as JsonObject
        }

        val _argString = "Projects"
        val _callString = "removeAdministrator"

        __service.makeCall(
            _argString,
            _callString,
            _argObject,
            true
        )
    }

    /**
     * This call has the same flat payload shape as removeAdministrator, with "teamId" in place of
     * "profileId".
     */
    override suspend fun removeAdministratorsTeam(
        projectId: String,
        teamId: String
    ) {
        val _argObject = run {
            val _callFactory = JsonNodeFactory(false)
            val _objectNode = _callFactory.objectNode()
            val _callBuilder = JsonBuilderContext(_objectNode, _callFactory, jackson)

            _callBuilder.put("projectId", projectId)

            _callBuilder.put("teamId", teamId)

            JsonObjectWrapper(_objectNode) as JsonObject
        }

        val _argString = "Projects"
        val _callString = "removeAdministratorsTeam"

        __service.makeCall(
            _argString,
            _callString,
            _argObject,
            true
        )
    }
}
