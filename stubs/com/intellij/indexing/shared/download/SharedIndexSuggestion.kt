// Stand-in for the IDE platform's offer of a shared index to download.
package com.intellij.indexing.shared.download

interface SharedIndexSuggestion
