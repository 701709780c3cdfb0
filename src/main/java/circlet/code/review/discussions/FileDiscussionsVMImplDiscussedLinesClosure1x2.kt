/*
 * Maps a discussion to its set of line numbers by reading its lineNumbers property through the
 * given XTrackableLifetimed.
 */
package circlet.code.review.discussions

import runtime.reactive.XTrackableLifetimed

internal class FileDiscussionsVMImplDiscussedLinesClosure1x2<TLine>(private val derived: XTrackableLifetimed) : (FileDiscussionBaseVM<*, TLine>) -> LinkedHashSet<TLine> {
    override fun invoke(it: FileDiscussionBaseVM<*, TLine>): LinkedHashSet<TLine> =
       derived.getLive(it.lineNumbers)
}
