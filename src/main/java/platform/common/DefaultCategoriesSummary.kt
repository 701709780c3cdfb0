package platform.common

/**
 * The default emoji set in short: each category with its emoji count, the emojis that take skin
 * tones (as indices into [skinToneCombinations]), and the skin tone combinations themselves.
 */
class DefaultCategoriesSummary(
    val categories: List<Pair<String, Int>>,
    val skinTones: Map<String, List<Int>>,
    val skinToneCombinations: Array<String>
)
