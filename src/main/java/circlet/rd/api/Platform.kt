package circlet.rd.api

/**
 * The operating system a client download is built for.
 */
enum class Platform
