package circlet.client.api

/**
 * The go-to weight bit of a channel's access: the same bits as chat's channel weights, 4096 for a
 * public channel and 8192 for a private one.
 */
fun weight(access: M2.Access): Int = when (access) {
    // 4096 is 1 shl 12 and 8192 is 1 shl 13, so each takes one bit.
    M2.Access.Public -> 4096
    M2.Access.Private -> 8192
}
