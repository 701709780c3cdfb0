package runtime.code

import platform.common.SyntaxMarkupColor
import runtime.text.TextRange

/**
 * Highlights one range of a line with a syntax colour.
 */
data class SyntaxMarkup(val type: SyntaxMarkupColor, val range: TextRange)
