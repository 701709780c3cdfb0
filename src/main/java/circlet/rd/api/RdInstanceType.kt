/*
 * Instance type: id, name, vCPU count, memory in MB, volume in GB and an enabled flag.
 */
package circlet.rd.api

import circlet.platform.api.serialization.ApiSerializable

@ApiSerializable
data class RdInstanceType(
    val id: String,
    val name: String,
    val vcpus: Int,
    val memMb: Int,
    val volumeGb: Int,
    val enabled: Boolean
)
