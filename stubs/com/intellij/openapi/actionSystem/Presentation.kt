// Stand-in for the IDE platform's presentation of an action: its text and whether it is enabled.
package com.intellij.openapi.actionSystem

class Presentation(var text: String? = null) {
    var isEnabled: Boolean = true
}
