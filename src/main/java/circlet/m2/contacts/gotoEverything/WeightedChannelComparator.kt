package circlet.m2.contacts.gotoEverything

import circlet.gotoEverything.GotoItem

/**
 * Go-to channels by weight, heaviest first, then pinned first, then by name.
 */
val weightedChannelComparator: Comparator<GotoItem> =
    compareByDescending<GotoItem> { it.weight }.thenByDescending { it.isPinned }.thenBy(String.CASE_INSENSITIVE_ORDER) { it.text }
