package circlet.pipelines.api

/**
 * A filter for the job overview. No constant is named by this code base; the server's names must
 * be added here before such a value can be read.
 */
enum class JobStatus
