/*
 * Client side of the AuthModules remote API. Each method turns its Kotlin arguments into one JSON
 * object, one named field per argument. It sends that object through the shared ApiService under
 * the service name "AuthModules" and its own method name. Methods with a result get it from a
 * parse function chosen per method; the others just await the call. Every call builds a fresh
 * JsonNodeFactory and root node, so calls share no payload state, and the proxy holds only the
 * ApiService it was built with.
 */
package circlet.client.api.impl

import circlet.client.api.auth.modules.AuthConfig
import circlet.client.api.auth.modules.AuthModuleUsage
import circlet.client.api.auth.modules.AuthModules
import circlet.client.api.auth.modules.ES_AuthModule
import circlet.client.api.auth.modules.ES_AuthModuleSettings
import circlet.platform.api.Ref
import circlet.platform.client.ApiService
import com.fasterxml.jackson.databind.JsonNode
import com.fasterxml.jackson.databind.node.JsonNodeFactory
import runtime.json.JsonArrayBuilderContext
import runtime.json.JsonBuilderContext
import runtime.json.JsonObjectWrapper
import runtime.json.jackson

// @formatter:off

@Suppress("UNCHECKED_CAST", "RemoveRedundantBackticks", "ArrayInDataClass", "EnumEntryName", "RemoveRedundantQualifierName", "UnusedImport", "unused", "LocalVariableName", "CanBeVal", "PropertyName", "EXPERIMENTAL_API_USAGE", "ObjectPropertyName", "ClassName")
internal class AuthModulesProxy(val __service: ApiService) : AuthModules { 
	/**
	 * Runs once per proxy instance, before any call, and registers the version identifier for
	 * "AuthModules" with the service.
	 */
	init {
		__service.registerVersion("AuthModules", "d53ec5076bab56d2f49b1a736b314a83bbed009e")
	}
	override suspend fun authModuleByKey(key: String): Ref<ES_AuthModule>? {
				val __arguments = JsonNodeFactory(false)
				val __payloadRootNode = __arguments.objectNode()
						
				val __payload = JsonBuilderContext(__payloadRootNode, __arguments, jackson)
				__payload.put("key", key)
				// Uses makeCall with a nullable parser rather than makeCallNotNull, so the result
				// can be null instead of a ref.
				return __service.makeCall("AuthModules", "authModuleByKey", JsonObjectWrapper(__payloadRootNode), true, null, { json, context ->
					parse_RefNullable_ES_AuthModule(json, context)
				})
	}
	
	override suspend fun authModules(withDisabled: Boolean): List<Ref<ES_AuthModule>> {
				val __arguments = JsonNodeFactory(false)
				val __payloadRootNode = __arguments.objectNode()
						
				val __payload = JsonBuilderContext(__payloadRootNode, __arguments, jackson)
				__payload.put("withDisabled", withDisabled)
				// The flag is always sent, so the payload carries an explicit true or false rather
				// than an absent field.
				return __service.makeCallNotNull("AuthModules", "authModules", JsonObjectWrapper(__payloadRootNode), true, null, { json, context ->
					parse_List_Ref_ES_AuthModule(json, context)
				})
	}
	
	override suspend fun createAuthModule(key: String, name: String, enabled: Boolean, settings: ES_AuthModuleSettings): Ref<ES_AuthModule> {
				val __arguments = JsonNodeFactory(false)
				val __payloadRootNode = __arguments.objectNode()
						
				val __payload = JsonBuilderContext(__payloadRootNode, __arguments, jackson)
				__payload.put("key", key)
				__payload.put("name", name)
				__payload.put("enabled", enabled)
				// Nested settings are written in three steps: reserve the "settings" slot, fill a
				// new object node through jsonify_ES_AuthModuleSettings with the service registry,
				// then attach it.
				css@ run {
					val __ctx = __payload.putContext("settings")
					val ___v = __ctx.factory.objectNode()
					val __node = JsonBuilderContext(___v, __ctx.factory, __ctx.mapper)
					settings?.let { jsonify_ES_AuthModuleSettings(it, __node, __service.registry) }
					// The object is attached only after it has been filled; the nodeSetter from
					// putContext places it under "settings".
					__ctx.nodeSetter(___v)
				}
				return __service.makeCallNotNull("AuthModules", "createAuthModule", JsonObjectWrapper(__payloadRootNode), true, null, { json, context ->
					parse_Ref_ES_AuthModule(json, context)
				})
	}
	
	override suspend fun deleteAuthModule(id: String) {
				val __arguments = JsonNodeFactory(false)
				val __payloadRootNode = __arguments.objectNode()
						
				val __payload = JsonBuilderContext(__payloadRootNode, __arguments, jackson)
				__payload.put("id", id)
				// Only the id is sent, and the reply is awaited but not parsed.
				__service.makeCall("AuthModules", "deleteAuthModule", JsonObjectWrapper(__payloadRootNode), true)
	}
	
	override suspend fun detachProfileLogin(identifier: String, id: String) {
				val __arguments = JsonNodeFactory(false)
				val __payloadRootNode = __arguments.objectNode()
						
				val __payload = JsonBuilderContext(__payloadRootNode, __arguments, jackson)
				__payload.put("identifier", identifier)
				// The login identifier and the module id go into the same payload object as
				// sibling fields.
				__payload.put("id", id)
				__service.makeCall("AuthModules", "detachProfileLogin", JsonObjectWrapper(__payloadRootNode), true)
	}
	
	override suspend fun getConfig(): AuthConfig {
				val __arguments = JsonNodeFactory(false)
				val __payloadRootNode = __arguments.objectNode()
				// There are no arguments, so the payload is an empty JSON object; the reply is
				// parsed as AuthConfig.
				val __payload = JsonBuilderContext(__payloadRootNode, __arguments, jackson)		
				return __service.makeCallNotNull("AuthModules", "getConfig", JsonObjectWrapper(__payloadRootNode), true, null, { json, context ->
					parse_AuthConfig(json, context)
				})
	}
	
	override suspend fun reorderAuthModules(order: List<String>) {
				val __arguments = JsonNodeFactory(false)
				val __payloadRootNode = __arguments.objectNode()
						
				val __payload = JsonBuilderContext(__payloadRootNode, __arguments, jackson)
				css@ run {
		        // The array is attached to the root under "order" first and then filled in place,
		        // so entries pushed afterwards still appear in the sent payload.
		        val __v = __payload.__factory.arrayNode()
		        __payload.__node.set<JsonNode>("order", __v)
		
				val __ab = JsonArrayBuilderContext(__v, __payload.__factory, __payload.__mapper)
				// Entries keep the list's order; an empty list sends an empty array, and
				// duplicates are sent as they are.
				order.forEach { 
					__ab.push(it)
				}
				}
				__service.makeCall("AuthModules", "reorderAuthModules", JsonObjectWrapper(__payloadRootNode), true)
	}
	
	override suspend fun resetConfig(): AuthConfig {
				val __arguments = JsonNodeFactory(false)
				val __payloadRootNode = __arguments.objectNode()
				val __payload = JsonBuilderContext(__payloadRootNode, __arguments, jackson)		
				// Same shape as getConfig: an empty payload and an AuthConfig reply.
				return __service.makeCallNotNull("AuthModules", "resetConfig", JsonObjectWrapper(__payloadRootNode), true, null, { json, context ->
					parse_AuthConfig(json, context)
				})
	}
	
	override suspend fun setConfig(dontRememberMeTtl: Int?, adminRememberMeTtl: Int?, userRememberMeTtl: Int?) {
				val __arguments = JsonNodeFactory(false)
				val __payloadRootNode = __arguments.objectNode()
						
				val __payload = JsonBuilderContext(__payloadRootNode, __arguments, jackson)
				// A null TTL leaves its field out entirely. For example, setConfig(null, 30, null)
				// sends only adminRememberMeTtl with 30, and an all-null call sends an empty
				// object.
				dontRememberMeTtl?.let { __payload.put("dontRememberMeTtl", it) }
				adminRememberMeTtl?.let { __payload.put("adminRememberMeTtl", it) }
				userRememberMeTtl?.let { __payload.put("userRememberMeTtl", it) }
				__service.makeCall("AuthModules", "setConfig", JsonObjectWrapper(__payloadRootNode), true)
	}
	
	override suspend fun updateAuthModule(id: String, key: String?, name: String?, enabled: Boolean?, settings: ES_AuthModuleSettings?) {
				val __arguments = JsonNodeFactory(false)
				val __payloadRootNode = __arguments.objectNode()
						
				val __payload = JsonBuilderContext(__payloadRootNode, __arguments, jackson)
				__payload.put("id", id)
				// Only id is always sent; each null optional argument is left out, so a call with
				// just id and name sends those two fields.
				key?.let { __payload.put("key", it) }
				name?.let { __payload.put("name", it) }
				enabled?.let { __payload.put("enabled", it) }
				// The settings object is built only when settings is non-null, so null sends no
				// "settings" field.
				settings?.let {
				css@ run {
					val __ctx = __payload.putContext("settings")
					val ___v = __ctx.factory.objectNode()
					val __node = JsonBuilderContext(___v, __ctx.factory, __ctx.mapper)
					jsonify_ES_AuthModuleSettings(it, __node, __service.registry)
					__ctx.nodeSetter(___v)
				}
				}
				__service.makeCall("AuthModules", "updateAuthModule", JsonObjectWrapper(__payloadRootNode), true)
	}
	
	override suspend fun usages(): List<AuthModuleUsage> {
				val __arguments = JsonNodeFactory(false)
				val __payloadRootNode = __arguments.objectNode()
				val __payload = JsonBuilderContext(__payloadRootNode, __arguments, jackson)		
				// The payload is empty, and the reply is parsed as a list of AuthModuleUsage.
				return __service.makeCallNotNull("AuthModules", "usages", JsonObjectWrapper(__payloadRootNode), true, null, { json, context ->
					parse_List_AuthModuleUsage(json, context)
				})
	}
	
}

/**
 * Each call builds a new proxy, which runs its init block and registers the version again.
 */
fun ApiService.authModules(): AuthModules = AuthModulesProxy(this)
