package com.intellij.space.gateway.rd

import runtime.reactive.LoadingValue
import runtime.reactive.Property

/**
 * Whether the user may create dev environments where the model looks.
 */
interface SpaceCreateRdPermissionsModel {
  /**
   * Loading while the answer is being read.
   */
  val hasPermissionsToCreateDevEnv: Property<LoadingValue<Boolean>>
}
