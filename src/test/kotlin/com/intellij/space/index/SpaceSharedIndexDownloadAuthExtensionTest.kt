/*
 * Tests the Space shared-index download extension and its settings row. The first test starts a
 * server and signs a user in and then out around calls to tryGenerateToken, checking that headers
 * come back only while someone is signed in. The second test flips the download setting through a
 * one-row panel built around the settings component. It checks that apply writes the new value to
 * the shared flag, and it restores the flag afterwards.
 */
package com.intellij.space.index

import com.intellij.openapi.progress.ProgressIndicator
import com.intellij.space.components.SpaceWorkspaceComponent
import com.intellij.space.gateway.rd.onEdt
import com.intellij.space.gateway.rd.signIn
import com.intellij.ui.layout.panel
import libraries.coroutines.extra.LifetimeSource
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertNull
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test
import server.StandInServer

class SpaceSharedIndexDownloadAuthExtensionTest {
  /**
   * Never cancelled, so the indicator never stops tryGenerateToken in these tests.
   */
  private val indicator = object : ProgressIndicator {
    override val isCanceled = false
  }

  @Test
  fun `the index download is signed with the signed-in user's token, and only while signed in`() {
    val server = StandInServer().start()
    val lifetime = LifetimeSource()
    try {
      val extension = SpaceSharedIndexDownloadAuthExtension()
      // Only the first URL that indexUrls() returns is passed on as the feed URL.
      val request = SpaceSharedIndexLookupRequest(server.url, listOf("${server.url}/indexes/b", "${server.url}/indexes/a"))
      // The request's auth id must equal the extension's type, which is how a request is paired
      // with the extension that serves it.
      assertEquals(extension.type, request.authId.id)
      // Before any sign-in the extension has no token to give, so it returns null rather than
      // throwing.
      assertNull(extension.tryGenerateToken(request.indexUrls().first(), indicator))

      signIn(server, lifetime, "alice")
      val header = extension.tryGenerateToken(request.indexUrls().first(), indicator)!!.getValue("Authorization")
      assertTrue(header.startsWith("Bearer "))
      // The token after the Bearer prefix is checked with the server to belong to alice, the user
      // just signed in.
      assertEquals("alice", server.signIn.subjectOf(header.removePrefix("Bearer ")))

      // Sign-out goes through onEdt, so it runs on the UI thread.
      onEdt { SpaceWorkspaceComponent.getInstance().signOut() }
      assertNull(extension.tryGenerateToken(request.indexUrls().first(), indicator))
    }
    finally {
      // Runs even when an assertion fails, so the sign-in's lifetime ends and the server stops
      // before the next test.
      lifetime.terminate()
      server.stop()
    }
  }

  @Test
  fun `the settings row shows the kept value and applies the changed one`() {
    // The flag is shared state on the component's companion, so its value is kept here and put
    // back in finally for other tests.
    val kept = SpaceSharedIndexesConfigurableComponent.downloadSharedIndexes
    try {
      val component = SpaceSharedIndexesConfigurableComponent()
      // Calling the settings-panel object on the row adds the component to it; the page's
      // isModified and apply then reflect the component.
      val page = panel { row { SpaceSharedIndexConfigurableBuildSettingsPanel(component)(this) } }
      assertEquals(kept, component.isSelected)
      // Flipping the checkbox makes the page differ from the stored flag until apply writes the
      // change back.
      component.isSelected = !kept
      assertTrue(page.isModified())
      page.apply()
      assertEquals(!kept, SpaceSharedIndexesConfigurableComponent.downloadSharedIndexes)
    }
    finally {
      SpaceSharedIndexesConfigurableComponent.downloadSharedIndexes = kept
    }
  }
}
