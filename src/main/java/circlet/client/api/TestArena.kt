package circlet.client.api

/**
 * The arena of the test service's records (TestRefData).
 */
object TestArena {
    /**
     * A const val, so it can be used in annotations and other constants.
     */
    const val prefix: String = "Test"
}
