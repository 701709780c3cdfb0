package circlet.mobile

/**
 * Which projects a dashboard shows widgets for.
 */
interface DashboardWidgetProjectsScope
