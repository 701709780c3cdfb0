/*
 * Exercises the chat and content services end to end: messages, threads, polls, drafts, documents,
 * personal folders, emojis, topics, subscriptions and search. All tests use one KCircletClient
 * signed in as alice against one StandInServer shared by the whole class, so the data one test
 * writes stays visible to the others. Many replies are Refs whose records arrive in the client's
 * arena. The init block registers parsers for those record classes, and record() then resolves a
 * Ref from that arena. Every test runs through call, which blocks the test thread and has a
 * ten-second timeout.
 */
package circlet.client.api.impl

import circlet.client.api.ChannelIdentifier
import circlet.client.api.ChannelItemRecord
import circlet.client.api.ChatMessageIdentifier
import circlet.client.api.CustomGenericSubscriptionIn
import circlet.client.api.DeleteMessage
import circlet.client.api.EditMessage
import circlet.client.api.FolderIdentifier
import circlet.client.api.GoToChannelsQuerySettings
import circlet.client.api.LoadDirection
import circlet.client.api.MdTextDocumentContent
import circlet.client.api.NewMessage
import circlet.client.api.ProfileIdentifier
import circlet.client.api.ProjectIdentifier
import circlet.client.api.PublicChannelsFilter
import circlet.client.api.TextDocumentBodyCreateTypedIn
import circlet.client.api.ChannelHitDetails
import circlet.client.api.chat.ChatContactDetails
import circlet.client.api.mc.ChatMessage
import circlet.platform.api.ARecord
import circlet.platform.api.CallContext
import circlet.platform.api.KDateTime
import circlet.platform.api.KOption
import circlet.platform.api.Ref
import circlet.platform.api.oauth.TokenInfo
import circlet.platform.api.oauth.TokenSource
import circlet.platform.client.KCircletClient
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import libraries.coroutines.extra.LifetimeSource
import org.junit.jupiter.api.AfterAll
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertFalse
import org.junit.jupiter.api.Assertions.assertNull
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test
import org.junit.jupiter.api.TestInstance
import runtime.batch.BatchInfo
import runtime.json.JsonElement
import server.StandInServer

/**
 * The chat and content services through their proxies and the websocket transport, against the
 * stand-in server, signed in as alice.
 */
@TestInstance(TestInstance.Lifecycle.PER_CLASS)
class ChatServicesTest {
    private val server = StandInServer().start()
    private val lifetime = LifetimeSource()
    private val api = run {
        // The token for alice is issued straight from the server.
        val token = server.signIn.issueToken("alice").accessToken
        val tokens = object : TokenSource {
            override suspend fun token() = lastToken()
            // A fixed token with a far-off expiry, so the client never needs to refresh it.
            override fun lastToken() = TokenInfo(token, KDateTime("2999-01-01T00:00:00Z"), null, "")
        }
        // Only the api handle is kept; the record parsers are added in init.
        KCircletClient.create(lifetime, server.url, tokens).api
    }
    private val me = ProfileIdentifier.Me

    init {
        // The records that reach the client through its arenas, read by the registry as the
        // client's class list would have them read.
        val records = mapOf<String, (JsonElement, CallContext) -> Any>(
            "ChannelItemRecord" to ::parse_ChannelItemRecord, "ChatContactRecord" to ::parse_ChatContactRecord,
            "M2ChannelRecord" to ::parse_M2ChannelRecord, "TD_MemberProfile" to ::parse_TD_MemberProfile,
            "DocumentFolder" to ::parse_DocumentFolder, "Topic" to ::parse_Topic
        )
        // Each name gets a reader that ignores the middle argument and passes the JSON and context
        // to its parse function; this runs in init so it is in place before any test resolves a
        // Ref.
        records.forEach { (name, parse) -> api.registry.registerAll(listOf(name)) { json, _, context -> parse(json, context) } }
    }

    @AfterAll
    fun stop() {
        lifetime.terminate()
        server.stop()
    }

    private fun <T> call(block: suspend () -> T): T = runBlocking { withTimeout(10_000) { block() } }

    /**
     * Reads the record from the client's arena, which depends on the parsers registered in init.
     */
    private fun <T : ARecord> Ref<T>.record(): T = resolveWith(api.arena)

    /**
     * Loads up to 50 messages backward from the newest (a null start), so checks on a channel with
     * more than 50 messages would see only the latest ones.
     */
    private suspend fun history(channel: String): List<ChannelItemRecord> =
        api.m2().load2(channel, null, 50, LoadDirection.Backward).messages.map { it.record() }

    @Test
    fun `posted, edited and deleted messages show in the channel history`() = call {
        val m2 = api.m2()
        // sendMessage returns a nullable Ref, and the !! makes a null reply fail the test.
        val first = m2.sendMessage("random", "first")!!.record()
        // The second message is sent by the channel id taken from the first one rather than by
        // name, so both forms must reach the same channel.
        val second = m2.sendMessage2(content = ChatMessage.Text("second"), channel = ChannelIdentifier.Id(first.channelId!!))!!.record()
        // Edits the first message by channel name and message id.
        m2.editMessage("random", "first, edited", first.id)
        // Deletes the second message by its internal id.
        m2.deleteMessage(ChannelIdentifier.Id(first.channelId!!), ChatMessageIdentifier.InternalId(second.id))
        // History holds only the first message with its edited text: the edit replaced the text in
        // place, and the deleted message is gone.
        assertEquals(listOf("first, edited"), history("random").map { it.text })
        // After the deletion, the channel's lastMessage falls back to the first message.
        assertEquals("first, edited", m2.channel("random").record().lastMessage?.text)
    }

    @Test
    fun `queued modifications apply by the temporary id`() = call {
        val m2 = api.m2()
        // The batch refers to messages only by temporary id: the edit finds tmp-1 created earlier
        // in the same list, and the delete removes tmp-2, so the list must be applied in order.
        m2.applyModifications("leads", listOf(
            NewMessage("draft", "tmp-1", null, false, null),
            EditMessage("draft, edited", "tmp-1", null),
            NewMessage("gone", "tmp-2", null, false, null),
            DeleteMessage("tmp-2")
        ))
        val messages = history("leads")
        assertEquals(listOf("draft, edited"), messages.map { it.text })
        // The surviving message keeps its temporary id.
        assertEquals("tmp-1", messages.single().temporaryId)
    }

    @Test
    fun `a thread is a channel of its own under its message`() = call {
        val m2 = api.m2()
        val message = m2.sendMessage("general", "shall we?")!!.record()
        val thread = m2.startThread(message.id).record()
        // A second startThread on the same message returns the same thread rather than a new
        // channel.
        assertEquals(thread.id, m2.startThread(message.id).id)
        // The thread's contact key works as a channel name for both sending and history.
        m2.sendMessage(thread.contact.key, "yes")
        assertEquals(listOf("yes"), history(thread.contact.key).map { it.text })
        // The reply stays out of the parent channel; the filter keeps only the root text because
        // general may hold messages from other tests.
        assertEquals(listOf("shall we?"), history("general").map { it.text }.filter { it == "shall we?" })
        // Finds the thread among all contacts; single fails if it is missing or listed twice.
        val details = m2.contacts(BatchInfo(null, 50), "all").data.map { it.record() }.single { it.id == thread.id }.details
        // The thread contact's details point back to the root message.
        assertEquals("shall we?", (details as ChatContactDetails.Thread).message?.text)
    }

    @Test
    fun `votes switch, withdraw and show in the CSV`() = call {
        val polls = api.polls()
        polls.newVariant("poll-1", "Maybe")
        // switch toggles the caller's vote on a variant index: 2 on, then 0 on, then 0 off again,
        // which leaves alice voting only on index 2, the new Maybe.
        polls.switch("poll-1", 2)
        polls.switch("poll-1", 0)
        polls.switch("poll-1", 0)
        val voters = polls.getAllInfo("poll-1", 2).map { it.record().username }
        assertEquals(listOf("alice"), voters)
        // The CSV has a header row, then one row per vote; bob's Yes vote comes from the seed
        // data.
        assertEquals(listOf("Variant,Voter", "Yes,bob", "Maybe,alice"), polls.getCSV("poll-1").lines())
        // Deleting votes removes only the caller's vote, so bob's row remains.
        polls.deleteAllVotes("poll-1")
        assertEquals(listOf("Variant,Voter", "Yes,bob"), polls.getCSV("poll-1").lines())
    }

    @Test
    fun `drafts are created, updated and listed until deleted`() = call {
        val drafts = api.drafts()
        val draft = drafts.createDraft(title = "Plan", text = "step 1")
        // Updating only the text keeps the title, as the read below confirms.
        assertEquals("step 1, step 2", drafts.updateDraft(draft.id, text = "step 1, step 2").text)
        assertEquals("Plan", drafts.draft(draft.id).title)
        assertTrue(drafts.draftHeaders(BatchInfo(null, 10)).data.any { it.id == draft.id })
        drafts.deleteDraft(draft.id)
        // Once deleted, the draft drops out of the headers.
        assertFalse(drafts.draftHeaders(BatchInfo(null, 10)).data.any { it.id == draft.id })
    }

    @Test
    fun `document folders are created, renamed and found`() = call {
        val documents = api.documents()
        val root = documents.rootFolder("CHAT", "project")
        // Asking again with the same arguments returns the same root folder, so it is created once
        // and then reused.
        assertEquals(root.id, documents.rootFolder("CHAT", "project").id)
        val folder = documents.createFolder2("Specs", root.id)
        documents.renameFolder2(folder.id, "Specifications")
        // Moving the folder within the same root returns a Ref whose record already shows the new
        // name.
        assertEquals("Specifications", documents.moveFolder2(folder.id, root.id).record().name)
        documents.removeFolder2(folder.id)
        // Renaming a removed folder must fail; runCatching captures the error so only the failure
        // flag is checked.
        assertTrue(runCatching { documents.renameFolder2(folder.id, "Gone") }.isFailure)
    }

    @Test
    fun `a markdown document is created and its text read back`() = call {
        val body = TextDocumentBodyCreateTypedIn(MdTextDocumentContent("# Plan\n\n- step 1"))
        val document = api.documents().createDocument2("Plan", null, body, null, false)
        // The document's id also works as a draft id, and its text comes back as the exact
        // markdown that was sent.
        assertEquals("# Plan\n\n- step 1", api.drafts().draft(document.id).text)
    }

    @Test
    fun `personal folders are listed in their folder until archived`() = call {
        val personal = api.personalDocuments()
        // Listings are scoped by parent, so Notes appears under root and Monday only under Notes.
        val root = FolderIdentifier.Id("root")
        val notes = personal.createFolder(me, "Notes", root)
        val inner = personal.createFolder(me, "Monday", FolderIdentifier.Id(notes.id))
        assertEquals(listOf("Notes"), personal.listFolders(me, root, false, null, null, BatchInfo(null, 10)).data.map { it.record().name })
        assertEquals(listOf("Monday"), personal.listFolders(me, FolderIdentifier.Id(notes.id), false, null, null, BatchInfo(null, 10)).data.map { it.record().name })
        personal.archiveFolder(me, FolderIdentifier.Id(inner.id))
        // With the same arguments, the archived Monday is no longer listed.
        assertTrue(personal.listFolders(me, FolderIdentifier.Id(notes.id), false, null, null, BatchInfo(null, 10)).data.isEmpty())
    }

    @Test
    fun `custom emojis are added, searched and counted`() = call {
        val emojis = api.emojis()
        emojis.add("party-parrot", "attachment-1")
        assertTrue(emojis.exists("party-parrot"))
        // A name that is already taken yields a message rather than an error.
        assertEquals("Emoji :party-parrot: exists", emojis.validateEmojiName("party-parrot"))
        assertEquals(listOf("party-parrot"), emojis.search(BatchInfo(null, 10), "parrot").data)
        emojis.reportUsage(listOf("party-parrot"))
        // After one reported use, the new emoji is the only frequently used one.
        assertEquals(listOf("party-parrot"), emojis.frequentlyUsed())
        // Returns the indices of the names that do not exist; nope sits at index 1.
        assertEquals(listOf(1), emojis.returnNonExisting(listOf("party-parrot", "nope")))
    }

    @Test
    fun `project topics are nested, renamed and removed`() = call {
        val topics = api.topics()
        val project = ProjectIdentifier.Key("CHAT")
        val parent = topics.createTopic(project, "Backend", null)
        // The third argument is the parent id, and null, as above, creates a top-level topic.
        val child = topics.createTopic(project, "Storage", parent.id)
        // KOption.value sets the new name, while KOption.none leaves the other field as it was.
        topics.updateTopic(project, child.id, KOption.value("Persistence"), KOption.none())
        val listed = topics.getProjectTopics(project).map { it.record() }
        // Topics are listed in creation order, with the new name.
        assertEquals(listOf("Backend", "Persistence"), listed.map { it.name })
        // The child's parent reference points at Backend.
        assertEquals(parent.id, listed.last().parent?.id)
        topics.removeTopics(project, listOf(parent.id, child.id))
        // Removing both ids leaves the project with no topics.
        assertTrue(topics.getProjectTopics(project).isEmpty())
    }

    @Test
    fun `personal subscriptions are created, disabled and listed`() = call {
        val subscriptions = api.subscriptions()
        val created = subscriptions.createPersonalCustomSubscription(me, "Reviews", "feed-1", CustomGenericSubscriptionIn("CodeReview", emptyList(), listOf("Created")))
        // Only the enabled flag is changed; the name stays Reviews, so null arguments leave the
        // other settings alone.
        subscriptions.updatePersonalCustomSubscription(created.id, null, false, null, null)
        // Exactly one personal subscription is expected, now disabled.
        assertEquals(listOf("Reviews" to false), subscriptions.personalCustomSubscriptions(me).map { it.name to it.enabled })
    }

    @Test
    fun `channel search finds public channels by name`() = call {
        val found = api.findEverything().findChannels(BatchInfo(null, 10), "gen", GoToChannelsQuerySettings(true, false, null))
        // Only general matches gen.
        assertEquals(listOf("general"), found.data.map { it.ref.record().key })
        // Each hit also carries a bridge reference whose contact's default name is the channel
        // key.
        assertEquals("general", found.data.single().bridgeRef?.record()?.contact?.defaultName)
        // leads exists but is not public, as the next test shows, so lead finds nothing here.
        assertTrue(api.findEverything().findChannels(BatchInfo(null, 10), "lead", GoToChannelsQuerySettings(true, false, null)).data.isEmpty())
    }

    @Test
    fun `full text search keeps public channels with the filter`() = call {
        val search = fullTextSearch(api)
        val all = search.search(BatchInfo(null, 10), "l", false, false, listOf("channels"), null)
        // Same query and scope as the line above; the only difference is PublicChannelsFilter.
        val public = search.search(BatchInfo(null, 10), "l", false, false, listOf("channels"), listOf(PublicChannelsFilter()))
        // Each hit's details are cast to ChannelHitDetails, so a hit of another kind would fail
        // the cast.
        fun keys(hits: List<circlet.client.api.EntityHit>) = hits.map { (it.details as ChannelHitDetails).ref.record().key }.toSet()
        assertEquals(setOf("general", "leads"), keys(all.data))
        assertEquals(setOf("general"), keys(public.data))
        // Searching messages for l yields no hit at all.
        assertNull(search.search(BatchInfo(null, 10), "l", false, false, listOf("messages"), null).data.firstOrNull())
    }
}
