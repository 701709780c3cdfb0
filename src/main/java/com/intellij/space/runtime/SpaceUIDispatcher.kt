package com.intellij.space.runtime

import kotlinx.coroutines.CoroutineDispatcher
import runtime.Ui

/**
 * The dispatcher the plug-in's view models run on: the UI thread.
 */
val spaceUIDispatcher: CoroutineDispatcher
  get() = Ui
