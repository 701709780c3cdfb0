package runtime.net

import java.net.URLEncoder

/**
 * Percent-encodes the text for a URL path segment or query value; a space becomes %20.
 */
fun String.urlEncode(): String = URLEncoder.encode(this, Charsets.UTF_8).replace("+", "%20")
