/*
 * Models one remote dev environment's connect button as a state machine of Disconnected,
 * Connecting and Connected, driven by the reactive rd workspace property. connect() opens a fresh
 * lifetime from connectionLifetimes and hands the HTTP form of the workspace to
 * SpaceGatewayRdConnectionUtils.connectToDevEnv, whose callbacks move the state on. disconnect()
 * is the one way back to Disconnected, and the init block keeps the Disconnected flag in step with
 * the workspace state.
 */
package com.intellij.space.gateway.rd.list

import circlet.rd.api.RdWorkspaceState
import circlet.rd.api.Rd_Workspace
import circlet.workspaces.Workspace

import com.intellij.space.gateway.SpaceGatewayConnectionService
import com.intellij.space.gateway.SpaceGatewayRdConnectionUtils
import com.intellij.space.gateway.client.SpaceGatewayApiImpl
import com.intellij.space.gateway.client.data.IdeType
import com.intellij.space.gateway.client.data.RdWorkspace
import com.intellij.space.gateway.client.data.RdWorkspaceVcsData

import libraries.coroutines.extra.Lifetime

import runtime.reactive.MutableProperty
import runtime.reactive.Property
import runtime.reactive.SequentialLifetimes
import runtime.reactive.mutableProperty
import runtime.reactive.property.map

class SpaceGatewayRdListConnectVm(private val lifetime: Lifetime,
                                  private val workspace: Workspace, // Space workspace
                                  private val rdWorkspace: Property<Rd_Workspace>) { // Remote dev (rd) backend workspace
    /**
     * Each non-idle state carries the callback the UI should run to leave it, and both callbacks
     * call disconnect().
     */
    sealed class ConnectionState {
        class Disconnected(val allowedToConnect: Boolean) : ConnectionState()
        class Connecting(val cancelAction: () -> Unit) : ConnectionState()
        class Connected(val quitAction: () -> Unit) : ConnectionState()
    }

    /**
     * Maps the backend state to whether connecting is offered, e.g. Unhealthy gives false while
     * any state outside the three listed gives true.
     */
    private val allowedToConnect = rdWorkspace.map(lifetime) {
        when (it.state) {
          RdWorkspaceState.Failed, RdWorkspaceState.Unhealthy, RdWorkspaceState.FailedToStart -> false
          else -> true
        }
    }

    /**
     * Each connect() takes its own lifetime from here, and disconnect() clears them before
     * reporting Disconnected.
     */
    private val connectionLifetimes = SequentialLifetimes(lifetime)

    /**
     * Starts as Disconnected with the connect flag as it stands when the view model is built.
     */
    internal val _connectionState: MutableProperty<ConnectionState> = mutableProperty(ConnectionState.Disconnected(allowedToConnect.value))
    val connectionStatus: Property<ConnectionState> = _connectionState

    val name = rdWorkspace.map(lifetime) {
      it.name
    }

    /**
     * The state becomes Connecting before the connection call, so the cancel callback is in place
     * from the start.
     */
    fun connect() {
        val connectionLifetime = connectionLifetimes.next()

        _connectionState.value = ConnectionState.Connecting {
            disconnect()
        }

        // A new API client is built on each call, with tokens supplied for this Space workspace.
        val httpApi = SpaceGatewayApiImpl(workspace.server, SpaceGatewayConnectionService.SpaceGatewayWorkspaceTokenProvider(workspace))
        // Takes a snapshot, so later changes to rdWorkspace do not affect this attempt.
        val rdWorkspaceToConnect = rdWorkspace.value

        SpaceGatewayRdConnectionUtils.connectToDevEnv(connectionLifetime,
                                                      httpApi,
                                                      rdWorkspaceToConnect.toHttpRdWorkspace(),
                                                      onConnected = {
                                                        _connectionState.value = ConnectionState.Connected {
                                                          disconnect()
                                                        }
                                                      },
                                                      onFailure = {
                                                        disconnect()
                                                      })
    }

    /**
     * Clears the connection lifetimes first, then publishes Disconnected with the current connect
     * flag.
     */
    internal fun disconnect() {
        connectionLifetimes.clear()
        _connectionState.value = ConnectionState.Disconnected(allowedToConnect.value)
    }

    /**
     * Updates only while Disconnected, so a state change during Connecting or Connected does not
     * replace those states.
     */
    init {
        allowedToConnect.forEach(lifetime) {
            if (_connectionState.value is ConnectionState.Disconnected) {
                _connectionState.value = ConnectionState.Disconnected(it)
            }
        }
    }

    /**
     * The !! throws if the workspace has no vcsData, and the state enum is passed as its name
     * string.
     */
    private fun Rd_Workspace.toHttpRdWorkspace(): RdWorkspace {
        return RdWorkspace(id,
                           externalId,
                           name,
                           number,
                           projectId,
                           state.name,
                           RdWorkspaceVcsData(this.vcsData!!.repoName),
                           IdeType(this.ideType.id))
    }
}
