/*
 * Serializable log line: its text, its severity and the timestamp at which it was written.
 */
package circlet.pipelines.api

import circlet.pipelines.messages.TextMessageSeverity
import circlet.pipelines.messages.Timestamp
import circlet.platform.api.serialization.ApiSerializable

@ApiSerializable
data class LogDTO(val text: String, val severity: TextMessageSeverity, val timestamp: Timestamp)
