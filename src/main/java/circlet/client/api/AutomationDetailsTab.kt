package circlet.client.api

/**
 * A tab of a job execution's page; its lower-case name is the "tab" parameter.
 */
enum class AutomationDetailsTab {
    /**
     * Lower-cased for the tab parameter: Parameters becomes "parameters".
     */
    Parameters,
    Steps
}
