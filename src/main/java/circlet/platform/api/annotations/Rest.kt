package circlet.platform.api.annotations

/**
 * The kind of REST operation a call is published as in the HTTP API, under [path] of its resource.
 */
object Rest {
    /**
     * Unlike Http, path also defaults to empty, so it may be left out.
     */
    annotation class Get(val path: String = "", val displayName: String = "")
    annotation class Query(val path: String = "", val displayName: String = "")
    annotation class Create(val path: String = "", val displayName: String = "")
    annotation class Update(val path: String = "", val displayName: String = "")
    annotation class Delete(val path: String = "", val displayName: String = "")
}
