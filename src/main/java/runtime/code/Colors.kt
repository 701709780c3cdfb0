/*
 * Maps the theme and the diff line type to raw hex colour strings for the gutter, the line
 * background and the conflict border accent. Each filtered kind uses the same colour as its
 * unfiltered kind. Both conflict sides use the deleted colours.
 */
package runtime.code

import runtime.code.DiffLineType.*

fun gutterColorRaw(darkThemeEnabled: Boolean): String = when (darkThemeEnabled) {
    true  -> "#18191b"
    false -> "#f9f9f9"
}

/**
 * A null or unlisted type falls back to the plain gutter colour. For example, CONFLICT_NEW in the
 * light theme gives "#ffe2e2", the same as DELETED.
 */
fun diffGutterColorRaw(type: DiffLineType?, darkThemeEnabled: Boolean = false): String = when (darkThemeEnabled) {
    true -> when (type) {
        ADDED, FILTERED_ADDED       -> "#254532"
        DELETED, FILTERED_DELETED   -> "#472527"
        MODIFIED, FILTERED_MODIFIED -> "#393A3C"
        CONFLICT_OLD, CONFLICT_NEW  -> "#472527"
        else                        -> gutterColorRaw(true)
    }
    false -> when (type) {
        ADDED, FILTERED_ADDED       -> "#d4fdd5"
        DELETED, FILTERED_DELETED   -> "#ffe2e2"
        MODIFIED, FILTERED_MODIFIED -> "#e1eaff"
        CONFLICT_OLD, CONFLICT_NEW  -> "#ffe2e2"
        else                        -> gutterColorRaw(false)
    }
}

/**
 * The fallback is written out here instead of calling gutterColorRaw. In the dark theme it matches
 * the gutter ("#18191b"), but in the light theme it is "#fff" rather than "#f9f9f9". Dark conflict
 * lines use the same colour as their gutter.
 */
fun diffLineColorRaw(type: DiffLineType?, darkThemeEnabled: Boolean = false): String = when (darkThemeEnabled) {
    true -> when (type) {
        ADDED, FILTERED_ADDED -> "#172d20"
        DELETED, FILTERED_DELETED -> "#321c1f"
        MODIFIED, FILTERED_MODIFIED -> "#2b2c2e"
        CONFLICT_OLD, CONFLICT_NEW  -> "#472527"
        else -> "#18191b"
    }
    false -> when (type) {
        ADDED, FILTERED_ADDED -> "#eaffea"
        DELETED, FILTERED_DELETED -> "#ffeded"
        MODIFIED, FILTERED_MODIFIED -> "#ebf0ff"
        CONFLICT_OLD, CONFLICT_NEW  -> "#ffe2e2"
        else -> "#fff"
    }
}

/**
 * Only the conflict accent has a separate colour for each theme, and it ignores the line type.
 */
fun conflictBorderAccentRaw(darkThemeEnabled: Boolean = false): String = when (darkThemeEnabled) {
    true  -> "#ff5054"
    false -> "#ef341e" // Red
}
