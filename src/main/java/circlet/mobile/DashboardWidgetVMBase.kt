/*
 * A base for dashboard widgets whose loaded flag only subclasses can set.
 */
package circlet.mobile

import runtime.reactive.MutableProperty
import runtime.reactive.Property
import runtime.reactive.mutableProperty

abstract class DashboardWidgetVMBase : DashboardWidgetVM {
    protected val loadedImpl: MutableProperty<Boolean> = mutableProperty(false)
    /**
     * The same property as loadedImpl, exposed read-only.
     */
    override val loaded: Property<Boolean> = loadedImpl
}
