/*
 * Error and warning messages from parsing a devfile, kept in separate lists.
 */
package circlet.rd.api.devconfig

import circlet.platform.api.serialization.ApiSerializable

@ApiSerializable
data class DevfileParsingProblems(val errors: List<String>, val warnings: List<String>)
