package circlet.client.api

import circlet.platform.api.RefResolver

/**
 * What a contact needs to name itself: a resolver for the refs it holds, the current member's id,
 * and whether shared channels show with their "#".
 */
class ContactInfoContext(
    val arena: RefResolver,
    val me: String,
    val withPrefix: Boolean = false
)
