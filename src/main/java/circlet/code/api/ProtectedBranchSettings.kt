/*
 * One required flag, stored under "enforceLinearHistory".
 */
package circlet.code.api

import circlet.platform.api.serialization.ApiSerializable

@ApiSerializable
data class ProtectedBranchSettings(val enforceLinearHistory: Boolean)
