package circlet.pipelines.api

import circlet.platform.api.serialization.ApiSerializable

/**
 * What a tracing line is about: the commit, the whole run, or one step of it.
 */
@ApiSerializable
sealed class TracingSource {
    object Commit : TracingSource()

    object GraphExecution : TracingSource()

    /**
     * Only steps carry data, an id and desc; Commit and GraphExecution are singletons.
     */
    data class StepExecution(val id: String, val desc: String) : TracingSource()
}
