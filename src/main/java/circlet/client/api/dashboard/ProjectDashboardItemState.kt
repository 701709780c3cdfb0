package circlet.client.api.dashboard

import circlet.platform.api.serialization.ApiSerializable

/**
 * The state of one item of a project dashboard. This client sets none of its fields.
 */
@ApiSerializable
class ProjectDashboardItemState
