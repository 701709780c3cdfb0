package circlet.platform.client

import circlet.platform.api.CallContext

/**
 * A parsed payload and the context it was parsed in, which holds the refs met on the way.
 */
class ParseResult<out T>(val result: T, val context: CallContext)
