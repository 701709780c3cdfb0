package circlet.code.review.changes

import circlet.client.api.GitMergedFile
import circlet.code.api.normalizeFilePath
import runtime.ui.TreeNode

/**
 * The tree of the folders of [files]: in each folder the subfolders come first, then the files,
 * each by name.
 */
fun buildFilesTreeModel(files: List<GitMergedFile>): TreeNode<GitMergedFile> =
    folder("", files.map { normalizeFilePath(it.name).removePrefix("/").split('/') to it })

private fun folder(name: String, files: List<Pair<List<String>, GitMergedFile>>): TreeNode.Folder<GitMergedFile> {
    // A path of one segment is a file of this folder. Longer ones go to the subfolder named by
    // their first segment.
    val (inFolders, here) = files.partition { (path, _) -> path.size > 1 }
    // Sorted by plain string order, so uppercase names come before lowercase. Example: a/b.kt,
    // a.kt, c/d.kt give folders a and c, then a.kt.
    val folders = inFolders.groupBy { (path, _) -> path.first() }.toSortedMap()
        .map { (folderName, inFolder) -> folder(folderName, inFolder.map { (path, file) -> path.drop(1) to file }) }
    val leaves = here.sortedBy { (path, _) -> path.single() }.map { (path, file) -> TreeNode.Leaf(path.single(), file) }
    return TreeNode.Folder(name, folders + leaves)
}
