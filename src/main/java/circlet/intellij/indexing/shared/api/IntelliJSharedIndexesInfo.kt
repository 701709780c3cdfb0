/*
 * Lists the shared-index entries, one per repository.
 */
package circlet.intellij.indexing.shared.api

data class IntelliJSharedIndexesInfo(val projects: List<IntelliJSharedIndexesInfoEntry>)
