/*
 * Describes a request to show a contact's state: the contact key plus an optional message, tab and
 * display flags, with a metrics recorder passed along. The class gives data-class behaviour by
 * hand. copy carries every field, including the recorder, while equals, hashCode and toString use
 * only the other five. So two requests that differ only in recorder compare equal.
 */
package circlet.m2.contacts2

import circlet.m2.ChannelMetricsRecorder

class ContactStateRequest(
    val key: NonBlankString?,
    val messageId: String? = null,
    val webFullscreen: Boolean = false,
    val closeSidePanel: Boolean = false,
    val tab: String? = null,
    val metricsRecorder: ChannelMetricsRecorder? = null,
) {
    /**
     * Each parameter defaults to the current value, so callers change only the fields they name,
     * and the recorder is kept unless replaced.
     */
    fun copy(
        key: NonBlankString? = this.key,
        messageId: String? = this.messageId,
        webFullscreen: Boolean = this.webFullscreen,
        closeSidePanel: Boolean = this.closeSidePanel,
        tab: String? = this.tab,
        metricsRecorder: ChannelMetricsRecorder? = this.metricsRecorder,
    ): ContactStateRequest {
        return ContactStateRequest(key, messageId, webFullscreen, closeSidePanel, tab, metricsRecorder)
    }

    // metricsRecorder is not part of equality, hash code or string form
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || this::class != other::class) return false
        other as ContactStateRequest
        if (key != other.key) return false
        if (messageId != other.messageId) return false
        if (webFullscreen != other.webFullscreen) return false
        if (closeSidePanel != other.closeSidePanel) return false
        if (tab != other.tab) return false
        return true
    }

    override fun hashCode(): Int {
        // Combines the same five fields that equals compares, so equal requests hash alike, and
        // each null field adds 0.
        var result = key?.hashCode() ?: 0
        result = 31 * result + (messageId?.hashCode() ?: 0)
        result = 31 * result + webFullscreen.hashCode()
        result = 31 * result + closeSidePanel.hashCode()
        result = 31 * result + (tab?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "ContactStateRequest(key=$key, messageId=$messageId, webFullscreen=$webFullscreen, closeSidePanel=$closeSidePanel, tab=$tab)"
    }

    companion object {
        fun none() = ContactStateRequest(key = NonBlankString.nonBlank(""))
    }
}
