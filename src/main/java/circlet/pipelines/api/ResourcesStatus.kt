package circlet.pipelines.api

/**
 * Whether the resources a run needs are available. No constant is named by this code base; the
 * server's names must be added here before such a value can be read.
 */
enum class ResourcesStatus
