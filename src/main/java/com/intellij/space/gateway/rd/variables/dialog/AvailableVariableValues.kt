/*
 * Pairs two string lists: one of user parameters, one of user secrets.
 */
package com.intellij.space.gateway.rd.variables.dialog

data class AvailableVariableValues(
  val availableUserParameters: List<String>,
  val availableUserSecrets: List<String>
)
