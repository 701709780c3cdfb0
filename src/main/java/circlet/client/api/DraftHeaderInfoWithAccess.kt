package circlet.client.api

/**
 * The header of a draft as the current user reaches it.
 */
class DraftHeaderInfoWithAccess(val header: DraftHeaderInfo)
