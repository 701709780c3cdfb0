/*
 * Declares a suspending API of test endpoints that exercise the platform's request handling:
 * serialization of sealed, open, interface, paired, defaulted and referenced types, batched
 * paging, channel streams, payloads named as non-parsable, and concurrency calls. Callers invoke
 * each method independently. The streaming methods take a LifetimeSource and hand back a channel
 * instead of a single value.
 */
package circlet.client.api

import circlet.platform.api.Api
import circlet.platform.api.InitializedChannel
import circlet.platform.api.Ref
import circlet.platform.api.annotations.Http
import circlet.platform.api.annotations.HttpApi
import circlet.platform.api.annotations.HttpApiFeatureFlag
import circlet.platform.api.annotations.NotRetryable
import kotlinx.coroutines.channels.ReceiveChannel
import libraries.coroutines.extra.LifetimeSource
import runtime.batch.Batch
import runtime.batch.BatchInfo

/**
 * The resource, hidden-endpoint and feature-flag settings here apply to the whole interface. check
 * adds its own function-level flag on top of them.
 */
@HttpApi(resource = "test-services", hideAllEndpoints = true, featureFlag = "INTERFACE_FF")
interface TestServices : Api {
    suspend fun stdafx(): String
    suspend fun unfortunate(): String

    suspend fun serverVersion(): String

    @Http.Post("check")
    @HttpApiFeatureFlag("FUNCTION_FF")
    suspend fun check(): String

    suspend fun greet(who: String, delay: Int): String
    suspend fun greetTx(who: String, delay: Int, statementCount: Int): String

    /**
     * Takes a BatchInfo describing the requested page and answers with a Batch of Int, not a whole
     * list.
     */
    suspend fun countTo(batchInfo: BatchInfo, to: Int): Batch<Int>

    suspend fun testRefs(ids: Array<String>): TestRefResult

    suspend fun testSealed(request: TestEvent): TestEvent
    suspend fun testSealed2(request: TestEventWrapper): TestEventWrapper

    /**
     * Callers that omit data send the two-element list foo, bar.
     */
    suspend fun testDefault(name: String, data: List<String> = listOf("foo", "bar")): String

    /**
     * testOpen and pushToOpenFlux share these parameters, and payload defaults to "0".
     */
    suspend fun testOpen(inheritorName: String, payload: String = "0"): Open
    suspend fun testSendOpen(open: Open): Int
    suspend fun pushToOpenFlux(inheritorName: String, payload: String = "0")

    suspend fun testInterface(s: String): Interface

    suspend fun testArenaReferences(req: TestArenaRefResult): TestArenaRefResult

    suspend fun testRefToSelf(): Ref<TD_MemberProfile>

    suspend fun testPairs(): Pair<String, String>

    suspend fun cached(id: String): Cached?

    suspend fun countIndefinitely(lifetime: LifetimeSource): ReceiveChannel<Int>

    /**
     * The element type is nullable, so the stream may carry null entries as well as Open values.
     */
    suspend fun openFlux(lifetime: LifetimeSource): ReceiveChannel<Open?>

    /**
     * Unlike openFlux, this returns an InitializedChannel whose second type argument is String,
     * and it also takes a name.
     */
    suspend fun openInitializedFlux(lifetime: LifetimeSource, name: String): InitializedChannel<Open?, String>

    suspend fun illegalPayload(): TrickyNonParsablePayload

    suspend fun illegalPayloadFlux(lifetime: LifetimeSource): ReceiveChannel<TrickyNonParsablePayload>

    suspend fun getOrphanedWebhooks(): List<String>

    suspend fun withArena(withArena: WithArena): WithArena

    suspend fun objectSubclassOfSealedClass(withObject: WithObject): WithObject

    /**
     * This method and the two concurrency methods below are each marked NotRetryable and mapped to
     * an explicit POST path.
     */
    @NotRetryable
    @Http.Post(path = "post-event")
    suspend fun postEvent(): Long

    @NotRetryable
    @Http.Post(path = "concurrency-await")
    suspend fun concurrencyAwait()

    @NotRetryable
    @Http.Post(path = "concurrency-await-alternative")
    suspend fun concurrencyAwaitAlternative()

    suspend fun checkSessionIdEquals(sessionId: String?, actionId: String): Boolean
}
