package circlet.pipelines.messages

/**
 * How a log line reads: plain output, a warning or an error.
 */
enum class TextMessageSeverity {
    /**
     * Constants run from least to most severe, so comparing ordinals ranks severity.
     */
    INFO,
    WARNING,
    ERROR
}
