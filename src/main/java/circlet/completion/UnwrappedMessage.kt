package circlet.completion

/**
 * A message as the editor shows it: [text] with the server's references turned into plain
 * mentions, and the [ranges] those mentions take in it.
 */
data class UnwrappedMessage(val text: String, val ranges: List<IntRange>)
