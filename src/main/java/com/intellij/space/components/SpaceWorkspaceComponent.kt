package com.intellij.space.components

import circlet.client.api.ProfileIdentifier
import circlet.client.api.impl.settings
import circlet.client.api.impl.teamDirectory
import circlet.platform.api.Weekday
import circlet.platform.api.oauth.TokenInfo
import circlet.platform.client.KCircletClient
import circlet.platform.client.resolveOrFetch
import circlet.workspaces.Workspace
import circlet.workspaces.WorkspaceImpl
import circlet.workspaces.WorkspaceState
import circlet.workspaces.workspaceStateFromString
import circlet.workspaces.workspaceStateToString
import com.intellij.openapi.components.Service
import com.intellij.openapi.components.service
import com.intellij.openapi.diagnostic.Logger
import com.intellij.space.auth.SpaceOAuthClient
import com.intellij.space.auth.SpaceTokenSource
import com.intellij.space.messages.SpaceBundle
import com.intellij.space.settings.SpaceLoginState
import com.intellij.space.settings.SpaceServerSettings
import com.intellij.space.settings.SpaceSettings
import com.intellij.space.utils.LifetimedDisposable
import java.awt.Component
import javax.swing.SwingUtilities
import kotlin.coroutines.cancellation.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import libraries.coroutines.extra.Lifetime
import libraries.coroutines.extra.LifetimeSource
import libraries.coroutines.extra.launch
import libraries.coroutines.extra.nested
import runtime.Ui
import runtime.net.JDK11HttpImpl
import runtime.reactive.MutableProperty
import runtime.reactive.Property
import runtime.reactive.Signal
import runtime.reactive.Source
import runtime.reactive.fire
import runtime.reactive.mutableProperty

/**
 * The sign-in to a server and the workspace of the signed-in user. A sign-in is kept in the
 * settings, so the next start signs in again by itself until the user signs out.
 */
@Service
class SpaceWorkspaceComponent : LifetimedDisposable by LifetimedDisposable() {
  /**
   * Starts Disconnected with no error; restoreSignIn in init may move it straight to Connecting.
   */
  private val mutableLoginState: MutableProperty<SpaceLoginState> = mutableProperty(SpaceLoginState.Disconnected(null))
  private val mutableWorkspace: MutableProperty<Workspace?> = mutableProperty(null)
  private val autoSignIn = Signal.create<Unit>()

  val loginState: Property<SpaceLoginState> get() = mutableLoginState
  val workspace: Property<Workspace?> get() = mutableWorkspace

  /** Fires when a sign-in kept from before has been restored. */
  val autoSignInSignal: Source<Unit> get() = autoSignIn

  // The lifetime of the current sign-in attempt and then of its workspace.
  private var signInLifetime: LifetimeSource? = null

  /**
   * A kept sign-in is restored as soon as the service is created.
   */
  init {
    restoreSignIn()
  }

  /**
   * Signs in to [server] in the browser. Until it ends the state is Connecting; then Connected, or
   * Disconnected with the error. The attempt is given up when [lifetime] ends.
   */
  fun signInManually(
    server: String,
    lifetime: Lifetime,
    focusOnLoginPolicy: FocusOnLoginPolicy,
    onLoggedIn: () -> Unit
  ) {
    val normalizedServer = normalizeUrl(server)
    // Kept at once, so that the sign-in form offers it again whatever comes of this attempt.
    SpaceSettings.getInstance().let { it.serverSettings = it.serverSettings.copy(server = normalizedServer) }
    val attemptLifetime = startSignIn(normalizedServer)
    // Gives up only while still Connecting, so once signed in the end of the caller's lifetime
    // leaves the sign-in alone. A newer attempt is not touched, because cancelSignIn checks which
    // attempt is current.
    val giveUp = { if (mutableLoginState.value is SpaceLoginState.Connecting) cancelSignIn(attemptLifetime) }
    // If the caller's lifetime has already ended, the attempt is given up at once.
    lifetime.addOrCallImmediately(giveUp)
    // Once the attempt is over, the caller's lifetime no longer holds its callback.
    attemptLifetime.add { lifetime.remove(giveUp) }
    launch(attemptLifetime, Ui) {
      try {
        val oauth = SpaceOAuthClient(normalizedServer)
        oauth.checkServerAnswers()
        val token = oauth.authorizeInBrowser()
        val workspace = startWorkspace(attemptLifetime, normalizedServer, oauth, token, null)
        connected(normalizedServer, workspace)
        focusOnLoginPolicy.focus()
        onLoggedIn()
      }
      catch (e: CancellationException) {
        // Rethrown so that an attempt given up is not reported as a failed one.
        throw e
      }
      catch (e: Exception) {
        LOG.info("Signing in to $normalizedServer failed", e)
        // Only changes the state if this is still the current attempt.
        failed(attemptLifetime, e)
      }
    }
  }

  /**
   * Signs out: the server revokes the tokens, the workspace ends and the kept sign-in is dropped.
   */
  fun signOut() {
    // Read before it is cleared, so that its tokens can still be revoked below.
    val workspace = mutableWorkspace.value
    SpaceSettings.getInstance().let {
      it.workspaceState = null
      it.serverSettings = it.serverSettings.copy(enabled = false)
    }
    // Ends the workspace and its client, or an attempt still in progress.
    signInLifetime?.terminate()
    signInLifetime = null
    mutableWorkspace.value = null
    mutableLoginState.value = SpaceLoginState.Disconnected(null)
    if (workspace != null) {
      val token = workspace.client.tokenSource.lastToken()
      // Runs on the component's lifetime, because the sign-in's lifetime has just ended.
      launch(lifetime, Dispatchers.IO) {
        try {
          SpaceOAuthClient(workspace.server).revoke(token)
        }
        catch (e: Exception) {
          // Only logged; the sign-in is already dropped here whatever the server does.
          LOG.info("Revoking the tokens of ${workspace.server} failed", e)
        }
      }
    }
  }

  private fun restoreSignIn() {
    val settings = SpaceSettings.getInstance()
    val serverSettings = settings.serverSettings
    val stateText = settings.workspaceState
    // Only a sign-in that is enabled and has a kept state is restored.
    if (!serverSettings.enabled || stateText == null) return
    val attemptLifetime = startSignIn(serverSettings.server)
    launch(attemptLifetime, Ui) {
      try {
        // Parsed inside the try, so an unreadable state fails like any other and is dropped.
        val state = workspaceStateFromString(stateText)
        val oauth = SpaceOAuthClient(serverSettings.server)
        val workspace = startWorkspace(attemptLifetime, serverSettings.server, oauth, state.token, state)
        connected(serverSettings.server, workspace)
        autoSignIn.fire()
      }
      catch (e: CancellationException) {
        throw e
      }
      catch (e: Exception) {
        LOG.info("Restoring the sign-in to ${serverSettings.server} failed", e)
        // Dropped so that the next start does not try the same state again.
        settings.workspaceState = null
        settings.serverSettings = serverSettings.copy(enabled = false)
        failed(attemptLifetime, e)
      }
    }
  }

  /** Ends the sign-in there is and starts the attempt of a new one. */
  private fun startSignIn(server: String): LifetimeSource {
    // Ends the previous sign-in, its workspace included, before the new attempt begins.
    signInLifetime?.terminate()
    val attemptLifetime = lifetime.nested()
    signInLifetime = attemptLifetime
    mutableWorkspace.value = null
    // The cancel action is bound to this attempt, so it cannot end a later one.
    mutableLoginState.value = SpaceLoginState.Connecting(server) { cancelSignIn(attemptLifetime) }
    return attemptLifetime
  }

  private fun cancelSignIn(attemptLifetime: LifetimeSource) {
    // An older attempt's late cancel or failure must not touch a newer sign-in.
    if (signInLifetime !== attemptLifetime) return
    attemptLifetime.terminate()
    signInLifetime = null
    mutableLoginState.value = SpaceLoginState.Disconnected(null)
  }

  private fun failed(attemptLifetime: LifetimeSource, e: Exception) {
    if (signInLifetime !== attemptLifetime) return
    attemptLifetime.terminate()
    signInLifetime = null
    // With no message, the text names the exception's class.
    mutableLoginState.value = SpaceLoginState.Disconnected(e.message ?: SpaceBundle.message("login.error.unknown", e.javaClass.simpleName))
  }

  private fun connected(server: String, workspace: WorkspaceImpl) {
    SpaceSettings.getInstance().let {
      // Only here is a sign-in enabled; signOut and a failed restore disable it.
      it.serverSettings = SpaceServerSettings(enabled = true, server = server)
      it.workspaceState = workspaceStateToString(workspace.state)
    }
    mutableWorkspace.value = workspace
    mutableLoginState.value = SpaceLoginState.Connected(server, workspace)
  }

  /**
   * The workspace of [server] for the tokens of [token]: the kept [state] when there is one (the
   * token is checked, refreshed if need be), otherwise one read from the server.
   */
  private suspend fun startWorkspace(
    lifetime: Lifetime,
    server: String,
    oauth: SpaceOAuthClient,
    token: TokenInfo,
    state: WorkspaceState?
  ): WorkspaceImpl {
    // Read by the refresh callback. Refreshes that come before it is set, or after it is no longer
    // the current workspace, are not kept there.
    var workspace: WorkspaceImpl? = null
    val tokenSource = SpaceTokenSource(oauth, token) { refreshed ->
      // A refreshed token is kept at once, so the next start does not use a used-up one.
      SwingUtilities.invokeLater {
        val current = workspace
        // A workspace that has been replaced or signed out must not overwrite the kept state.
        if (current != null && mutableWorkspace.value === current) {
          SpaceSettings.getInstance().workspaceState = workspaceStateToString(current.state.copy(token = refreshed))
        }
      }
    }
    // May refresh over the network, hence IO. A token that has expired and cannot be refreshed
    // fails here.
    val checkedToken = withContext(Dispatchers.IO) { tokenSource.token() }
    val client = KCircletClient.create(lifetime, server, tokenSource)
    // Registered before any call, so that answers of both APIs can be read.
    circlet.client.api.impl.ApiClassesDeserializer(client.api.registry).registerDeserializers()
    circlet.code.api.impl.ApiClassesDeserializer(client.api.registry).registerDeserializers()
    // A kept token is put to the server too: one it refuses fails this call, and the sign-in ends as an expired one does.
    if (state != null) teamDirectory(client.api).me()
    // A kept state is used as it is; otherwise it is read with the checked token.
    val created = WorkspaceImpl(lifetime, server, client, null, JDK11HttpImpl, state ?: readState(client, checkedToken), null)
    workspace = created
    return created
  }

  /** The state of the signed-in user as the server has it: profile and personal settings. */
  private suspend fun readState(client: KCircletClient, token: TokenInfo): WorkspaceState {
    val teamDirectory = teamDirectory(client.api)
    val profile = teamDirectory.me().resolveOrFetch()
    // A server with no English language fails the sign-in.
    val englishLanguage = teamDirectory.languages().map { it.resolveOrFetch() }.firstOrNull { it.code == ENGLISH }
                          ?: throw IllegalStateException(SpaceBundle.message("login.error.no.english"))
    val settings = client.api.settings().getSettings(ProfileIdentifier.Me)
    return WorkspaceState(
      profile = profile,
      token = token,
      preferredLanguage = settings.preferredLanguage ?: ENGLISH,
      englishLanguage = englishLanguage,
      navBarMenuItems = null,
      navBarProjects = emptyList(),
      profilePic = profile.profilePicture,
      typographySettings = settings.typographySettings,
      firstDayOfWeek = (settings.firstDayOfWeek ?: Weekday.MONDAY).orderNumber,
      darkTheme = settings.darkTheme,
      themeName = settings.themeName,
      todoFilters = settings.todoFilters
    )
  }

  /** What to bring to the front once the user has signed in in the browser. */
  sealed class FocusOnLoginPolicy {
    abstract fun focus()

    class FocusFrameWithComponent(private val component: Component) : FocusOnLoginPolicy() {
      override fun focus() {
        // With no window, for instance when the component is not shown, only focus is requested.
        SwingUtilities.getWindowAncestor(component)?.toFront()
        component.requestFocus()
      }
    }
  }

  companion object {
    private val LOG = Logger.getInstance(SpaceWorkspaceComponent::class.java)
    private const val ENGLISH = "en"

    fun getInstance(): SpaceWorkspaceComponent = service()

    /**
     * The server's address as the client uses it: without spaces or a trailing slash, https when
     * no scheme is given.
     */
    fun normalizeUrl(url: String): String {
      val trimmed = url.trim().trimEnd('/')
      return if (trimmed.contains("://")) trimmed else "https://$trimmed"
    }
  }
}
