// Stand-in for the IDE platform's mark of actions available while indexes are being built.
package com.intellij.openapi.project

interface DumbAware
