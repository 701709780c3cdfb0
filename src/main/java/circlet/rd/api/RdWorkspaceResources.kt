package circlet.rd.api

import circlet.platform.api.serialization.ApiSerializable

/**
 * Example: 2500 milliCpus gives 2.5 cpus, and 3072 memoryMb gives 3.0 memoryGb.
 */
@ApiSerializable
data class RdWorkspaceResources(
    val milliCpus: Int,
    val memoryMb: Int,
    val volumeGb: Int
) {
    // Written beside the exact values for readers that show whole units; never read back.
    val cpus: Double = milliCpus / 1000.0
    val memoryGb: Double = memoryMb / 1024.0
}
