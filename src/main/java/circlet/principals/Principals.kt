package circlet.principals

import circlet.client.api.CPrincipal
import circlet.client.api.CUserPrincipalDetails

/**
 * Whether [principal] is the member with the id [userId].
 */
fun isUser(principal: CPrincipal, userId: String): Boolean =
    (principal.details as? CUserPrincipalDetails)?.user?.id == userId
