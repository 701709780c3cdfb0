package circlet.code.api

import circlet.platform.api.serialization.ApiSerializable

/**
 * A place of a reviewer in the quality gate. On the wire the subclass travels as "className".
 */
@ApiSerializable
sealed class CodeReviewParticipantSlotBase

/**
 * Place [index] of the quality gate approval rule [rule].
 */
@ApiSerializable
data class CodeReviewParticipantQualityGateSlot(val rule: List<String>, val index: Int) : CodeReviewParticipantSlotBase()

/**
 * The place of the code owners [rule].
 */
@ApiSerializable
data class CodeReviewParticipantCodeOwnerSlot(val rule: List<String>?) : CodeReviewParticipantSlotBase()
