package runtime.ui

/**
 * A node of a tree shown in the UI: a folder of further nodes, or a leaf holding a value.
 */
sealed class TreeNode<out T> {
    /**
     * Shared by both kinds, so a node can be labelled without checking which kind it is.
     */
    abstract val name: String

    /**
     * An empty folder adds nothing to leafs().
     */
    data class Folder<out T>(override val name: String, val children: List<TreeNode<T>>) : TreeNode<T>()

    data class Leaf<out T>(override val name: String, val value: T) : TreeNode<T>()
}

/**
 * The values of the leaves, in the order the tree shows them.
 */
fun <T> TreeNode<T>.leafs(): List<T> = when (this) {
    is TreeNode.Leaf -> listOf(value)
    is TreeNode.Folder -> children.flatMap { it.leafs() }
}
