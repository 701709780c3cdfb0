package runtime.reactive

import libraries.coroutines.extra.Lifetimed

/**
 * The reader of a tracked computation, with the lifetime of one run: what a run creates ends
 * when the computation runs again.
 */
abstract class XTrackableLifetimed : XTrackable(), Lifetimed
