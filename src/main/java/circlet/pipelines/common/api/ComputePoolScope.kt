package circlet.pipelines.common.api

/**
 * Whom a compute pool serves. No constant is named by this code base; the server's names must be
 * added here before such a value can be read.
 */
enum class ComputePoolScope
