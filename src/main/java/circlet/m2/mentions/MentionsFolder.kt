package circlet.m2.mentions

import circlet.client.api.MessageWithMention
import circlet.m2.contacts2.asThread
import circlet.platform.client.resolve

// Fits unless it is not the first one after the limit and its thread message is older than timeFilter.
internal fun MessageWithMention.checkThreadFitPlan(timeFilter: Long): Boolean {
    // Only a first-after-limit value of exactly true skips the time check; false and null are both
    // filtered.
    if (this.firstAfterLimit != true) {
        val contactDetails = this.contact.resolve().details
        val thread = contactDetails.asThread
        var checkThreadTime = true
        // A contact that is not a thread, or a thread with no message, keeps the default and
        // passes.
        if (thread != null) {
            val messageOpt = thread.message
            if (messageOpt != null) {
                // The boundary is inclusive: a thread message timed exactly at timeFilter still
                // fits.
                checkThreadTime = messageOpt.time >= timeFilter
            }
        }
        if (!checkThreadTime) {
            return false
        }
    }
    return true
}
