package circlet.platform.api.annotations

/**
 * The parameter goes into the URL in the HTTP API.
 */
annotation class HttpApiUrlParam {
    /**
     * An object of a url-param class, written as the fixed segment [value].
     */
    annotation class Const(val value: String)

    /**
     * A class of a url-param class, written as its fields; the prefix may be left out when not required.
     */
    annotation class Var(val prefixRequired: Boolean = true)
}
