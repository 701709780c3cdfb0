package circlet.client.api

/**
 * A tab of a step's overview in a job execution's page; its lower-case name is the "overviewTab"
 * parameter.
 */
enum class AutomationOverviewSubTab
