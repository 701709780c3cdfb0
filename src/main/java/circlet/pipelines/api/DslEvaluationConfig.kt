package circlet.pipelines.api

import circlet.platform.api.serialization.ApiSerializable

/**
 * How clients evaluate automation scripts: the opt-ins the script compiler gets and the library to
 * compile against.
 */
@ApiSerializable
data class DslEvaluationConfig(val experimentalOptIns: List<String>, val runtimeInfo: DslRuntimeInfo)
