/*
 * Splits required UserParameter entries into two lists, user parameters and user secrets, compared
 * by value as a data class.
 */
package com.intellij.space.gateway.rd.variables.dialog

import circlet.rd.api.devconfig.UserParameter

data class EnvironmentVariablesRequirements(
  val requiredUserParameters: List<UserParameter>,
  val requiredUserSecrets: List<UserParameter>
)
