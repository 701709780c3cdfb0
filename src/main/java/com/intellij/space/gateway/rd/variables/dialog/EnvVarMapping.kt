/*
 * Binds a UserParameter to a mutable value string, which holds the key that the subclass type
 * marks as a parameter or a secret.
 */
package com.intellij.space.gateway.rd.variables.dialog

import circlet.rd.api.devconfig.UserParameter

/**
 * Sealed, so only ToParameter and ToSecret can extend it.
 */
sealed class EnvVarMapping(
  val env: UserParameter,
  var value: String
) {
  class ToParameter(
    env: UserParameter,
    parameterKey: String
  ) : EnvVarMapping(env, parameterKey)

  class ToSecret(
    env: UserParameter,
    secretKey: String,
  ) : EnvVarMapping(env, secretKey)
}
