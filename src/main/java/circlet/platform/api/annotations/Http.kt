package circlet.platform.api.annotations

/**
 * The HTTP method and path a call is published under in the HTTP API.
 */
object Http {
    /**
     * One annotation per HTTP method; path is required, displayName may stay empty.
     */
    annotation class Get(val path: String, val displayName: String = "")
    annotation class Post(val path: String, val displayName: String = "")
    annotation class Put(val path: String, val displayName: String = "")
    annotation class Patch(val path: String, val displayName: String = "")
    annotation class Delete(val path: String, val displayName: String = "")
}
