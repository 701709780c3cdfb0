/*
 * Returns the given list of IDE version details unchanged, as the same instance, with no filtering
 * or copying.
 */
package com.intellij.space.gateway.rd.ide

import circlet.rd.api.ide.versions.IdeVersionDetails

internal object IdeVersionsIdentity : (List<IdeVersionDetails>) -> List<IdeVersionDetails> {
  override fun invoke(it: List<IdeVersionDetails>): List<IdeVersionDetails> = it
}
