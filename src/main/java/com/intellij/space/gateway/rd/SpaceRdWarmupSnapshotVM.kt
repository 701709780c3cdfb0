package com.intellij.space.gateway.rd

import circlet.rd.api.RdWarmupSnapshot

/**
 * A choice of the warm-up snapshot row: [snapshot], or none when it is null.
 */
data class SpaceRdWarmupSnapshotVM(val snapshot: RdWarmupSnapshot?)
