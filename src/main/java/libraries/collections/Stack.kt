package libraries.collections

/**
 * Last in, first out. pop() and peek() on an empty stack fail.
 */
class Stack<T> {
    private val items = ArrayList<T>()

    fun push(item: T) {
        items.add(item)
    }

    /**
     * The top is the end of the list, so push and pop shift nothing.
     */
    fun pop(): T = items.removeAt(items.lastIndex)

    fun peek(): T = items[items.lastIndex]

    fun isNotEmpty(): Boolean = items.isNotEmpty()
}
