package circlet.code.review.reviewerSelector

import circlet.client.api.ProjectIdentifier
import circlet.client.api.TD_MemberProfile
import circlet.code.api.SuggestedReviewers
import circlet.platform.api.Ref
import circlet.platform.client.ConnectionStatusSource
import libraries.coroutines.extra.Lifetime
import libraries.coroutines.extra.Lifetimed
import runtime.batch.Batch
import runtime.batch.BatchInfo
import runtime.reactive.LoadingProperty
import runtime.reactive.LoadingValue
import runtime.reactive.Property

/**
 * The places one rule of the quality gate ([approval]) has for reviewers: [slots] holds who is in
 * each, null for a free one.
 */
interface ApprovalRuleVM<A> : Lifetimed {
    val approval: A
    val connectionStatusSource: ConnectionStatusSource
    val projectIdentifier: ProjectIdentifier.Id
    val authors: Property<List<Ref<TD_MemberProfile>>?>
    /**
     * One property per place; the size is the number of places, and setSlot takes an index into
     * it.
     */
    val slots: List<Property<Ref<TD_MemberProfile>?>>
    val suggestedReviewers: Property<LoadingValue<List<Ref<TD_MemberProfile>>>>

    /**
     * Puts [profile] in the place [index], or frees it when null.
     */
    suspend fun setSlot(index: Int, profile: Ref<TD_MemberProfile>?)

    /**
     * The people who satisfy the rule, filtered by [term].
     */
    suspend fun getQualityGateReviewers(project: ProjectIdentifier, term: String, batchInfo: BatchInfo): Batch<Ref<TD_MemberProfile>>

    suspend fun getAbsences(items: List<ParticipantSelectorItem>): List<ParticipantSelectorItem>
}

/**
 * The people suggested for the approval rules, then the ones suggested in general, each once.
 */
fun LoadingProperty<SuggestedReviewers>.mapSuggestedReviewers(): Property<LoadingValue<List<Ref<TD_MemberProfile>>>> =
    mapLoaded { suggestions -> (suggestions.ruleSuggestions.flatMap { it.profiles } + suggestions.suggestedReviewers).distinct() }

/**
 * The people suggested as code owners, each once.
 */
fun LoadingProperty<SuggestedReviewers>.mapSuggestedCodeOwners(): Property<LoadingValue<List<Ref<TD_MemberProfile>>>> =
    mapLoaded { suggestions -> suggestions.codeOwnerSuggestions.orEmpty().flatMap { it.profiles }.distinct() }

/**
 * A view of this property with [transform] applied to each loaded value; it holds no subscription
 * of its own, so it needs no lifetime.
 */
private fun <T, R> LoadingProperty<T>.mapLoaded(transform: (T) -> R): Property<LoadingValue<R>> {
    // Kept in a local because inside the object below, this refers to the object.
    val source = this
    fun map(value: LoadingValue<T>): LoadingValue<R> = when (value) {
        is LoadingValue.Loaded -> LoadingValue.Loaded(transform(value.value))
        is LoadingValue.Failure -> value
        // Failure holds no value to transform, so it is passed on unchanged.
        LoadingValue.Loading -> LoadingValue.Loading
    }
    return object : Property<LoadingValue<R>> {
        /**
         * Computed on each read, so transform runs again for every read and every update.
         */
        override val value: LoadingValue<R> get() = map(source.value)
        /**
         * Subscriptions go straight to source under the caller's lifetime.
         */
        override fun forEach(lifetime: Lifetime, sink: (LoadingValue<R>) -> Unit) = source.forEach(lifetime) { sink(map(it)) }
    }
}
