package platform.common

/**
 * An enum whose constants carry a stable number that gives their order.
 */
interface OrderedEnum {
    /**
     * Gives the order apart from declaration order, so moving constants in the enum changes
     * nothing.
     */
    val orderNumber: Int
}
