package circlet.pipelines.common.api

/**
 * The operating system a worker reports. No constant is named by this code base; names the
 * client does not know read as null (parse_WorkerOSTypeNullable).
 */
enum class WorkerOSType
