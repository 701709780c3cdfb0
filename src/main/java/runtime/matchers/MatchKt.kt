@file:JvmName("MatchKt")

package runtime.matchers

/**
 * Item weights carry a [ClientMatcher] score in their low 12 bits and flags (kind, starred,
 * context, ...) from 4096 up; this takes the score alone, so items of different sources compare
 * by how well they match.
 */
fun Int.match(): Int = this and 0xFFF
