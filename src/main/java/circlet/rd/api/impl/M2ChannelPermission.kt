package circlet.rd.api.impl

/**
 * What a participant may do in a timeline channel; travels as the constant name.
 */
internal enum class M2ChannelPermission
