package circlet.pipelines.common.api

/**
 * A service container the automation adds to a step on its own. No constant is named by this
 * code base; the server's names must be added here before such a value can be read.
 */
enum class InternalServiceContainer
