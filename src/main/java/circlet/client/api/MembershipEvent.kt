package circlet.client.api

import circlet.platform.api.serialization.ApiSerializable

/**
 * The membership changes of the requested range, as CalendarService.membershipEvents lists them.
 */
@ApiSerializable
class MembershipEvent
