package circlet.pipelines.common.api

/**
 * The level of a tracing line. No constant is named by this code base; the server's names must be
 * added here before such a value can be read.
 */
enum class TraceLevel
