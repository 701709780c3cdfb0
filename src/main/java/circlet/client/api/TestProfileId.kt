package circlet.client.api

import circlet.platform.api.annotations.HttpApiUrlParam

@HttpApiUrlParam // the class must be marked as UrlParam
sealed class TestProfileId {
    /**
     * Const maps the single object to the fixed segment "me".
     */
    @HttpApiUrlParam.Const("me") // UrlParam object: prefix can be specified
    object Me: TestProfileId()

    @HttpApiUrlParam.Var // UrlParam class
    class UsernameAndProfile(val username: String, val profile: ProfileIdentifier): TestProfileId()

    /**
     * Without a required prefix, a bare value in the URL is read as an Id.
     */
    @HttpApiUrlParam.Var(prefixRequired = false) // prefixRequired parameter controls prefix appearance
    class Id(val id: Int): TestProfileId()
}
