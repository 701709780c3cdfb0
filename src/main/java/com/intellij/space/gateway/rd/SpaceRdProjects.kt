package com.intellij.space.gateway.rd

import circlet.client.api.PR_Project
import circlet.client.pr
import circlet.platform.api.Ref
import circlet.workspaces.Workspace
import runtime.batch.BatchInfo

private const val PROJECTS_BATCH_SIZE = 100

/**
 * Every project the user can see, read batch by batch.
 */
internal suspend fun Workspace.allProjects(): List<Ref<PR_Project>> {
  val projects = ArrayList<Ref<PR_Project>>()
  // null asks for the first batch.
  var offset: String? = null
  do {
    val batch = client.pr.projectsBatch(BatchInfo(offset, PROJECTS_BATCH_SIZE), null)
    projects.addAll(batch.data)
    // A cursor that does not move would give the same batch again.
    val moved = batch.next != offset
    offset = batch.next
    val total = batch.totalCount
  } while (batch.data.isNotEmpty() && moved && (total == null || projects.size < total))
  return projects
}
