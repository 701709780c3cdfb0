package circlet.client.api.tutorial

/**
 * A tutorial, named by its [id]. This client names none of the constants.
 */
enum class Tutorial(val id: TutorialId)
