package circlet.pipelines.api

/**
 * Why a worker could not update itself. No constant is named by this code base; the server's
 * names must be added here before such a value can be read.
 */
enum class WorkerError
