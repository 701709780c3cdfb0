package circlet.mobile

import platform.client.ui.FontIcon
import runtime.reactive.Property

/**
 * One widget of the dashboard; [loaded] turns true once it has its content.
 */
interface DashboardWidgetVM {
    val title: String
    val icon: FontIcon
    /**
     * False until the widget has its content.
     */
    val loaded: Property<Boolean>
}
