/*
 * Maps each syntax-highlighting category to a hex color for the light theme and one for the dark
 * theme.
 */
package platform.common

/**
 * darkColor defaults to color, so an entry that gives one value uses it in both modes, e.g.
 * COMMENT is #808080 in either.
 */
enum class SyntaxMarkupColor(val color: String, val darkColor: String = color) {
    HIGHLIGHT("#ffff00", darkColor = "#697c21"),
    COMMENT("#808080"),
    NUM_LITERAL("#0000ff", darkColor = "#6897bb"),
    STRING_LITERAL("#008000", darkColor = "#6a8759"),
    KEYWORD("#000080", darkColor = "#cc7832"),
    DECLARATION("#000000", darkColor = "#ffc66d"),
    PARAMETER_ASSIGNMENT("#4a86e8", darkColor = "#92b5ec"),
    IDENTIFIER("#660e7a", darkColor = "#9876aa"),
    IDENTIFIER_TYPE("#7f0000", darkColor = "#ae8abe"),
    IDENTIFIER_DECLARATION("#660e7a", darkColor = "#9876aa"),
    KEY("#660e7a", darkColor = "#9876aa"),
    TAG("#660e7a", darkColor = "#9876aa"),
    ANNOTATION("#808000", darkColor = "#bbb529"),
    PREPROCESSOR_ANNOTATION("#545454", darkColor = "#a1a1a1"),
    PREPROCESSOR_MESSAGE("#848484", darkColor = "#d1d1d1"),
    CODE_FOLD(color = "#ecfaeb", darkColor = "#3a3a3a"),
    ;
}
