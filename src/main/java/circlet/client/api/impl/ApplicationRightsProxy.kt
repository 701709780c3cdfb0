/*
 * Implements ApplicationRights on the client by turning each call's arguments into a Jackson JSON
 * object and sending it through an ApiService under the service name "ApplicationRights". Each
 * method starts its own node factory and root object. It nests each identifier as a child object
 * via the jsonify helpers and the service registry, writes lists as arrays and booleans as plain
 * fields, then wraps the root in JsonObjectWrapper for makeCall or makeCallNotNull. The two
 * getters return the call's result as List<RightDTO>, while the four update methods return
 * nothing. The class is private, so callers obtain it through the extension function at the end.
 */
package circlet.client.api.impl

import circlet.client.api.PermissionContextIdentifier
import circlet.client.api.RightDTO
import circlet.client.api.RightUpdateDTO
import circlet.client.api.apps.ApplicationIdentifier
import circlet.client.api.apps.ApplicationRights
import circlet.platform.client.ApiService
import com.fasterxml.jackson.databind.node.JsonNodeFactory
import runtime.json.JsonBuilderContext
import runtime.json.JsonObjectWrapper
import runtime.json.jackson

/**
 * The proxy keeps no state besides __service, so no call depends on an earlier one.
 */
private class ApplicationRightsProxy(val __service: ApiService): ApplicationRights {
        init {
            // Runs once per instance at construction, so the version is registered before any
            // method can reach makeCall; the second argument is passed through unchanged.
            __service.registerVersion("ApplicationRights", "0605ac3a61dd2be92cd22b3a70f801e6d947e446")
        }
    
        /**
         * Sends the payload shape {"application":{...},"contextIdentifier":{...}}, with both
         * children filled by their jsonify helpers.
         */
        override suspend fun getAuthorizedRights(application: ApplicationIdentifier, contextIdentifier: PermissionContextIdentifier): List<RightDTO> {
            // With false, Jackson's factory does not keep BigDecimal values exact. A new factory
            // and root are made per call, so payloads never share nodes.
            val _factory = JsonNodeFactory(false)
            val _node = _factory.objectNode()
            val rwContext = JsonBuilderContext(_node, _factory, jackson)
            // The run block lets the inner rwContext shadow the root one, so jsonify writes into
            // the nested object and not into the root.
            run {
                val fieldContext = rwContext.putContext("application")
                val objNode = fieldContext.factory.objectNode()
                val rwContext = JsonBuilderContext(objNode, fieldContext.factory, fieldContext.mapper)
                jsonify_ApplicationIdentifier(application, rwContext, __service.registry)
                // objNode is filled first and only then attached under the key; without nodeSetter
                // the "application" field would be missing from the payload.
                fieldContext.nodeSetter(objNode)
            }
            run {
                val fieldContext = rwContext.putContext("contextIdentifier")
                val objNode = fieldContext.factory.objectNode()
                val rwContext = JsonBuilderContext(objNode, fieldContext.factory, fieldContext.mapper)
                // Same pattern as above, with the identifier written into its own child object
                // under "contextIdentifier".
                jsonify_PermissionContextIdentifier(contextIdentifier, rwContext, __service.registry)
                fieldContext.nodeSetter(objNode)
            }


            // The result of makeCallNotNull is returned directly. Apart from the method name, the
            // closure object is the only argument that differs from getRequiredRights.
            return __service.makeCallNotNull("ApplicationRights", "getAuthorizedRights", JsonObjectWrapper(_node), true, null, ApplicationRightsProxyGetAuthorizedRightsClosure2)
        }

        /**
         * The payload holds only the "application" child object, so the result depends on the
         * application alone.
         */
        override suspend fun getRequiredRights(application: ApplicationIdentifier): List<RightDTO> {
            val _factory = JsonNodeFactory(false)
            val _node = _factory.objectNode()
            val rwContext = JsonBuilderContext(_node, _factory, jackson)
            run {
                val fieldContext = rwContext.putContext("application")
                val objNode = fieldContext.factory.objectNode()
                val rwContext = JsonBuilderContext(objNode, fieldContext.factory, fieldContext.mapper)
                jsonify_ApplicationIdentifier(application, rwContext, __service.registry)
                fieldContext.nodeSetter(objNode)
            }


            return __service.makeCallNotNull("ApplicationRights", "getRequiredRights", JsonObjectWrapper(_node), true, null, ApplicationRightsProxyGetRequiredRightsClosure2)
        }

        /**
         * Payload example: {"application":{...},"contextIdentifier":{...},"rightCodes":["X","Y"]}.
         * An empty rightCodes list still sends "rightCodes":[].
         */
        override suspend fun requestRights(application: ApplicationIdentifier, contextIdentifier: PermissionContextIdentifier, rightCodes: List<String>) {
            val _factory = JsonNodeFactory(false)
            val _node = _factory.objectNode()
            val rwContext = JsonBuilderContext(_node, _factory, jackson)
            run {
                val fieldContext = rwContext.putContext("application")
                val objNode = fieldContext.factory.objectNode()
                val rwContext = JsonBuilderContext(objNode, fieldContext.factory, fieldContext.mapper)
                jsonify_ApplicationIdentifier(application, rwContext, __service.registry)
                fieldContext.nodeSetter(objNode)
            }
            run {
                val fieldContext = rwContext.putContext("contextIdentifier")
                val objNode = fieldContext.factory.objectNode()
                val rwContext = JsonBuilderContext(objNode, fieldContext.factory, fieldContext.mapper)
                jsonify_PermissionContextIdentifier(contextIdentifier, rwContext, __service.registry)
                fieldContext.nodeSetter(objNode)
            }
            run {
                // with(rwContext) puts the root context in scope so putArray can be called on the
                // string key; push appends each code in list order.
                with(rwContext) {
                    "rightCodes".putArray {
                        rightCodes.forEach {
                            push(it)
                        }
                    }
                }
            }


            // makeCall is used because the method returns Unit, and it is given no result closure.
            __service.makeCall("ApplicationRights", "requestRights", JsonObjectWrapper(_node), true)
        }

        /**
         * Like requestRights, but each update is sent as a full object and not as a plain string
         * code.
         */
        override suspend fun updateAuthorizedRights(application: ApplicationIdentifier, contextIdentifier: PermissionContextIdentifier, updates: List<RightUpdateDTO>) {
            val _factory = JsonNodeFactory(false)
            val _node = _factory.objectNode()
            val rwContext = JsonBuilderContext(_node, _factory, jackson)
            run {
                val fieldContext = rwContext.putContext("application")
                val objNode = fieldContext.factory.objectNode()
                val rwContext = JsonBuilderContext(objNode, fieldContext.factory, fieldContext.mapper)
                jsonify_ApplicationIdentifier(application, rwContext, __service.registry)
                fieldContext.nodeSetter(objNode)
            }
            run {
                val fieldContext = rwContext.putContext("contextIdentifier")
                val objNode = fieldContext.factory.objectNode()
                val rwContext = JsonBuilderContext(objNode, fieldContext.factory, fieldContext.mapper)
                jsonify_PermissionContextIdentifier(contextIdentifier, rwContext, __service.registry)
                fieldContext.nodeSetter(objNode)
            }
            run {
                with(rwContext) {
                    "updates".putArray {
                        updates.forEach {
                            // pushValue and value open a context for one array element, and this
                            // inside value refers to that element. Each RightUpdateDTO therefore
                            // becomes one JSON object, in list order.
                            pushValue {
                                value {
                                    jsonify_RightUpdateDTO(it, this, __service.registry)
                                }
                            }
                        }
                    }
                }
            }


            __service.makeCall("ApplicationRights", "updateAuthorizedRights", JsonObjectWrapper(_node), true)
        }

        /**
         * Payload example:
         * {"application":{...},"rightCodesToAdd":["X"],"rightCodesToRemove":[],"requestRightsInAuthorizedContexts":true}.
         * Empty lists are still sent as empty arrays.
         */
        override suspend fun updateRequiredRights(application: ApplicationIdentifier, rightCodesToAdd: List<String>, rightCodesToRemove: List<String>, requestRightsInAuthorizedContexts: Boolean) {
            val _factory = JsonNodeFactory(false)
            val _node = _factory.objectNode()
            val rwContext = JsonBuilderContext(_node, _factory, jackson)
            run {
                val fieldContext = rwContext.putContext("application")
                val objNode = fieldContext.factory.objectNode()
                val rwContext = JsonBuilderContext(objNode, fieldContext.factory, fieldContext.mapper)
                jsonify_ApplicationIdentifier(application, rwContext, __service.registry)
                fieldContext.nodeSetter(objNode)
            }
            run {
                with(rwContext) {
                    "rightCodesToAdd".putArray {
                        rightCodesToAdd.forEach {
                            push(it)
                        }
                    }
                }
            }
            run {
                with(rwContext) {
                    "rightCodesToRemove".putArray {
                        rightCodesToRemove.forEach {
                            push(it)
                        }
                    }
                }
            }
            // The flag is written as a plain boolean field on the root after both arrays, so it
            // appears last in Jackson's insertion-ordered object.
            rwContext.put("requestRightsInAuthorizedContexts", requestRightsInAuthorizedContexts)


            __service.makeCall("ApplicationRights", "updateRequiredRights", JsonObjectWrapper(_node), true)
        }

        /**
         * Same shape as updateRequiredRights, except that one array of RightUpdateDTO objects
         * under "updates" replaces the two code lists, and the remote method name is
         * "updateRequiredRightsInternal".
         */
        override suspend fun updateRequiredRightsInternal(application: ApplicationIdentifier, updates: List<RightUpdateDTO>, requestRightsInAuthorizedContexts: Boolean) {
            val _factory = JsonNodeFactory(false)
            val _node = _factory.objectNode()
            val rwContext = JsonBuilderContext(_node, _factory, jackson)
            run {
                val fieldContext = rwContext.putContext("application")
                val objNode = fieldContext.factory.objectNode()
                val rwContext = JsonBuilderContext(objNode, fieldContext.factory, fieldContext.mapper)
                jsonify_ApplicationIdentifier(application, rwContext, __service.registry)
                fieldContext.nodeSetter(objNode)
            }
            run {
                with(rwContext) {
                    "updates".putArray {
                        updates.forEach {
                            pushValue {
                                value {
                                    jsonify_RightUpdateDTO(it, this, __service.registry)
                                }
                            }
                        }
                    }
                }
            }
            // Written directly on the root context, outside any run block, because a boolean needs
            // no nested object or array.
            rwContext.put("requestRightsInAuthorizedContexts", requestRightsInAuthorizedContexts)


            __service.makeCall("ApplicationRights", "updateRequiredRightsInternal", JsonObjectWrapper(_node), true)
        }

    }

/**
 * Each call builds a new proxy, so the version is registered again for every instance created.
 */
fun ApiService.applicationRights(): ApplicationRights = ApplicationRightsProxy(this)
