// Stand-in for the IDE platform's event an action is updated or performed with.
package com.intellij.openapi.actionSystem

class AnActionEvent(val presentation: Presentation)
