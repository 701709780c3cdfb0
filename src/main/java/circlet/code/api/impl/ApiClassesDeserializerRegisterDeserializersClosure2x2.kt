/*
 * Dispatches on a simple class name to the jsonify_ function of the same class in
 * ParserFunctions.kt, after casting the untyped value to that class. Being an object of function
 * type, it can be passed around as a plain (value, className, builder, registry) callback. Any
 * name not listed reaches the else branch and throws IllegalStateException carrying that name.
 */
package circlet.code.api.impl

import circlet.code.api.CodeDiscussionRecord
import circlet.code.api.CodeReviewParticipants
import circlet.code.api.CodeReviewUnboundDiscussionRecord
import circlet.code.api.CodeReviewUnfurlContext
import circlet.code.api.CommitSetReviewRecord
import circlet.code.api.MeCodeReviewParticipantRecord
import circlet.code.api.MergeRequestRecord
import circlet.code.api.SafeMergeMessage
import circlet.platform.api.serialization.ExtendableSerializationRegistry
import runtime.json.JsonBuilderContext

/**
 * Writes the fields of a listed class with the class's codec; the registry's caller has written
 * its "className". A listed class this client holds no codec for fails with its name.
 */
internal object ApiClassesDeserializerRegisterDeserializersClosure2x2 : (Any, String, JsonBuilderContext, ExtendableSerializationRegistry) -> Unit {
    /**
     * The value must really be of the named class. Otherwise the `as` cast throws
     * ClassCastException before anything is written to the builder.
     */
    override fun invoke(value: Any, className: String, builder: JsonBuilderContext, registry: ExtendableSerializationRegistry) {
        // The names must equal value::class.simpleName of each class. For example,
        // "MergeRequestRecord" routes to jsonify_MergeRequestRecord, which writes the shared
        // review fields and branchPairs but no className.
        when (className) {
            "CodeDiscussionRecord" -> jsonify_CodeDiscussionRecord(value as CodeDiscussionRecord, builder, registry)
            "CodeReviewParticipants" -> jsonify_CodeReviewParticipants(value as CodeReviewParticipants, builder, registry)
            "CodeReviewUnboundDiscussionRecord" -> jsonify_CodeReviewUnboundDiscussionRecord(value as CodeReviewUnboundDiscussionRecord, builder, registry)
            "CodeReviewUnfurlContext" -> jsonify_CodeReviewUnfurlContext(value as CodeReviewUnfurlContext, builder, registry)
            "CommitSetReviewRecord" -> jsonify_CommitSetReviewRecord(value as CommitSetReviewRecord, builder, registry)
            "MeCodeReviewParticipantRecord" -> jsonify_MeCodeReviewParticipantRecord(value as MeCodeReviewParticipantRecord, builder, registry)
            "MergeRequestRecord" -> jsonify_MergeRequestRecord(value as MergeRequestRecord, builder, registry)
            "SafeMergeMessage" -> jsonify_SafeMergeMessage(value as SafeMergeMessage, builder, registry)
            else -> error("No codec for class $className")
        }
    }
}
