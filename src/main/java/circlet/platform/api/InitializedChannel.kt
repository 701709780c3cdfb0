package circlet.platform.api

import kotlinx.coroutines.channels.ReceiveChannel

/**
 * A subscription together with the value it started from.
 */
class InitializedChannel<out U, out I>(val channel: ReceiveChannel<U>, val initial: I)
