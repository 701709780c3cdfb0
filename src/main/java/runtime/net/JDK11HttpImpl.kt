package runtime.net

import java.net.http.HttpClient

/**
 * A single object, so every user of this Http shares one client.
 */
object JDK11HttpImpl : Http {
    /**
     * One client for the whole process; it also opens the websockets.
     */
    val httpClient: HttpClient = HttpClient.newHttpClient()
}
