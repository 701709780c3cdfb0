package circlet.client.api.dashboard

import circlet.platform.api.serialization.ApiSerializable

/**
 * The state of one item of the dashboard. This client sets none of its fields.
 */
@ApiSerializable
class DashboardItemState
