package circlet.platform.api

/**
 * [extensionClasses] name classes the payload uses that the client may have to load; [fluxId]
 * names the subscription a flux request opens (the key "pushId" on the wire).
 */
data class PacketMeta(val extensionClasses: Array<String>? = null, val fluxId: String? = null)
