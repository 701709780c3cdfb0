package circlet.client.api

import runtime.routing.Location

/**
 * The root has an empty path, so every constant below is a complete path that carries its own
 * prefix rather than a suffix of a parent. Most start with "pipelines"; the compute-service ones
 * do not.
 */
public class PipelinesLocation : Location("") {
    public val agentScriptRunner: Location =
        location(this, AGENT_SCRIPT_RUNNER)

    public val agentScriptRuntime: Location =
        location(this, AGENT_SCRIPT_RUNTIME)

    /**
     * The platform string goes into the path as given, with no check against
     * KotlinScriptRunnerPlatform. The checksum and signature paths nest under .../{platform}/zip.
     */
    public fun workerPlatformZip(platform: String): Location =
        location(this, SYSTEM_WORKER_PLATFORM_ZIP_TPL, platform)

    public fun workerPlatformZipChecksum(platform: String): Location =
        location(this, SYSTEM_WORKER_PLATFORM_ZIP_CHECKSUM_TPL, platform)

    public fun workerPlatformZipSignature(platform: String): Location =
        location(this, SYSTEM_WORKER_PLATFORM_ZIP_SIGNATURE_TPL, platform)

    /**
     * Unlike the platform zip, the checksum and signature for a version sit beside zip under
     * .../{version}/ rather than nested under it.
     */
    public fun workerImplVersionZip(version: String): Location =
        location(this, SYSTEM_WORKER_IMPL_VERSION_ZIP_TPL, version)

    public fun workerImplVersionSignature(version: String): Location =
        location(this, SYSTEM_WORKER_IMPL_VERSION_SIGNATURE_TPL, version)

    public fun workerImplVersionChecksum(version: String): Location =
        location(this, SYSTEM_WORKER_IMPL_VERSION_CHECKSUM_TPL, version)

    public val gradleListener: Location =
        location(this, GRADLE_LISTENER)

    public val gradleInitScript: Location =
        location(this, GRADLE_INIT_SCRIPT)

    public val dockerConfig: Location =
        location(this, DOCKER_CONFIG)

    public fun jobLogs(jobExecutionId: String): Location =
        location(this, LOG_JOB_TPL, jobExecutionId)

    public fun evaluationLogs(evaluationId: String): Location =
        location(this, LOG_EVAL_TPL, evaluationId)

    /**
     * The arguments follow the placeholder order of LOG_STEP_TPL, job first and step second;
     * swapped ids still fit the template. LOG_STEP_TPL has two segments after "log", the same
     * shape as the job, evaluation and worker log templates, so a jobExecutionId of "job",
     * "evaluation" or "worker" gives the same path text as one of those.
     */
    public fun stepLogs(jobExecutionId: String, stepExecutionId: String): Location =
        location(this, LOG_STEP_TPL, jobExecutionId, stepExecutionId)

    /**
     * This is not the path of the workerServiceLogs property: it lives under
     * pipelines/system/log/worker and takes a worker id, while the property is the fixed
     * pipelines/worker/serviceLogs.
     */
    public fun workerServiceLogs(workerId: String): Location =
        location(this, WORKER_SERVICE_LOGS_TPL, workerId)

    public fun stepActionLogs(
        jobExecutionId: String,
        stepExecutionId: String,
        stepExecutionActionId: String
    ): Location =
        location(this, LOG_STEP_ACTION_TPL, jobExecutionId, stepExecutionId, stepExecutionActionId)

    /**
     * Job-based service log paths sit under log/service and log/composeService. The compute
     * variants below insert a "compute" segment and are keyed by graphExecutionId instead of
     * jobExecutionId.
     */
    public fun internalServiceLogs(jobExecutionId: String, stepExecutionId: String, type: String): Location =
        location(this, LOG_INTERNAL_SERVICE_TPL, jobExecutionId, stepExecutionId, type)

    public fun serviceLogs(jobExecutionId: String, stepExecutionId: String, serviceExecutionId: String): Location =
        location(this, LOG_SERVICE_TPL, jobExecutionId, stepExecutionId, serviceExecutionId)

    public fun composeServiceLogs(jobExecutionId: String, stepExecutionId: String, serviceName: String): Location =
        location(this, LOG_COMPOSE_SERVICE_TPL, jobExecutionId, stepExecutionId, serviceName)

    /**
     * The "compute/step" segments keep this path from matching the two-segment shape of
     * LOG_STEP_TPL. For graph "g1" and step "s1" the template reads
     * pipelines/system/log/compute/step/g1/s1.
     */
    public fun computeStepLogs(graphExecutionId: String, stepExecutionId: String): Location =
        location(this, LOG_COMPUTE_STEP_TPL, graphExecutionId, stepExecutionId)

    public fun computeInternalServiceLogs(graphExecutionId: String, stepExecutionId: String, type: String): Location =
        location(this, LOG_COMPUTE_INTERNAL_SERVICE_TPL, graphExecutionId, stepExecutionId, type)

    public fun computeServiceLogs(graphExecutionId: String, stepExecutionId: String, serviceExecutionId: String): Location =
        location(this, LOG_COMPUTE_SERVICE_TPL, graphExecutionId, stepExecutionId, serviceExecutionId)

    public fun computeComposeServiceLogs(graphExecutionId: String, stepExecutionId: String, serviceName: String): Location =
        location(this, LOG_COMPUTE_COMPOSE_SERVICE_TPL, graphExecutionId, stepExecutionId, serviceName)

    /**
     * DSL jar and zip paths live under pipelines/script, outside pipelines/system, and are keyed
     * by graph execution id.
     */
    public fun dslJar(graphExecutionId: String): Location =
        location(this, DSL_JAR_TPL, graphExecutionId)

    public fun dslZip(graphExecutionId: String): Location =
        location(this, DSL_ZIP_TPL, graphExecutionId)

    public fun shellScript(scriptId: String): Location =
        location(this, SHELL_SCRIPT_TPL, scriptId)

    public fun composeDefinitions(graphExecutionId: String): Location =
        location(this, COMPOSE_DEFINITIONS_TPL, graphExecutionId)

    public val localMavenM2Proxy: Location =
        location(this, LOCAL_MAVEN_M2_PROXY)

    public val workerQueue: Location =
        location(this, WORKER_QUEUE)

    public val workerReportStatus: Location =
        location(this, WORKER_REPORT_STATUS)

    public val workerLogs: Location =
        location(this, WORKER_LOGS)

    /**
     * This shares its name with workerServiceLogs(workerId) but points at
     * pipelines/worker/serviceLogs, not at the per-worker log template.
     */
    public val workerServiceLogs: Location =
        location(this, WORKER_SERVICE_LOGS)

    public val workerLogServiceExecutionLogs: Location =
        location(this, WORKER_LOG_SERVICE_EXECUTION_LOGS)

    public val workerVersion: Location =
        location(this, WORKER_VERSION)

    public val workerUpdateStatus: Location =
        location(this, WORKER_UPDATE_STATUS)

    public val workerEbsCredentials: Location =
        location(this, WORKER_FILESHARE_EBS_CREDENTIALS)

    public val uploadPartsPresign: Location =
        location(this, WORKER_FILESHARE_UPLOAD_PARTS_PRESIGN)

    public val completeMultipartUploadPresign: Location =
        location(this, WORKER_FILESHARE_COMPLETE_MULTIPART_UPLOAD_REPSIGN)

    public val workerParametersForStep: Location =
        location(this, WORKER_PARAMETERS_FOR_STEP)

    /**
     * Only the three paramValue strings of KotlinScriptRunnerPlatform can fill {platform} here,
     * while the worker zip functions accept any String.
     */
    public fun agentEntrypoint(platform: KotlinScriptRunnerPlatform): Location =
        location(this, AGENT_ENTRYPOINT_PLATFORM_TPL, platform.paramValue)

    /**
     * paramValue is the exact lowercase text used in paths. of() compares it case-sensitively, so
     * "Linux" and null both yield null.
     */
    public enum class KotlinScriptRunnerPlatform(public val paramValue: String) {
        LINUX("linux"),
        MAC("mac"),
        WINDOWS("windows");

        public companion object {
            /** Returns the platform whose path parameter equals [paramValue], or null if there is none. */
            public fun of(paramValue: String?): KotlinScriptRunnerPlatform? = values().find { it.paramValue == paramValue }
        }
    }

    /**
     * Constants are grouped by prefix. A bare prefix such as LOG, GRADLE or WORKER is the leading
     * part of the paths that follow it.
     */
    public companion object {

        internal const val PIPELINES: String = "pipelines"

        internal const val SYSTEM: String = "pipelines/system"

        public const val AGENT: String = "pipelines/system/agent"

        public const val AGENT_ENTRYPOINT: String = "pipelines/system/agent/entrypoint"

        public const val AGENT_ENTRYPOINT_PLATFORM_TPL: String = "pipelines/system/agent/entrypoint/{platform}"

        public const val AGENT_SCRIPT_RUNNER: String = "pipelines/system/agent/script-runner"

        public const val AGENT_SCRIPT_RUNTIME: String = "pipelines/system/agent/script-runtime"

        public const val SYSTEM_WORKER: String = "pipelines/system/worker"

        /**
         * Path template for getting a worker zip for a specified [String] param.
         */
        public const val SYSTEM_WORKER_PLATFORM_ZIP_TPL: String = "pipelines/system/worker/{platform}/zip"

        /**
         * Path template for getting a worker zip checksum for a specified [String] param.
         */
        public const val SYSTEM_WORKER_PLATFORM_ZIP_CHECKSUM_TPL: String = "pipelines/system/worker/{platform}/zip/checksum"

        /**
         * Path template for getting a worker zip checksum signature for a specified [String] param.
         */
        public const val SYSTEM_WORKER_PLATFORM_ZIP_SIGNATURE_TPL: String = "pipelines/system/worker/{platform}/zip/signature"

        public const val SYSTEM_WORKER_IMPL: String = "pipelines/system/worker-impl"

        public const val SYSTEM_WORKER_IMPL_VERSION_ZIP_TPL: String = "pipelines/system/worker-impl/{version}/zip"

        public const val SYSTEM_WORKER_IMPL_VERSION_SIGNATURE_TPL: String = "pipelines/system/worker-impl/{version}/signature"

        public const val SYSTEM_WORKER_IMPL_VERSION_CHECKSUM_TPL: String = "pipelines/system/worker-impl/{version}/checksum"

        public const val CLI: String = "pipelines/system/cli"

        @Deprecated("No usages?")
        public const val CLI_ENTRYPOINT: String = "pipelines/system/cli/entrypoint"

        @Deprecated("No usages?")
        public const val CLI_ENGINE: String = "pipelines/system/cli/engine"

        @Deprecated("No usages?")
        public const val CLIENT_API: String = "pipelines/system/packages/org.jetbrains.space/client-api"

        @Deprecated("No usages?")
        public const val DEPENDENCY_TPL: String = "pipelines/system/packages/{groupId}/{artifactId}"

        public const val GRADLE: String = "pipelines/system/gradle"

        public const val GRADLE_LISTENER: String = "pipelines/system/gradle/listener"

        public const val GRADLE_INIT_SCRIPT: String = "pipelines/system/gradle/init-script"

        public const val DOCKER_CONFIG: String = "pipelines/system/docker/config"

        /** Path for getting/adding logs for a specified job. */
        public const val LOG: String = "pipelines/system/log"

        /**
         * Path template for getting full job logs for a specified [String] param.
         * @see [LOG]
         */
        public const val LOG_JOB_TPL: String = "pipelines/system/log/job/{jobExecutionId}"

        /**
         * Path template for getting full evaluation logs for a specified [String] param.
         * @see [LOG]
         */
        public const val LOG_EVAL_TPL: String = "pipelines/system/log/evaluation/{evaluationId}"

        /**
         * Path template for getting step logs for specified [String] params.
         * @see [LOG]
         */
        public const val LOG_STEP_TPL: String = "pipelines/system/log/{jobExecutionId}/{stepExecutionId}"

        /**
         * Path template for getting worker service logs for a specified [String] param.
         * @see [LOG]
         */
        public const val WORKER_SERVICE_LOGS_TPL: String = "pipelines/system/log/worker/{workerId}"

        /**
         * Path template for getting step action logs for specified [String] params.
         * @see [LOG]
         */
        public const val LOG_STEP_ACTION_TPL: String =
            "pipelines/system/log/{jobExecutionId}/{stepExecutionId}/{stepExecutionActionId}"

        /**
         * Path template for getting docker service logs for specified [String] params.
         * @see [LOG]
         */
        public const val LOG_INTERNAL_SERVICE_TPL: String =
            "pipelines/system/log/service/internal/{jobExecutionId}/{stepExecutionId}/{type}"

        /**
         * Path template for getting docker service logs for specified [String] params.
         * @see [LOG]
         */
        public const val LOG_SERVICE_TPL: String =
            "pipelines/system/log/service/{jobExecutionId}/{stepExecutionId}/{serviceExecutionId}"

        /**
         * Path template for getting compose service logs for specified [String] params.
         * @see [LOG]
         */
        public const val LOG_COMPOSE_SERVICE_TPL: String =
            "pipelines/system/log/composeService/{jobExecutionId}/{stepExecutionId}/{serviceName}"

        /**
         * Path template for getting compute step logs for specified [String] params.
         * @see [LOG]
         */
        public const val LOG_COMPUTE_STEP_TPL: String = "pipelines/system/log/compute/step/{graphExecutionId}/{stepExecutionId}"

        /**
         * Path template for getting docker service logs for specified [String] params.
         * @see [LOG]
         */
        public const val LOG_COMPUTE_INTERNAL_SERVICE_TPL: String =
            "pipelines/system/log/compute/service/internal/{graphExecutionId}/{stepExecutionId}/{type}"

        /**
         * Path template for getting docker service logs for specified [String] params.
         * @see [LOG]
         */
        public const val LOG_COMPUTE_SERVICE_TPL: String =
            "pipelines/system/log/compute/service/{graphExecutionId}/{stepExecutionId}/{serviceExecutionId}"

        /**
         * Path template for getting compose service logs for specified [String] params.
         * @see [LOG]
         */
        public const val LOG_COMPUTE_COMPOSE_SERVICE_TPL: String =
            "pipelines/system/log/compute/composeService/{graphExecutionId}/{stepExecutionId}/{serviceName}"

        /** Path for getting DSL jars. */
        public const val DSL_JAR: String = "pipelines/script/jar"

        /**
         * Path template for getting DSL Jar for a specified [String] param.
         * @see [DSL_JAR]
         */
        public const val DSL_JAR_TPL: String = "pipelines/script/jar/{graphExecutionId}"

        /** Path for getting DSL zips. */
        public const val DSL_ZIP: String = "pipelines/script/zip"

        /**
         * Path template for getting DSL zip for a specified [String] param.
         * @see [DSL_ZIP]
         */
        public const val DSL_ZIP_TPL: String = "pipelines/script/zip/{graphExecutionId}"

        public const val SHELL_SCRIPT: String = "pipelines/shellscript"

        /**
         * Path template for getting shell script for a specified [String] param.
         * @see [SHELL_SCRIPT]
         */
        public const val SHELL_SCRIPT_TPL: String = "pipelines/shellscript/{scriptId}"

        public const val COMPOSE: String = "pipelines/compose"

        /**
         * Path template for getting compose definitions or creating new compose definition for graph execution for a specified [String] param.
         * @see [COMPOSE]
         */
        public const val COMPOSE_DEFINITIONS_TPL: String = "pipelines/compose/definitions/{graphExecutionId}"

        public const val LOCAL: String = "pipelines/local"

        public const val LOCAL_MAVEN_M2_PROXY: String = "pipelines/local/maven-m2-proxy"

        public const val WORKER: String = "pipelines/worker"

        public const val WORKER_QUEUE: String = "pipelines/worker/queue"

        public const val WORKER_REPORT_STATUS: String = "pipelines/worker/reportStatus"

        public const val WORKER_LOGS: String = "pipelines/worker/logs"

        public const val WORKER_SERVICE_LOGS: String = "pipelines/worker/serviceLogs"

        public const val WORKER_LOG_SERVICE_EXECUTION_LOGS: String = "pipelines/worker/logServiceExecutionLogs"

        public const val WORKER_VERSION: String = "pipelines/worker/version"

        public const val WORKER_UPDATE_STATUS: String = "pipelines/worker/updateStatus"

        public const val WORKER_FILESHARE_EBS_CREDENTIALS: String = "pipelines/worker/fileShare/credentials"

        /**
         * This is the leading part of both presign paths below; no Location property in this class
         * is built from it.
         */
        public const val WORKER_FILESHARE_PRESIGN: String = "pipelines/worker/fileShare/presign"

        public const val WORKER_FILESHARE_UPLOAD_PARTS_PRESIGN: String = "pipelines/worker/fileShare/presign/uploadParts"

        public const val WORKER_FILESHARE_COMPLETE_MULTIPART_UPLOAD_REPSIGN: String = "pipelines/worker/fileShare/presign/completeUpload"

        public const val WORKER_REPORT_LOST_STEP: String = "pipelines/worker/reportLostStep"

        public const val WORKER_PARAMETERS_FOR_STEP: String = "pipelines/worker/parametersForStep"

        // region Compute service

        public const val COMPUTE_SERVICE: String = "compute-service"
        /**
         * The compute-service worker paths mirror pipelines/worker; for example, the fileShare
         * credentials path matches WORKER_FILESHARE_EBS_CREDENTIALS after its prefix.
         */
        public const val COMPUTE_SERVICE_WORKER: String = "compute-service/worker"
        public const val COMPUTE_SERVICE_WORKER_OFFER: String = "compute-service/worker/offer"
        public const val COMPUTE_SERVICE_FILESHARE_EBS_CREDENTIALS: String = "compute-service/worker/fileShare/credentials"

        // endregion
    }
}

/**
 * The place [template] names under [parent], its "{name}" placeholders filled with [args] in order.
 */
private fun location(parent: Location, template: String, vararg args: String): Location {
    var next = 0
    return Location(parent.append(Regex("\\{[^}]*}").replace(template) { args[next++] }))
}
