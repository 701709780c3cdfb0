/*
 * Implements ApplicationMenuItems as a client proxy over ApiService: each method packs its
 * arguments into a JSON object payload and sends it as a named call to the "ApplicationMenuItems"
 * service, turning the reply into a typed result with a generated parse function. The two
 * request-reply methods go through makeCallNotNull, while menuItemUpdates opens a channel keyed by
 * a per-call flux id and then starts the stream with a call on the "flux/ApplicationMenuItems"
 * path. Building the proxy registers the service version with the ApiService.
 */
package circlet.client.api.impl

import circlet.client.api.apps.AppActionResult
import circlet.client.api.apps.ApplicationIdentifier
import circlet.client.api.apps.ApplicationMenuItem
import circlet.client.api.apps.ApplicationMenuItems
import circlet.client.api.apps.ApplicationMenuItemsUpdate
import circlet.client.api.apps.MenuActionContextIn
import circlet.platform.api.FluxId
import circlet.platform.api.PacketMeta
import circlet.platform.client.ApiService
import circlet.platform.client.CallContext
import circlet.platform.client.ParseResult
import circlet.platform.client.channel

import kotlinx.coroutines.channels.ReceiveChannel

import libraries.coroutines.extra.LifetimeSource

import runtime.json.JsonObject
import runtime.json.JsonObjectWrapper
import runtime.json.jsonObjectNode

@Suppress("DuplicatedCode")
internal class ApplicationMenuItemsProxy(val __service: ApiService) : ApplicationMenuItems {

    /**
     * Runs on every construction, so each proxy made through applicationMenuItems() registers the
     * version again.
     */
    init {
        __service.registerVersion("ApplicationMenuItems", "e0fb8246e050f6a845cbdf4ab895a58187400b27")
    }

    override suspend fun executeMenuAction(application: ApplicationIdentifier,
                                           menuItemUniqueCode: String,
                                           actionContext: MenuActionContextIn?,
                                           isRetry: Boolean): AppActionResult {
        val _payload: JsonObject = JsonObjectWrapper(jsonObjectNode {
            val obj = this
            run {
                // The application identifier is written as a nested object by its jsonify
                // function, which is also given the service registry.
                val f = ::jsonify_ApplicationIdentifier
                "application".putValue {
                    value {
                        f(application, this, __service.registry)
                    }
                }
            }

            obj.put("menuItemUniqueCode", menuItemUniqueCode)

            // A null actionContext leaves the "actionContext" key out of the payload entirely
            // instead of writing a JSON null.
            if (actionContext != null) {
                run {
                    val nncontext = actionContext
                    val f = ::jsonify_MenuActionContextIn
                    "actionContext".putValue {
                        value {
                            f(nncontext, this, __service.registry)
                        }
                    }
                }
            }

            obj.put("isRetry", isRetry)
        })
        val f = ::parse_AppActionResult
        return __service.makeCallNotNull("ApplicationMenuItems", "executeMenuAction", _payload, true, null, f)
    }

    override suspend fun menuItemUpdates(lifetime: LifetimeSource): ReceiveChannel<ApplicationMenuItemsUpdate> {
        // The subscription takes no arguments, so the payload is an empty object.
        val _payload: JsonObject = JsonObjectWrapper(jsonObjectNode {
        })
        // nextId() makes the flux id distinct per subscription, for example
        // "ApplicationMenuItems::menuItemUpdates/7"; the same id is sent in the PacketMeta below
        // so the stream's packets go to this channel.
        val fluxId = FluxId<ApplicationMenuItemsUpdate>("ApplicationMenuItems::menuItemUpdates/" + __service.nextId())
        return channel<ApplicationMenuItemsUpdate>(fluxId, __service, lifetime, { p ->
            val context = CallContext(__service)
            ParseResult(parse_ApplicationMenuItemsUpdate(p.payload, context), context)
        }).also {
            // the channel is registered first, then the server is asked to start the flux
            __service.makeCall("flux/ApplicationMenuItems", "menuItemUpdates", _payload, withRetry = false, PacketMeta(fluxId = fluxId.fluxId))
        }
    }

    override suspend fun menuItems(): List<ApplicationMenuItem> {
        val _payload: JsonObject = JsonObjectWrapper(jsonObjectNode {
        })
        val f = ::parse_List_ApplicationMenuItem
        return __service.makeCallNotNull("ApplicationMenuItems", "menuItems", _payload, true, null, f)
    }

}

/**
 * Returns a new proxy on every call; nothing is cached.
 */
fun ApiService.applicationMenuItems(): ApplicationMenuItems = ApplicationMenuItemsProxy(this)
