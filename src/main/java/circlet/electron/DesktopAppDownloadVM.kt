package circlet.electron

import circlet.platform.client.KCircletClient
import libraries.coroutines.extra.Lifetime
import libraries.coroutines.extra.Lifetimed

/**
 * The offer to download the desktop application.
 */
class DesktopAppDownloadVM(override val lifetime: Lifetime, val client: KCircletClient) : Lifetimed
