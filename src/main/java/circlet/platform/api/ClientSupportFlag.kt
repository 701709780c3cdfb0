package circlet.platform.api

import circlet.platform.api.oauth.OpenSet

/**
 * Features this client supports; the server adapts what it sends to them.
 */
enum class ClientSupportFlag {
    draftsInContactList
}

/**
 * The flags as bytes: a kind byte (0 none, 1 all, 2 the listed flags), for the listed flags
 * followed by a bit set over the flags' ordinals, lowest bit first.
 */
fun encode(features: OpenSet<ClientSupportFlag>): ByteArray = when (features) {
    is OpenSet.None -> byteArrayOf(0)
    is OpenSet.All -> byteArrayOf(1)
    is OpenSet.Specific -> {
        // Kind byte plus one byte per eight flags, rounded up: one flag gives 2 bytes.
        val bits = ByteArray(1 + (ClientSupportFlag.entries.size + 7) / 8)
        bits[0] = 2
        // Ordinal 0 sets bit 0 of bits[1]; ordinal 9 would set bit 1 of bits[2].
        features.values.forEach { bits[1 + it.ordinal / 8] = (bits[1 + it.ordinal / 8].toInt() or (1 shl it.ordinal % 8)).toByte() }
        bits
    }
}
