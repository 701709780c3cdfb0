package com.intellij.space.gateway

import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.rd.util.lifetime.LifetimeDefinition
import libraries.coroutines.extra.LifetimeSource

// Space lifetime that terminates together with this rd lifetime
fun Lifetime.spaceLifetime(): libraries.coroutines.extra.Lifetime {
  val ls = LifetimeSource()
  // One-way: terminating ls does not terminate this lifetime.
  onTermination { ls.terminate() }
  return ls
}

// rd lifetime that terminates together with this Space lifetime
fun libraries.coroutines.extra.Lifetime.rdLifetime(): Lifetime {
  val ld = LifetimeDefinition()
  // One-way: terminating ld leaves this Space lifetime running.
  add { ld.terminate() }
  return ld
}
