/*
 * Extension helpers for diff line types and syntax markup: conflict checks, one-character line
 * markers, and re-ranging markup.
 */
package runtime.code

import runtime.code.DiffLineType.*
import runtime.text.TextRange

fun DiffLineType.isConflict(): Boolean = this in setOf(DiffLineType.CONFLICT_OLD, DiffLineType.CONFLICT_NEW)

/**
 * A null type gives a space, so every marker is one character wide; all three filtered kinds share
 * "#".
 */
fun DiffLineType?.lineChar(): String = when (this) {
    null -> " "
    ADDED -> "+"
    DELETED -> "-"
    MODIFIED -> "*"
    CONFLICT_OLD -> "<"
    CONFLICT_NEW -> ">"
    FILTERED_ADDED, FILTERED_DELETED, FILTERED_MODIFIED -> "#"
}

/**
 * Builds a new SyntaxMarkup with the same type and the given range.
 */
fun SyntaxMarkup.withRange(range: TextRange) = SyntaxMarkup(type, range)
