package circlet.pipelines.api

import circlet.platform.api.serialization.ApiSerializable

/**
 * A reason an execution counts as failed. The reasons carry no data, so each is a single object.
 */
@ApiSerializable
sealed class FailureConditionDTO

/**
 * Declared at top level, so each is named without the FailureConditionDTO prefix.
 */
object TimeOutDTO : FailureConditionDTO()

object NonZeroExitCodeDTO : FailureConditionDTO()

object TestFailedDTO : FailureConditionDTO()

object OutOfMemoryDTO : FailureConditionDTO()
