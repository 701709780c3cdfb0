// Stand-in for the IDE platform's modality state; a plain Swing host has one, so every state is it.
package com.intellij.openapi.application

class ModalityState private constructor() {
    companion object {
        private val DEFAULT = ModalityState()

        fun defaultModalityState(): ModalityState = DEFAULT
    }
}
