package com.intellij.space.gateway.rd

import circlet.rd.api.IdeType
import circlet.rd.api.ide.versions.IdeVersionDetails

/**
 * An IDE type with the build new dev environments get by default, when there is one.
 */
data class IdeTypeDetails(val ideType: IdeType, val preferredVersion: IdeVersionDetails?)
