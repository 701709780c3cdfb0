package circlet.pipelines.m2

/**
 * The kind of the chat channel that feeds a job's runs; it carries no data.
 */
class AutomationJobFeedChannelType
