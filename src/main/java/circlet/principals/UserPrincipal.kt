package circlet.principals

import circlet.client.api.CPrincipal
import circlet.client.api.TD_MemberProfile
import circlet.client.api.englishFullName
import circlet.platform.api.Ref
import circlet.platform.client.resolve

/**
 * The member as the author of something, named by their full name.
 */
val Ref<TD_MemberProfile>.asUserPrincipal: CPrincipal
    get() = CPrincipal(resolve().englishFullName(), null)
