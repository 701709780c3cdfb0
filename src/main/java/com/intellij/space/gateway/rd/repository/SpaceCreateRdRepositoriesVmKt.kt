/*
 * Extension that resolves a repository's project reference to get its project key.
 */
@file:JvmName("SpaceCreateRdRepositoriesVmKt")

package com.intellij.space.gateway.rd.repository

import circlet.client.api.ProjectKey
import circlet.platform.client.resolve

internal fun SpaceProjectRepository.projectKey(): ProjectKey = project.resolve().key
