/*
 * Runs the handler on push only when no run is active and no cooldown is pending; reset ends a
 * cooldown early.
 */
package runtime.async

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import libraries.coroutines.extra.delay

class Throttle constructor(val delay: Int, val handler: suspend () -> Unit) {
	fun push() = tick()

	fun reset() {
		isDelayed = false
	}

	private fun tick() {
		if (!isRequested && !isDelayed) {
			isRequested = true

			GlobalScope.launch(Dispatchers.Unconfined) {
				try {
					handler()
				} finally {
					isRequested = false
				}

				// The cooldown starts only after the handler returns normally, because a thrown
				// exception skips these lines.
				isDelayed = true
				delay(delay)
				isDelayed = false
			}
		}
	}

	private var isRequested = false
	private var isDelayed = false
}
