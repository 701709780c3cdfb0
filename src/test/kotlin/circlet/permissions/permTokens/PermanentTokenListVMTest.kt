/*
 * Takes ProfilePermanentTokenListVM through one token's whole life against a running server. It
 * builds a PermissionsVm for alice and waits for its first load, then hands it to the list view
 * model through a proxied Workspace. Then it creates, renames and revokes a token. After each
 * change the test polls the list until it shows the new state, and it checks the issued secret
 * against the server's sign-in registry. View-model reads and constructions run on the Ui
 * dispatcher, while the polling delays run outside it.
 */
package circlet.permissions.permTokens

import circlet.client.api.TD_MemberProfile
import circlet.client.api.impl.teamDirectory
import circlet.permissions.PermissionsVm
import circlet.permissions.permissionsVm
import circlet.platform.api.KDateTime
import circlet.platform.api.oauth.TokenInfo
import circlet.platform.api.oauth.TokenSource
import circlet.platform.client.KCircletClient
import circlet.platform.client.resolve
import circlet.workspaces.Workspace
import java.lang.reflect.Proxy
import kotlinx.coroutines.delay
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeout
import libraries.coroutines.extra.LifetimeSource
import org.junit.jupiter.api.AfterAll
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertNull
import org.junit.jupiter.api.Test
import org.junit.jupiter.api.TestInstance
import runtime.Ui
import runtime.reactive.LoadingValue
import runtime.reactive.VMCtx
import server.StandInServer

/**
 * alice's permanent tokens through the token list view model against the stand-in server.
 */
@TestInstance(TestInstance.Lifecycle.PER_CLASS)
class PermanentTokenListVMTest {
    private val server = StandInServer().start()
    private val lifetime = LifetimeSource()
    /**
     * Declared after server and lifetime because tokenClient reads both, and properties are
     * initialized in declaration order.
     */
    private val client = tokenClient(server.signIn.issueToken("alice").accessToken)

    /**
     * token() returns lastToken(), so every request carries the one token passed in.
     */
    private fun tokenClient(token: String) = KCircletClient.create(lifetime, server.url, object : TokenSource {
        override suspend fun token() = lastToken()
        override fun lastToken() = TokenInfo(token, KDateTime("2999-01-01T00:00:00Z"), null, "")
    })

    @AfterAll
    fun stop() {
        lifetime.terminate()
        server.stop()
    }

    // Only the members the token list reaches.
    private fun workspace(permissions: PermissionsVm) = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(Workspace::class.java)) { _, method, _ ->
        when (method.name) {
            "getClient" -> client
            "getPermissions" -> permissions
            "getLifetime" -> lifetime
            else -> error("Not in this test: ${method.name}")
        }
    } as Workspace

    /**
     * Polls every 20 ms until the token list is Loaded, then returns the names in list order.
     * While the list is not loaded it keeps waiting, so only the caller's withTimeout ends a list
     * that never loads.
     */
    private suspend fun PermanentTokenListVM.names(): List<String> {
        while (true) {
            // Only the read runs on Ui. The delay runs outside it, so Ui is not held between
            // reads.
            val tokens = withContext(Ui) { permanentTokens.value }
            if (tokens is LoadingValue.Loaded) return tokens.value.map { it.name }
            delay(20)
        }
    }

    @Test
    fun `a token is created, renamed and revoked, and the list reloads each time`() = runBlocking {
        withTimeout(15_000) {
            val me: TD_MemberProfile = teamDirectory(client.api).me().resolve()
            val permissions = withContext(Ui) { permissionsVm(lifetime, client, me.id) }
            // Waiting here means the permissions the list view model reads have loaded before
            // hasCreatePermission is asserted.
            permissions.awaitFirstLoad(lifetime)
            // The trailing lambda ignores its three arguments. The Workspace proxy answers only
            // getClient, getPermissions and getLifetime, and throws on any other member.
            val vm = withContext(Ui) { ProfilePermanentTokenListVM(VMCtx(lifetime), workspace(permissions), me) { _, _, _ -> } }
            // alice may create tokens and starts with none.
            assertEquals(listOf(true, emptyList<String>()), listOf(withContext(Ui) { vm.hasCreatePermission.value }, vm.names()))

            val new = withContext(Ui) { vm.newPermanentTokenVM(lifetime).also { it.name.value = "CI" } }
            // createToken returns the secret. The list reloads on its own, so the loop waits for
            // the new name instead of reading it once.
            val secret = vm.createToken(new)
            while (vm.names() != listOf("CI")) delay(20)
            // The returned secret is a real credential: the server maps it back to alice.
            assertEquals("alice", server.signIn.subjectOf(secret))

            // The token object is taken from the loaded list because the edit and the revoke below
            // act on it.
            val token = withContext(Ui) { (vm.permanentTokens.value as LoadingValue.Loaded).value.single() }
            val edited = withContext(Ui) { vm.editPermanentTokenVM(lifetime, { _, _, _ -> }, token).also { it.name.value = "Nightly CI" } }
            vm.updateToken(edited)
            while (vm.names() != listOf("Nightly CI")) delay(20)

            // After revoking, the list empties and the server no longer maps the secret to any
            // subject.
            vm.revoke(token)
            while (vm.names().isNotEmpty()) delay(20)
            assertNull(server.signIn.subjectOf(secret))
        }
    }
}
