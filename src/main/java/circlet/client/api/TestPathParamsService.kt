/*
 * Declares a suspendable HTTP API whose endpoints all sit under a resource path holding a
 * {serviceId} placeholder, which each method fills from its first parameter. Annotations on each
 * method pick the HTTP verb and a path relative to that resource, and several paths are shared by
 * two verbs. Most methods are abstract and left to an implementing class, while a few have default
 * bodies that build the result only from their arguments. The methods keep no shared state, so
 * they can be called in any order.
 */
package circlet.client.api

import circlet.platform.api.Api
import circlet.platform.api.KDateTime
import circlet.platform.api.KOption
import circlet.platform.api.KotlinXDate
import circlet.platform.api.KotlinXDateTime
import circlet.platform.api.Ref
import circlet.platform.api.annotations.DefaultParameterValues
import circlet.platform.api.annotations.Http
import circlet.platform.api.annotations.HttpApi
import circlet.platform.api.annotations.HttpApiDeprecated
import circlet.platform.api.annotations.HttpApiName
import circlet.platform.api.annotations.Rest
import circlet.platform.api.httpApi.HA_Primitive
import runtime.batch.Batch
import runtime.batch.BatchInfo

/**
 * The {serviceId} segment here is filled by name, which is why every method below takes a
 * parameter that binds to serviceId.
 */
@HttpApi(resource = "test-services/{serviceId}/sub-resource", displayPlural = "Test Services Sub-Resource Units", hideAllEndpoints = true)
interface TestPathParamsService : Api {
    @Rest.Get
    @DefaultParameterValues
    suspend fun pathParamConcat(serviceId: String, id: String): String

    /**
     * HttpApiName gives the Kotlin parameter blaBla the wire name serviceId, so it still fills the
     * resource placeholder.
     */
    @Rest.Get(path = "ha-name")
    @DefaultParameterValues
    suspend fun haName(@HttpApiName("serviceId") blaBla: String): String

    /**
     * The same five date arguments are accepted on GET here and by the create endpoint on the same
     * "dates" path below.
     */
    @Rest.Get(path = "dates")
    @DefaultParameterValues
    suspend fun datesGet(serviceId: String, aDate: KotlinXDate, kDate: KotlinXDate, aDateTime: KotlinXDateTime, kDateTime: KDateTime): Boolean

    @Rest.Create(path = "dates")
    @DefaultParameterValues
    suspend fun dates(serviceId: String, aDate: KotlinXDate, kDate: KotlinXDate, aDateTime: KotlinXDateTime, kDateTime: KDateTime): Boolean

    /**
     * The default body packs the four dates into ALotOfDates in argument order and ignores
     * serviceId.
     */
    @Http.Post(path = "dates-out")
    @DefaultParameterValues
    suspend fun datesOut(serviceId: String, aDate: KotlinXDate, kDate: KotlinXDate, aDateTime: KotlinXDateTime, kDateTime: KDateTime): ALotOfDates {
        return ALotOfDates(aDate, kDate, aDateTime, kDateTime)
    }

    @Rest.Create(path = "options")
    @DefaultParameterValues
    suspend fun optionsPost(serviceId: String, string: KOption<String>, nullableString: KOption<String?>, nullableInt: KOption<Int?>): String

    @Rest.Get(path = "enums")
    @DefaultParameterValues
    suspend fun enumGet(serviceId: String, value: HA_Primitive): HA_Primitive

    @Rest.Create(path = "enums")
    @DefaultParameterValues
    suspend fun enumPost(serviceId: String, value: HA_Primitive): HA_Primitive

    /**
     * The query endpoint and the create endpoint below share the "natural" path, and both take
     * BatchInfo and return Batch<Int>.
     */
    @Rest.Query(path = "natural")
    @DefaultParameterValues
    suspend fun natural(serviceId: String, batchInfo: BatchInfo): Batch<Int>

    @Rest.Create(path = "natural")
    @DefaultParameterValues
    suspend fun naturalPost(serviceId: String, batchInfo: BatchInfo): Batch<Int>

    /**
     * Both path parameters are non-strings, and the second segment carries a literal "int:"
     * prefix, so int = 5 gives a segment of "int:5".
     */
    @Rest.Get(path = "non-string-path-params/{person}/int:{int}")
    @DefaultParameterValues
    suspend fun nonStringPathParams(serviceId: String, person: Ref<TD_MemberProfile>, int: Int): String

    @Http.Post(path = "open-hierarchy")
    @DefaultParameterValues
    suspend fun openHierarchy(serviceId: String, open: Open): Interface

    @Http.Get("greet-with-delay")
    @DefaultParameterValues
    suspend fun greet(serviceId: String, who: String, delay: Int): String

    @Http.Get("query-arrays")
    @DefaultParameterValues
    suspend fun queryArrays(serviceId: String, people: List<Ref<TD_MemberProfile>>, ids: List<String>, ints: Array<Int>, dates: List<KotlinXDate?>): String

    @Http.Get("project-key")
    @DefaultParameterValues
    suspend fun getProjectKey(serviceId: String, key: ProjectKey, keys: Array<ProjectKey>): String

    @Http.Get("deprecated")
    @HttpApiDeprecated("Can't touch this", "the very beginning", forRemoval = true)
    @DefaultParameterValues
    suspend fun deprecatedEndpoint(serviceId: String): String

    /**
     * The default body echoes serviceId back.
     */
    @Http.Get("hidden")
    @DefaultParameterValues
    suspend fun hiddenEndpoint(serviceId: String): String {
        return serviceId
    }

    /**
     * The annotation repeats the Kotlin defaults as strings, so omitting both arguments returns 2
     * + 3 = 5, and passing only a = 10 returns 13.
     */
    @Http.Get("default")
    @DefaultParameterValues(params = [DefaultParameterValues.Param("a", "2"), DefaultParameterValues.Param("b", "3")])
    suspend fun default(serviceId: String, a: Int = 2, b: Int = 3): Int {
        return a + b;
    }

    /**
     * Only the eight parameters that have Kotlin defaults are listed, with string defaults written
     * as escaped quoted literals and array defaults as "_".
     */
    @Http.Get(path = "default-and-nullable")
    @DefaultParameterValues(params = [
        DefaultParameterValues.Param("dInt", "100"),
        DefaultParameterValues.Param("dnInt", "100"),
        DefaultParameterValues.Param("dString", "\"100\""),
        DefaultParameterValues.Param("dnString", "\"100\""),

        DefaultParameterValues.Param("dIntArray", "_"),
        DefaultParameterValues.Param("dStringArray", "_"),
        DefaultParameterValues.Param("dnIntArray", "_"),
        DefaultParameterValues.Param("dnStringArray", "_")
    ])
    /**
     * Parameter names follow the code: a leading d marks a default, a leading n marks a nullable
     * value or nullable elements, and an N after the type marks a nullable array.
     */
    suspend fun defaultAndNullable(
        serviceId: String,
        dInt:              Int = 100,
        nInt:              Int? ,
        dnInt:             Int? = 100,
        string:            String,
        dString:           String = "100",
        nString:           String? ,
        dnString:          String? = "100",
        intArray:          Array<Int>,
        dIntArray:         Array<Int> = arrayOf(100),
        intNArray:         Array<Int>? ,
        stringArray:       Array<String> ,
        dStringArray:      Array<String> = arrayOf("100"),
        stringNArray:      Array<String>? ,
        nIntArray:         Array<Int?> ,
        dnIntArray:        Array<Int?> = arrayOf(100),
        nStringArray:      Array<String?> ,
        dnStringArray:     Array<String?> = arrayOf("100")): DefaultAndNullableResult

    /**
     * The sealed TestProfileId type appears both as a path segment and as a list in the query.
     */
    @Http.Get("url-param/{profile}")
    @DefaultParameterValues
    suspend fun getUrlParam(
        serviceId: String,
        profile: TestProfileId,
        queryParamProfiles: List<TestProfileId>
    ) : List<TestProfileId>

    /**
     * This shares its path with the GET above but takes the profiles as an array body.
     */
    @Http.Post("url-param/{profile}")
    @DefaultParameterValues
    suspend fun postUrlParam(
        serviceId: String,
        profile: TestProfileId,
        body: Array<TestProfileId>
    ) : Array<TestProfileId>

    /**
     * The result pair lists the two types in the reverse of their parameter order.
     */
    @Http.Post(path = "sealed-interface")
    @DefaultParameterValues
    suspend fun sealedInterfaces(serviceId: String, sealedInterface: SealedInterface, sealedInterface2: SealedInterface2) : Pair<SealedInterface2, SealedInterface>

    @Http.Post(path = "maps")
    @DefaultParameterValues
    suspend fun maps(serviceId: String, map: Map<String, Open2>) : Map<String, Open1> {
        // Each entry becomes value.s mapped to Open1(key.length), so "abc" with s = "x" gives "x"
        // to Open1(3). When two values share s, the later entry wins.
        return map.entries.associate { Pair(it.value.s, Open1(it.key.length)) }
    }

    /**
     * The default body returns the parsed recipient unchanged.
     */
    @Rest.Get(path = "nested-url-param/{recipient}")
    @DefaultParameterValues
    suspend fun nestedUrlParam(
        serviceId: String,
        recipient: MessageRecipient
    ) : MessageRecipient {
        return recipient
    }
}
