/*
 * Client-side proxy that implements TestServices by turning every method call into a remote
 * request sent through an ApiService. Each method builds a fresh Jackson object node, writes its
 * arguments into it with a JsonBuilderContext, wraps it in a JsonObjectWrapper and passes it to
 * makeCall or makeCallNotNull under the service name "TestServices", together with the method name
 * and a parser object for the reply. Streaming methods first build a receive channel keyed by a
 * FluxId made from the method name and __service.nextId(). They then send the request to
 * "flux/TestServices" with a PacketMeta carrying that id, so pushed items reach the channel's
 * parse lambda. The constructor registers a fixed version string for "TestServices" before any
 * call can be made.
 */
package circlet.client.api.impl

import circlet.client.api.Cached
import circlet.client.api.Interface
import circlet.client.api.Open
import circlet.client.api.TD_MemberProfile
import circlet.client.api.TestArenaRefResult
import circlet.client.api.TestEvent
import circlet.client.api.TestEventWrapper
import circlet.client.api.TestRefResult
import circlet.client.api.TestServices
import circlet.client.api.TrickyNonParsablePayload
import circlet.client.api.WithArena
import circlet.client.api.WithObject
import circlet.platform.api.FluxId
import circlet.platform.api.InitializedChannel
import circlet.platform.api.PacketMeta
import circlet.platform.api.Ref
import circlet.platform.client.ApiService
import circlet.platform.client.CallContext
import circlet.platform.client.ParseResult
import circlet.platform.client.channel

import com.fasterxml.jackson.databind.node.JsonNodeFactory

import kotlinx.coroutines.channels.ReceiveChannel

import libraries.coroutines.extra.LifetimeSource

import runtime.batch.Batch
import runtime.batch.BatchInfo
import runtime.json.JsonBuilderContext
import runtime.json.JsonObjectWrapper
import runtime.json.jackson

/**
 * Holds no state of its own besides __service; every request, parse context and flux channel is
 * built per call, so one instance can serve concurrent calls as far as this class is concerned.
 */
internal class TestServicesProxy(
    public val __service: ApiService
) : TestServices {
    /**
     * Runs once per proxy instance, so each construction through testServices() registers the
     * version again on the same ApiService.
     */
    init {
        __service.registerVersion(
            "TestServices",
            "2694837e996a7edf0ec1905dce421488f91ccbf1"
        )
    }
    /**
     * Sends the object {"id": id} and awaits a non-null Cached built by
     * TestServicesProxyCachedClosure2. The fourth makeCall argument is true here and in most
     * methods; it is false only for concurrencyAwait, concurrencyAwaitAlternative, postEvent and
     * the four flux methods.
     */
    override suspend fun cached(id: String): Cached {
        // A new factory and root node per call keep payloads from different calls from sharing
        // nodes.
        val factory = JsonNodeFactory(false)
        val rootNode = factory.objectNode()
        val builder = JsonBuilderContext(rootNode, factory, jackson)
        builder.put("id", id)
        // The wrapper sees the same rootNode that the builder filled, so every put must happen
        // before this line for it to be sent.
        val __payload = JsonObjectWrapper(rootNode)
        return __service.makeCallNotNull<Cached>("TestServices",
            "cached", __payload, true, parser = TestServicesProxyCachedClosure2)
    }

    /**
     * Sends an empty object {} and returns the reply string as parsed by
     * TestServicesProxyCheckClosure2.
     */
    override suspend fun check(): String {
        val factory = JsonNodeFactory(false)
        val rootNode = factory.objectNode()
        val builder = JsonBuilderContext(rootNode, factory, jackson)
        val __payload = JsonObjectWrapper(rootNode)
        return __service.makeCallNotNull<String>("TestServices",
            "check", __payload, true, parser = TestServicesProxyCheckClosure2)
    }

    /**
     * For sessionId null and actionId "a", the payload is {"actionId": "a"}.
     */
    override suspend fun checkSessionIdEquals(sessionId: String?, actionId: String): Boolean {
        val factory = JsonNodeFactory(false)
        val rootNode = factory.objectNode()
        val builder = JsonBuilderContext(rootNode, factory, jackson)
        // A null sessionId leaves the key out entirely instead of writing JSON null, so the server
        // sees the field as absent.
        if (sessionId != null) {
            builder.put("sessionId", sessionId)
        }
        builder.put("actionId", actionId)
        val __payload = JsonObjectWrapper(rootNode)
        return __service.makeCallNotNull<Boolean>("TestServices",
            "checkSessionIdEquals", __payload, true, parser = TestServicesProxyCheckSessionIdEqualsClosure2)
    }

    /**
     * Uses makeCall without a parser, so any reply body is ignored and the method completes with
     * Unit once the call returns.
     */
    override suspend fun concurrencyAwait(): Unit {
        val factory = JsonNodeFactory(false)
        val rootNode = factory.objectNode()
        val builder = JsonBuilderContext(rootNode, factory, jackson)
        val __payload = JsonObjectWrapper(rootNode)
        __service.makeCall("TestServices",
            "concurrencyAwait", __payload, false)
    }

    /**
     * Same empty request as concurrencyAwait, differing only in the remote method name.
     */
    override suspend fun concurrencyAwaitAlternative(): Unit {
        val factory = JsonNodeFactory(false)
        val rootNode = factory.objectNode()
        val builder = JsonBuilderContext(rootNode, factory, jackson)
        val __payload = JsonObjectWrapper(rootNode)
        __service.makeCall("TestServices",
            "concurrencyAwaitAlternative", __payload, false)
    }

    /**
     * Opens a server stream of Int values and returns the channel at once, without waiting for any
     * item.
     */
    override suspend fun countIndefinitely(lifetime: LifetimeSource): ReceiveChannel<Int> {
        val factory = JsonNodeFactory(false)
        val rootNode = factory.objectNode()
        val builder = JsonBuilderContext(rootNode, factory, jackson)
        val __payload = JsonObjectWrapper(rootNode)
        // The suffix from nextId() separates subscriptions to the same method; if it returns 7,
        // the id is "TestServices::countIndefinitely/7".
        val __fluxId = FluxId<Int>("TestServices::countIndefinitely/${__service.nextId()}")
        // Keep this order: the channel for the flux id is set up before makeCall carries that id
        // to the server. The lambda turns each incoming packet's payload into an Int with a fresh
        // CallContext per item and returns both in a ParseResult.
        val __channel = channel(__fluxId, __service, lifetime) {
            val context = CallContext(__service)
            ParseResult(
                parse_Int(it.payload, context),
                context
            )
        }
        // The flux id string travels in the packet meta rather than in the JSON payload, which
        // stays {}.
        val __meta = PacketMeta(fluxId = __fluxId.fluxId)
        // The "flux/" prefix on the service name sends this request down the streaming route
        // instead of the plain "TestServices" route.
        __service.makeCall("flux/TestServices",
            "countIndefinitely", __payload, false, __meta)
        // The caller's lifetime was handed to channel(); the request result itself is not awaited
        // for a value.
        return __channel
    }

    /**
     * Requests one page of the count, sending batchInfo as a nested object and "to" as a number,
     * and parses the reply as Batch<Int>.
     */
    override suspend fun countTo(batchInfo: BatchInfo, to: Int): Batch<Int> {
        val factory = JsonNodeFactory(false)
        val rootNode = factory.objectNode()
        val builder = JsonBuilderContext(rootNode, factory, jackson)
        with(builder) {
            "batchInfo".putValue {
                value {
                    if (batchInfo != null) {
                        jsonify_BatchInfo(batchInfo, this, __service.registry)
                    }
                }
            }
        }
        builder.put("to", to)
        val __payload = JsonObjectWrapper(rootNode)
        return __service.makeCallNotNull<Batch<Int>>("TestServices",
            "countTo", __payload, true, parser = TestServicesProxyCountToClosure2)
    }

    /**
     * The type argument of makeCallNotNull is inferred here from the declared List<String> return
     * type.
     */
    override suspend fun getOrphanedWebhooks(): List<String> {
        val factory = JsonNodeFactory(false)
        val rootNode = factory.objectNode()
        val builder = JsonBuilderContext(rootNode, factory, jackson)
        val __payload = JsonObjectWrapper(rootNode)
        return __service.makeCallNotNull("TestServices",
            "getOrphanedWebhooks", __payload, true, parser = TestServicesProxyGetOrphanedWebhooksClosure2)
    }

    /**
     * For who "Ann" and delay 100 the payload is {"who": "Ann", "delay": 100}.
     */
    override suspend fun greet(who: String, delay: Int): String {
        val factory = JsonNodeFactory(false)
        val rootNode = factory.objectNode()
        val builder = JsonBuilderContext(rootNode, factory, jackson)
        builder.put("who", who)
        builder.put("delay", delay)
        val __payload = JsonObjectWrapper(rootNode)
        return __service.makeCallNotNull<String>("TestServices",
            "greet", __payload, true, parser = TestServicesProxyGreetClosure2)
    }

    /**
     * Same as greet with a third numeric field, statementCount, added after delay.
     */
    override suspend fun greetTx(who: String, delay: Int, statementCount: Int): String {
        val factory = JsonNodeFactory(false)
        val rootNode = factory.objectNode()
        val builder = JsonBuilderContext(rootNode, factory, jackson)
        builder.put("who", who)
        builder.put("delay", delay)
        builder.put("statementCount", statementCount)
        val __payload = JsonObjectWrapper(rootNode)
        return __service.makeCallNotNull<String>("TestServices",
            "greetTx", __payload, true, parser = TestServicesProxyGreetTxClosure2)
    }

    /**
     * Sends {} and hands the reply to TestServicesProxyIllegalPayloadClosure2; any failure it
     * raises reaches the caller through makeCallNotNull.
     */
    override suspend fun illegalPayload(): TrickyNonParsablePayload {
        val factory = JsonNodeFactory(false)
        val rootNode = factory.objectNode()
        val builder = JsonBuilderContext(rootNode, factory, jackson)
        val __payload = JsonObjectWrapper(rootNode)
        return __service.makeCallNotNull<TrickyNonParsablePayload>("TestServices",
            "illegalPayload", __payload, true, parser = TestServicesProxyIllegalPayloadClosure2)
    }

    /**
     * Same flux pattern as countIndefinitely, but each pushed payload is parsed with
     * parse_TrickyNonParsablePayload inside the channel lambda, so parsing happens per item as it
     * arrives, not during this call.
     */
    override suspend fun illegalPayloadFlux(lifetime: LifetimeSource): ReceiveChannel<TrickyNonParsablePayload> {
        val factory = JsonNodeFactory(false)
        val rootNode = factory.objectNode()
        val builder = JsonBuilderContext(rootNode, factory, jackson)
        val __payload = JsonObjectWrapper(rootNode)
        val __fluxId = FluxId<TrickyNonParsablePayload>("TestServices::illegalPayloadFlux/${__service.nextId()}")
        val __channel = channel(__fluxId, __service, lifetime) {
            val context = CallContext(__service)
            ParseResult(
                parse_TrickyNonParsablePayload(it.payload, context),
                context
            )
        }
        val __meta = PacketMeta(fluxId = __fluxId.fluxId)
        __service.makeCall("flux/TestServices",
            "illegalPayloadFlux", __payload, false, __meta)
        return __channel
    }

    /**
     * Serializes the WithObject argument under "withObject" and parses the reply back into a
     * WithObject.
     */
    override suspend fun objectSubclassOfSealedClass(withObject: WithObject): WithObject {
        val factory = JsonNodeFactory(false)
        val rootNode = factory.objectNode()
        val builder = JsonBuilderContext(rootNode, factory, jackson)
        with(builder) {
            "withObject".putValue {
                value {
                    if (withObject != null) {
                        jsonify_WithObject(withObject, this, __service.registry)
                    }
                }
            }
        }
        val __payload = JsonObjectWrapper(rootNode)
        return __service.makeCallNotNull<WithObject>("TestServices",
            "objectSubclassOfSealedClass", __payload, true, parser = TestServicesProxyObjectSubclassOfSealedClassClosure2)
    }

    /**
     * Streams Open values; the request payload is empty, so the subscription carries no parameters
     * besides the flux id in the meta.
     */
    override suspend fun openFlux(lifetime: LifetimeSource): ReceiveChannel<Open> {
        val factory = JsonNodeFactory(false)
        val rootNode = factory.objectNode()
        val builder = JsonBuilderContext(rootNode, factory, jackson)
        val __payload = JsonObjectWrapper(rootNode)
        val __fluxId = FluxId<Open>("TestServices::openFlux/${__service.nextId()}")
        val __channel = channel(__fluxId, __service, lifetime) {
            val context = CallContext(__service)
            ParseResult(
                parse_Open(it.payload, context),
                context
            )
        }
        val __meta = PacketMeta(fluxId = __fluxId.fluxId)
        __service.makeCall("flux/TestServices",
            "openFlux", __payload, false, __meta)
        return __channel
    }

    /**
     * Unlike the other flux methods, this one also waits for a first reply: the name goes in the
     * payload, and the channel is returned only after the initial String arrives.
     */
    override suspend fun openInitializedFlux(lifetime: LifetimeSource, name: String): InitializedChannel<Open, String> {
        val factory = JsonNodeFactory(false)
        val rootNode = factory.objectNode()
        val builder = JsonBuilderContext(rootNode, factory, jackson)
        builder.put("name", name)
        val __payload = JsonObjectWrapper(rootNode)
        val __fluxId = FluxId<Open>("TestServices::openInitializedFlux/${__service.nextId()}")
        val __channel = channel(__fluxId, __service, lifetime) {
            val context = CallContext(__service)
            ParseResult(
                parse_Open(it.payload, context),
                context
            )
        }
        val __meta = PacketMeta(fluxId = __fluxId.fluxId)
        // The flux request itself goes through makeCallNotNull with the meta and
        // TestServicesProxyOpenInitializedFluxInitialClosure, so the reply to the subscribing call
        // is parsed as the initial String; if that call fails, no InitializedChannel is returned.
        val __initial: String = __service.makeCallNotNull("flux/TestServices",
            "openInitializedFlux", __payload, false, __meta, TestServicesProxyOpenInitializedFluxInitialClosure)
        // Pairs the stream with its initial value; the channel was already built above, before the
        // request went out.
        return InitializedChannel(__channel, __initial)
    }

    /**
     * Returns the Long parsed by TestServicesProxyPostEventClosure2; this is one of the few
     * non-stream calls that passes false as the fourth argument.
     */
    override suspend fun postEvent(): Long {
        val factory = JsonNodeFactory(false)
        val rootNode = factory.objectNode()
        val builder = JsonBuilderContext(rootNode, factory, jackson)
        val __payload = JsonObjectWrapper(rootNode)
        return __service.makeCallNotNull<Long>("TestServices",
            "postEvent", __payload, false, parser = TestServicesProxyPostEventClosure2)
    }

    /**
     * Sends inheritorName and payload as two string fields and discards any reply, since makeCall
     * gets no parser.
     */
    override suspend fun pushToOpenFlux(inheritorName: String, payload: String): Unit {
        val factory = JsonNodeFactory(false)
        val rootNode = factory.objectNode()
        val builder = JsonBuilderContext(rootNode, factory, jackson)
        builder.put("inheritorName", inheritorName)
        builder.put("payload", payload)
        val __payload = JsonObjectWrapper(rootNode)
        __service.makeCall("TestServices",
            "pushToOpenFlux", __payload, true)
    }

    /**
     * Sends {} and returns the server's reply string as parsed by
     * TestServicesProxyServerVersionClosure2.
     */
    override suspend fun serverVersion(): String {
        val factory = JsonNodeFactory(false)
        val rootNode = factory.objectNode()
        val builder = JsonBuilderContext(rootNode, factory, jackson)
        val __payload = JsonObjectWrapper(rootNode)
        return __service.makeCallNotNull<String>("TestServices",
            "serverVersion", __payload, true, parser = TestServicesProxyServerVersionClosure2)
    }

    override suspend fun stdafx(): String {
        val factory = JsonNodeFactory(false)
        val rootNode = factory.objectNode()
        val builder = JsonBuilderContext(rootNode, factory, jackson)
        val __payload = JsonObjectWrapper(rootNode)
        return __service.makeCallNotNull<String>("TestServices",
            "stdafx", __payload, true, parser = TestServicesProxyStdafxClosure2)
    }

    /**
     * Round-trips a TestArenaRefResult: jsonify_TestArenaRefResult writes it under "req", and the
     * reply is parsed back into the same type.
     */
    override suspend fun testArenaReferences(req: TestArenaRefResult): TestArenaRefResult {
        val factory = JsonNodeFactory(false)
        val rootNode = factory.objectNode()
        val builder = JsonBuilderContext(rootNode, factory, jackson)
        with(builder) {
            "req".putValue {
                value {
                    if (req != null) {
                        jsonify_TestArenaRefResult(req, this, __service.registry)
                    }
                }
            }
        }
        val __payload = JsonObjectWrapper(rootNode)
        return __service.makeCallNotNull<TestArenaRefResult>("TestServices",
            "testArenaReferences", __payload, true, parser = TestServicesProxyTestArenaReferencesClosure2)
    }

    /**
     * For name "n" and data ["a", "b"], the payload is {"name": "n", "data": ["a", "b"]}, with
     * list order kept.
     */
    override suspend fun testDefault(name: String, data: List<String>): String {
        val factory = JsonNodeFactory(false)
        val rootNode = factory.objectNode()
        val builder = JsonBuilderContext(rootNode, factory, jackson)
        builder.put("name", name)
        with(builder) {
            "data".putArray {
                // An empty list pushes nothing, so the key carries an empty array.
                for (i in data) {
                    push(i)
                }
            }
        }
        val __payload = JsonObjectWrapper(rootNode)
        return __service.makeCallNotNull<String>("TestServices",
            "testDefault", __payload, true, parser = TestServicesProxyTestDefaultClosure2)
    }

    /**
     * Sends {"s": s}; the parser closure decides which Interface value the reply becomes.
     */
    override suspend fun testInterface(s: String): Interface {
        val factory = JsonNodeFactory(false)
        val rootNode = factory.objectNode()
        val builder = JsonBuilderContext(rootNode, factory, jackson)
        builder.put("s", s)
        val __payload = JsonObjectWrapper(rootNode)
        return __service.makeCallNotNull<Interface>("TestServices",
            "testInterface", __payload, true, parser = TestServicesProxyTestInterfaceClosure2)
    }

    /**
     * Same two fields as pushToOpenFlux, but this call awaits and returns an Open parsed from the
     * reply.
     */
    override suspend fun testOpen(inheritorName: String, payload: String): Open {
        val factory = JsonNodeFactory(false)
        val rootNode = factory.objectNode()
        val builder = JsonBuilderContext(rootNode, factory, jackson)
        builder.put("inheritorName", inheritorName)
        builder.put("payload", payload)
        val __payload = JsonObjectWrapper(rootNode)
        return __service.makeCallNotNull<Open>("TestServices",
            "testOpen", __payload, true, parser = TestServicesProxyTestOpenClosure2)
    }

    /**
     * The Pair<String, String> result comes entirely from TestServicesProxyTestPairsClosure2,
     * since the request is empty.
     */
    override suspend fun testPairs(): Pair<String, String> {
        val factory = JsonNodeFactory(false)
        val rootNode = factory.objectNode()
        val builder = JsonBuilderContext(rootNode, factory, jackson)
        val __payload = JsonObjectWrapper(rootNode)
        return __service.makeCallNotNull<Pair<String, String>>("TestServices",
            "testPairs", __payload, true, parser = TestServicesProxyTestPairsClosure2)
    }

    /**
     * Sends {} and returns a Ref<TD_MemberProfile> built by the parser closure.
     */
    override suspend fun testRefToSelf(): Ref<TD_MemberProfile> {
        val factory = JsonNodeFactory(false)
        val rootNode = factory.objectNode()
        val builder = JsonBuilderContext(rootNode, factory, jackson)
        val __payload = JsonObjectWrapper(rootNode)
        return __service.makeCallNotNull<Ref<TD_MemberProfile>>("TestServices",
            "testRefToSelf", __payload, true, parser = TestServicesProxyTestRefToSelfClosure2)
    }

    /**
     * Same array encoding as testDefault but from an Array, with elements pushed in index order.
     */
    override suspend fun testRefs(ids: Array<String>): TestRefResult {
        val factory = JsonNodeFactory(false)
        val rootNode = factory.objectNode()
        val builder = JsonBuilderContext(rootNode, factory, jackson)
        with(builder) {
            "ids".putArray {
                for (i in ids) {
                    push(i)
                }
            }
        }
        val __payload = JsonObjectWrapper(rootNode)
        return __service.makeCallNotNull<TestRefResult>("TestServices",
            "testRefs", __payload, true, parser = TestServicesProxyTestRefsClosure2)
    }

    /**
     * jsonify_TestEvent writes the sealed value under "request", and
     * TestServicesProxyTestSealedClosure2 parses the reply back into a TestEvent.
     */
    override suspend fun testSealed(request: TestEvent): TestEvent {
        val factory = JsonNodeFactory(false)
        val rootNode = factory.objectNode()
        val builder = JsonBuilderContext(rootNode, factory, jackson)
        with(builder) {
            "request".putValue {
                value {
                    if (request != null) {
                        jsonify_TestEvent(request, this, __service.registry)
                    }
                }
            }
        }
        val __payload = JsonObjectWrapper(rootNode)
        return __service.makeCallNotNull<TestEvent>("TestServices",
            "testSealed", __payload, true, parser = TestServicesProxyTestSealedClosure2)
    }

    /**
     * Same shape as testSealed, with the event wrapped in a TestEventWrapper on both request and
     * reply.
     */
    override suspend fun testSealed2(request: TestEventWrapper): TestEventWrapper {
        val factory = JsonNodeFactory(false)
        val rootNode = factory.objectNode()
        val builder = JsonBuilderContext(rootNode, factory, jackson)
        with(builder) {
            "request".putValue {
                value {
                    if (request != null) {
                        jsonify_TestEventWrapper(request, this, __service.registry)
                    }
                }
            }
        }
        val __payload = JsonObjectWrapper(rootNode)
        return __service.makeCallNotNull<TestEventWrapper>("TestServices",
            "testSealed2", __payload, true, parser = TestServicesProxyTestSealed2Closure2)
    }

    /**
     * Serializes the Open argument under "open" with jsonify_Open and returns the Int parsed from
     * the reply.
     */
    override suspend fun testSendOpen(open: Open): Int {
        val factory = JsonNodeFactory(false)
        val rootNode = factory.objectNode()
        val builder = JsonBuilderContext(rootNode, factory, jackson)
        with(builder) {
            "open".putValue {
                value {
                    if (open != null) {
                        jsonify_Open(open, this, __service.registry)
                    }
                }
            }
        }
        val __payload = JsonObjectWrapper(rootNode)
        return __service.makeCallNotNull<Int>("TestServices",
            "testSendOpen", __payload, true, parser = TestServicesProxyTestSendOpenClosure2)
    }

    /**
     * Sends {} and returns the reply string; any error from the call is passed on unchanged.
     */
    override suspend fun unfortunate(): String {
        val factory = JsonNodeFactory(false)
        val rootNode = factory.objectNode()
        val builder = JsonBuilderContext(rootNode, factory, jackson)
        val __payload = JsonObjectWrapper(rootNode)
        return __service.makeCallNotNull<String>("TestServices",
            "unfortunate", __payload, true, parser = TestServicesProxyUnfortunateClosure2)
    }

    /**
     * Serializes the argument under the "withArena" key and parses the reply back into a
     * WithArena.
     */
    override suspend fun withArena(withArena: WithArena): WithArena {
        val factory = JsonNodeFactory(false)
        val rootNode = factory.objectNode()
        val builder = JsonBuilderContext(rootNode, factory, jackson)
        with(builder) {
            "withArena".putValue {
                value {
                    if (withArena != null) {
                        jsonify_WithArena(withArena, this, __service.registry)
                    }
                }
            }
        }
        val __payload = JsonObjectWrapper(rootNode)
        return __service.makeCallNotNull<WithArena>("TestServices",
            "withArena", __payload, true, parser = TestServicesProxyWithArenaClosure2)
    }
}

/**
 * Each call builds a new proxy over this ApiService, which runs the init block and registers the
 * version once more.
 */
fun ApiService.testServices(): TestServices = TestServicesProxy(this)
