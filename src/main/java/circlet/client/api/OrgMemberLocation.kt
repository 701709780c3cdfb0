package circlet.client.api

import runtime.routing.Location

/**
 * The page of a member of the organization.
 */
class OrgMemberLocation(location: String) : Location(location)
