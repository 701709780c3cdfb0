package circlet.gotoEverything

/**
 * The part of the product a go-to search is made in, which makes its own results weigh more.
 */
enum class GotoContextPresentation {
    /**
     * Results from the chat weigh more in a search made there.
     */
    chat
}
