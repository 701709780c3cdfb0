package circlet.client.api

/**
 * NONE keeps the commits, ALL squashes them into one, AUTO squashes the commits marked for it.
 */
enum class GitSquashMode {
    NONE,
    ALL,
    AUTO
}
