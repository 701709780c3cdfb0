package circlet.gotoEverything.providers

import circlet.gotoEverything.GotoItem

/**
 * Heavier items first, then by text.
 */
val gotoItemDefaultComparator: Comparator<GotoItem> = compareByDescending<GotoItem> { it.weight }.thenBy { it.text }
