/*
 * Opens the chat thread of the single discussion in DEMO #1 through ChatFixture, sends a message,
 * and reads the channel history back from the server. The fixture is closed by use, and all calls
 * run inside onUi.
 */
package circlet.code.review.discussions

import circlet.client.api.LoadDirection
import circlet.client.api.ProjectIdentifier
import circlet.client.api.ProjectKey
import circlet.client.api.ReviewIdentifier
import circlet.client.api.impl.m2
import circlet.code.api.PropagatedCodeDiscussion
import circlet.code.api.impl.codeReviewService
import circlet.m2.ChatFixture
import circlet.platform.client.resolve
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Test
import runtime.reactive.property

class DiscussionChannelTest {
    // The stand-in's DEMO #1 has the discussion cd-1, started by alice's question.
    @Test
    fun `the thread of a discussion opens and takes a message`() = ChatFixture().use { chat ->
        chat.onUi {
            // single() also asserts that cr-1 has exactly one discussion.
            val discussion = codeReviewService(chat.client.api).getDiscussionsInReview(ProjectIdentifier.Key("DEMO"), ReviewIdentifier.Id("cr-1")).single()
            val vm = chat.lifetime.createFileLineDiscussionVM<FileLineRange, Int>(
                chat.client, chat.workspace.chatVm.channels, PropagatedCodeDiscussion(discussion.resolve().anchor, null, discussion),
                ProjectKey("DEMO"), null, true, property(null), property(linkedSetOf())
            )
            // The channel must already have a value at this point; the !! fails the test
            // otherwise.
            val thread = vm.channel.value!!
            thread.send("Agreed")
            // Fetches up to 10 messages backward; the assertion expects the original question
            // before the new reply.
            val history = chat.client.api.m2().load2(thread.messages.channelId!!, null, 10, LoadDirection.Backward)
            assertEquals(listOf("Should the search ignore case?", "Agreed"), history.messages.map { it.resolve().text })
        }
    }
}
