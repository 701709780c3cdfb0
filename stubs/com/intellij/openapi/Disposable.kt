// Stand-in for the IDE platform's disposable: something to release once.
package com.intellij.openapi

fun interface Disposable {
    fun dispose()
}
