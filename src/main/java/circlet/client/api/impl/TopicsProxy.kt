/*
 * Implements the Topics API on the client by turning each call's arguments into a Jackson JSON
 * object and sending it through the ApiService under the service name "Topics" and the method's
 * own name. Every method builds its own JsonNodeFactory, root ObjectNode and JsonBuilderContext,
 * writes one key per argument, wraps the root in JsonObjectWrapper and hands it to makeCallNotNull
 * when a result is expected or to makeCall when the method returns Unit. Results are decoded by
 * parse_Ref_Topic or a per-method closure that receives the raw result and the call context.
 * Construction registers a version string for "Topics", so registration is done before any method
 * of the instance can run.
 */
package circlet.client.api.impl

import circlet.client.api.MigrateResponsibilitiesResult
import circlet.client.api.Topic
import circlet.platform.api.KOption
import circlet.platform.api.Ref

import com.fasterxml.jackson.databind.JsonNode
import com.fasterxml.jackson.databind.node.JsonNodeFactory

import runtime.json.JsonArrayBuilderContext
import runtime.json.JsonBuilderContext
import runtime.json.JsonObject
import runtime.json.JsonObjectWrapper
import runtime.json.jackson

/**
 * Keeps no state besides the ApiService; each call builds a fresh payload, so concurrent calls
 * share only __service and its registry.
 */
internal class TopicsProxy(val __service: circlet.platform.client.ApiService) : circlet.client.api.Topics {
    override suspend fun createTopic(project: circlet.client.api.ProjectIdentifier,
                                     name: String,
                                     parentTopicId: String?): Ref<Topic> {

        // The false argument is Jackson's bigDecimalExact flag, so decimals created through this
        // factory are not kept in exact BigDecimal form; this payload's own fields are strings and
        // nested objects.
        val __node = JsonNodeFactory(false)
        val __call_node = __node.objectNode()
        val __call_root = JsonBuilderContext(__call_node, __node, jackson)
        // The do/while(false) runs its body exactly once; it only groups the field writes and
        // changes no control flow.
        do {
            run {
                val it_project = __call_root;
                val it_1 = "project"
                val it_0 = it_project.putContext(it_1)
                // serialize into a fresh object node, then attach it under the key
                val objNode = it_0.factory.objectNode()
                // Jackson's ObjectNode keeps insertion order, so this project object comes first
                // and the payload key order is project, name, then parentTopicId.
                jsonify_ProjectIdentifier(project, JsonBuilderContext(objNode, it_0.factory, it_0.mapper), __service.registry);
                it_0.nodeSetter(objNode)
            }
            __call_root.put("name", name)
            // A null parentTopicId leaves the key out rather than writing a JSON null; for example
            // createTopic(p, "A", null) sends only project and name.
            if (parentTopicId != null) __call_root.put("parentTopicId", parentTopicId)
        } while (false)

        val _payload: JsonObject = JsonObjectWrapper(__call_node)
        // makeCallNotNull passes the raw result and context to parse_Ref_Topic, whose Ref<Topic>
        // becomes this method's return value.
        return __service.makeCallNotNull("Topics", "createTopic", _payload, true) { __call_result, __context ->
            parse_Ref_Topic(__call_result, __context)
        }
    };

    /**
     * Sends only the project identifier; the list of topic refs is decoded by
     * TopicsProxyGetProjectTopicsClosure2.
     */
    override suspend fun getProjectTopics(project: circlet.client.api.ProjectIdentifier): List<Ref<Topic>> {

        val __node = JsonNodeFactory(false)
        val __call_node = __node.objectNode()
        val __call_root = JsonBuilderContext(__call_node, __node, jackson)
        do {
            run {
                val it_0 = __call_root.putContext("project")
                val objNode = it_0.factory.objectNode()
                jsonify_ProjectIdentifier(project, JsonBuilderContext(objNode, it_0.factory, it_0.mapper), __service.registry);
                it_0.nodeSetter(objNode)
            }
        } while (false)
        val _payload: JsonObject = JsonObjectWrapper(__call_node)
        return __service.makeCallNotNull("Topics", "getProjectTopics", _payload, true) { __call_result, __context ->
            TopicsProxyGetProjectTopicsClosure2(__call_result, __context)
        }
    };

    /**
     * Builds the same single-key payload as getProjectTopics, with the result decoded into a
     * MigrateResponsibilitiesResult by its own closure.
     */
    override suspend fun migrateResponsibilities(project: circlet.client.api.ProjectIdentifier): MigrateResponsibilitiesResult {

        val __node = JsonNodeFactory(false)
        val __call_node = __node.objectNode()
        val __call_root = JsonBuilderContext(__call_node, __node, jackson)
        do {
            run {
                val it_0 = __call_root.putContext("project")
                val objNode = it_0.factory.objectNode()
                jsonify_ProjectIdentifier(project, JsonBuilderContext(objNode, it_0.factory, it_0.mapper), __service.registry);
                it_0.nodeSetter(objNode)
            }
        } while (false)
        val _payload: JsonObject = JsonObjectWrapper(__call_node)
        return __service.makeCallNotNull("Topics", "migrateResponsibilities", _payload, true) { __call_result, __context ->
            TopicsProxyMigrateResponsibilitiesClosure2(__call_result, __context)
        }
    };

    override suspend fun removeTopics(project: circlet.client.api.ProjectIdentifier, ids: List<String>) {

        val __node = JsonNodeFactory(false)
        val __call_node = __node.objectNode()
        val __call_root = JsonBuilderContext(__call_node, __node, jackson)
        do {
            run {
                val it_0 = __call_root.putContext("project")
                val objNode = it_0.factory.objectNode()
                jsonify_ProjectIdentifier(project, JsonBuilderContext(objNode, it_0.factory, it_0.mapper), __service.registry);
                it_0.nodeSetter(objNode)
            }
            run {
                val it_1 = "ids"
                // The array is attached to the root before it is filled; Jackson nodes are
                // mutable, so the later pushes still show up in the payload.
                val node = __call_root.__factory.arrayNode()
                __call_root.__node.set<JsonNode>(it_1, node)
                val builder = JsonArrayBuilderContext(node, __call_root.__factory, __call_root.__mapper)

                // Ids are pushed in list order and duplicates are kept; an empty list sends "ids":
                // [].
                for (it in ids) builder.push(it)

            }
        } while (false)
        val _payload: JsonObject = JsonObjectWrapper(__call_node)
        // makeCall is used because removeTopics returns nothing, so no result decoder is supplied.
        __service.makeCall("Topics", "removeTopics", _payload, true)
    };

    override suspend fun setResponsible(project: circlet.client.api.ProjectIdentifier,
                                        topicId: String,
                                        responsible: List<circlet.client.api.ProfileIdentifier>) {

        val __node = JsonNodeFactory(false)
        val __call_node = __node.objectNode()
        val __call_root = JsonBuilderContext(__call_node, __node, jackson)
        do {
            run {
                val it_project = __call_root;
                val it_1 = "project"
                val it_0 = it_project.putContext(it_1)
                val objNode = it_0.factory.objectNode()
                jsonify_ProjectIdentifier(project, JsonBuilderContext(objNode, it_0.factory, it_0.mapper), __service.registry);
                it_0.nodeSetter(objNode)
            }
            __call_root.put("topicId", topicId)
            run {
                val it_1 = "responsible"
                val node = __call_root.__factory.arrayNode()
                __call_root.__node.set<JsonNode>(it_1, node)
                val builder = JsonArrayBuilderContext(node, __call_root.__factory, __call_root.__mapper)

                // Each profile gets a new array slot from pushContext that is filled as its own
                // object, keeping list order; an empty list sends "responsible": [].
                for (it in responsible) run {
                    val it_0 = builder.pushContext()
                    val objNode = it_0.factory.objectNode()
                    jsonify_ProfileIdentifier(it, JsonBuilderContext(objNode, it_0.factory, it_0.mapper), __service.registry);
                    it_0.nodeSetter(objNode)
                }
            }
        } while (false)
        val _payload: JsonObject = JsonObjectWrapper(__call_node)
        __service.makeCall("Topics", "setResponsible", _payload, true)
    };

    override suspend fun updateTopic(project: circlet.client.api.ProjectIdentifier,
                                     id: String,
                                     name: KOption<String>,
                                     parentTopicId: KOption<String?>): Ref<Topic> {

        val __node = JsonNodeFactory(false)
        val __call_node = __node.objectNode()
        val __call_root = JsonBuilderContext(__call_node, __node, jackson)
        do {
            run {
                val it_project = __call_root;
                val it_1 = "project"
                val it_0 = it_project.putContext(it_1)
                val objNode = it_0.factory.objectNode()
                jsonify_ProjectIdentifier(project, JsonBuilderContext(objNode, it_0.factory, it_0.mapper), __service.registry);
                it_0.nodeSetter(objNode)
            }
            __call_root.put("id", id)
            run {
                // Unlike createTopic's nullable parent, name and parentTopicId are always attached
                // as keys, because nodeSetter is called unconditionally; what the object holds for
                // a set or unset KOption is left to jsonify_KOption_String and
                // jsonify_KOption_StringNullable.
                val it_0 = __call_root.putContext("name")
                val objNode = it_0.factory.objectNode()
                jsonify_KOption_String(name, JsonBuilderContext(objNode, it_0.factory, it_0.mapper), __service.registry);
                it_0.nodeSetter(objNode)
            }
            run {
                val it_0 = __call_root.putContext("parentTopicId")
                val objNode = it_0.factory.objectNode()
                jsonify_KOption_StringNullable(parentTopicId, JsonBuilderContext(objNode, it_0.factory, it_0.mapper), __service.registry);
                it_0.nodeSetter(objNode)
            }
        } while (false)
        val _payload: JsonObject = JsonObjectWrapper(__call_node)
        return __service.makeCallNotNull("Topics", "updateTopic", _payload, true) { __call_result, __context ->
            TopicsProxyUpdateTopicClosure2(__call_result, __context)
        }
    };

    init {
        // Runs once per proxy instance, so the registration happens on construction and again for
        // every new TopicsProxy.
        __service.registerVersion("Topics", "30a8e4c529e4b473a2bd203ffb3dca27c5f5690d");
    }

}

/**
 * Each call returns a new TopicsProxy, which repeats the registerVersion call in its init block; a
 * caller can keep one instance instead of calling this per request.
 */
fun circlet.platform.client.ApiService.topics(): circlet.client.api.Topics = TopicsProxy(this)
